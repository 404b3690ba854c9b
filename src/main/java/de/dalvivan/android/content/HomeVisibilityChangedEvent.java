package de.dalvivan.android.content;

import de.dalvivan.android.utils.EventBase;

/**
 * Posted by the home screen when it is resumed (visible) or paused (hidden).
 */
public class HomeVisibilityChangedEvent extends EventBase {

    public final boolean isVisible;

    public HomeVisibilityChangedEvent(final boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public String toString() {
        return "isVisible = " + isVisible;
    }
}
