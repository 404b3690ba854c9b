/*
 * An event that carries the chosen NavigationItemDescriptor, fixed at construction. toString shows
 * that descriptor.
 */
package de.dalvivan.android.navigation;

import de.dalvivan.android.utils.EventBase;

/**
 * Posted when a navigation entry is chosen.
 */
public class NavigationItemSelectedEvent extends EventBase {

    public final NavigationItemDescriptor descriptor;

    public NavigationItemSelectedEvent(final NavigationItemDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public String toString() {
        return "descriptor = " + descriptor;
    }
}
