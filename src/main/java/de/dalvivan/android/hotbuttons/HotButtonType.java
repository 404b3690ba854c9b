package de.dalvivan.android.hotbuttons;

/**
 * The kinds of hot button panels on the home screen.
 */
public enum HotButtonType {
    NEWS,
    COMEDY
}
