package de.dalvivan.android.actionbar;

/**
 * The action bar's buttons.
 */
public enum ActionBarClickType {
    BACK
}
