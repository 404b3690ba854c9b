package de.dalvivan.android;

/**
 * The build's constants, as the Android build would generate them.
 */
public final class BuildConfig {
    public static final boolean USERSERVICE_STAGING = false;
}
