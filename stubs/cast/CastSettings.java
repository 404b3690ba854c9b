// Stand-in for the Google Cast framework's CastOptions, which is not served here: keeps what its
// builder is given.
package cast;

import castmedia.MediaSettings;

public class CastSettings {
    private final String receiverApplicationId;
    private final boolean resumeSavedSession;
    private final MediaSettings castMediaOptions;

    CastSettings(Builder builder) {
        receiverApplicationId = builder.receiverApplicationId;
        resumeSavedSession = builder.resumeSavedSession;
        castMediaOptions = builder.castMediaOptions;
    }

    public String getReceiverApplicationId() {
        return receiverApplicationId;
    }

    public boolean getResumeSavedSession() {
        return resumeSavedSession;
    }

    public MediaSettings getCastMediaOptions() {
        return castMediaOptions;
    }

    public static class Builder {
        private String receiverApplicationId;
        private boolean resumeSavedSession;
        private MediaSettings castMediaOptions;

        public Builder setReceiverApplicationId(String receiverApplicationId) {
            this.receiverApplicationId = receiverApplicationId;
            return this;
        }

        public Builder setResumeSavedSession(boolean resumeSavedSession) {
            this.resumeSavedSession = resumeSavedSession;
            return this;
        }

        public Builder setMediaSettings(MediaSettings castMediaOptions) {
            this.castMediaOptions = castMediaOptions;
            return this;
        }

        public CastSettings build() {
            return new CastSettings(this);
        }
    }
}
