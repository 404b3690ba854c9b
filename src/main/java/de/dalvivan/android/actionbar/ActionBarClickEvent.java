/*
 * An event that carries the clicked button's ActionBarClickType, which is fixed once in the
 * constructor and read back through getActionBarClickType.
 */
package de.dalvivan.android.actionbar;

import de.dalvivan.android.utils.EventBase;

/**
 * Posted when an action bar button is clicked.
 */
public class ActionBarClickEvent extends EventBase {

    private final ActionBarClickType actionBarClickType;

    public ActionBarClickEvent(final ActionBarClickType actionBarClickType) {
        this.actionBarClickType = actionBarClickType;
    }

    public ActionBarClickType getActionBarClickType() {
        return actionBarClickType;
    }
}
