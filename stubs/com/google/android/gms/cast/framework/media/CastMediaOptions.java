// Stand-in for the Google Cast framework's CastMediaOptions, which is not served here: keeps what
// its builder is given.
package com.google.android.gms.cast.framework.media;

public class CastMediaOptions {
    private final String expandedControllerActivityClassName;
    private final boolean mediaSessionEnabled;
    private final NotificationOptions notificationOptions;

    CastMediaOptions(Builder builder) {
        expandedControllerActivityClassName = builder.expandedControllerActivityClassName;
        mediaSessionEnabled = builder.mediaSessionEnabled;
        notificationOptions = builder.notificationOptions;
    }

    public String getExpandedControllerActivityClassName() {
        return expandedControllerActivityClassName;
    }

    public boolean getMediaSessionEnabled() {
        return mediaSessionEnabled;
    }

    public NotificationOptions getNotificationOptions() {
        return notificationOptions;
    }

    public static class Builder {
        private String expandedControllerActivityClassName;
        /**
         * Starts false here, unlike the Cast framework's builder, which enables the media session
         * unless told otherwise.
         */
        private boolean mediaSessionEnabled;
        private NotificationOptions notificationOptions;

        public Builder setExpandedControllerActivityClassName(String expandedControllerActivityClassName) {
            this.expandedControllerActivityClassName = expandedControllerActivityClassName;
            return this;
        }

        public Builder setMediaSessionEnabled(boolean mediaSessionEnabled) {
            this.mediaSessionEnabled = mediaSessionEnabled;
            return this;
        }

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            this.notificationOptions = notificationOptions;
            return this;
        }

        public CastMediaOptions build() {
            return new CastMediaOptions(this);
        }
    }
}
