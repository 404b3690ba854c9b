package de.dalvivan.android.tracking;

/**
 * The screens whose views are tracked.
 */
public enum Screen {
    LOGIN
}
