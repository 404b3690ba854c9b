// Stand-in for the Google Cast framework's CastMediaOptions, which is not served here: keeps what
// its builder is given.
package castmedia;

public class MediaSettings {
    private final String expandedControllerActivityClassName;
    private final boolean mediaSessionEnabled;
    private final NotificationSettings notificationOptions;

    MediaSettings(Builder builder) {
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

    public NotificationSettings getNotificationOptions() {
        return notificationOptions;
    }

    public static class Builder {
        private String expandedControllerActivityClassName;
        private boolean mediaSessionEnabled;
        private NotificationSettings notificationOptions;

        public Builder setExpandedControllerActivityClassName(String expandedControllerActivityClassName) {
            this.expandedControllerActivityClassName = expandedControllerActivityClassName;
            return this;
        }

        public Builder setMediaSessionEnabled(boolean mediaSessionEnabled) {
            this.mediaSessionEnabled = mediaSessionEnabled;
            return this;
        }

        public Builder setNotificationSettings(NotificationSettings notificationOptions) {
            this.notificationOptions = notificationOptions;
            return this;
        }

        public MediaSettings build() {
            return new MediaSettings(this);
        }
    }
}
