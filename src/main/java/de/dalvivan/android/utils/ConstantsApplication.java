/*
 * Holds app-wide constants (notification IDs and an animation duration) and builds a user agent
 * string from fixed text plus device build data.
 */
package de.dalvivan.android.utils;

import android.os.Build;

public class ConstantsApplication {
    /**
     * Set after the first getUserAgent() call, so the agent string is logged once per process
     * rather than on every call.
     */
    private static boolean didLogUserAgent;

    public static final int NOTIFICATION_ID_PLAYER = 1;
    public static final int NOTIFICATION_ID_WDW_SERVICE = 2;
    public static final int NOTIFICATION_ID_WDW_WARNING_SELF = 3;
    public static final int NOTIFICATION_ID_WDW_WARNING_OTHER = 4;

    public static final long ANIMATION_DURATION = 300; // milliseconds

    public static String getUserAgent() {
        StringBuilder userAgent = new StringBuilder();
        if (ConstantsApplication.isRock()) {
            userAgent.append("RA");
        } else {
            userAgent.append("AB");
        }
        userAgent.append("/");
        userAgent.append("Dalvik");
        userAgent.append("/");
        userAgent.append("4.14.0.928");
        userAgent.append(" (Linux; U; Android ");
        userAgent.append(Build.VERSION.RELEASE);
        userAgent.append("; ");
        userAgent.append(Build.DEVICE);
        userAgent.append("/");
        userAgent.append(Build.ID);
        userAgent.append(")");

        if(!didLogUserAgent){
            Timber.i(ConstantsLog.UTILS, "getUserAgent() == %s", userAgent.toString());
            didLogUserAgent = true;
        }

        return userAgent.toString();
    }

    /**
     * Fixed to false, so getUserAgent() always takes the "AB" prefix.
     */
    public static boolean isRock() {
        return false;
    }
}
