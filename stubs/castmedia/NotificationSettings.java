// Stand-in for the Google Cast framework's NotificationOptions, which is not served here: keeps
// the actions and compact-view indices its builder is given.
package castmedia;

import java.util.List;

public class NotificationSettings {
    private final List<String> actions;
    private final int[] compatActionIndices;

    NotificationSettings(Builder builder) {
        actions = builder.actions;
        compatActionIndices = builder.compatActionIndices;
    }

    public List<String> getActions() {
        return actions;
    }

    public int[] getCompatActionIndices() {
        return compatActionIndices;
    }

    public static class Builder {
        private List<String> actions;
        private int[] compatActionIndices;

        public Builder setActions(List<String> actions, int[] compatActionIndices) {
            this.actions = actions;
            this.compatActionIndices = compatActionIndices;
            return this;
        }

        public NotificationSettings build() {
            return new NotificationSettings(this);
        }
    }
}
