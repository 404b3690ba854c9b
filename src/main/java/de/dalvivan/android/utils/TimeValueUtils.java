package de.dalvivan.android.utils;

import java.util.Calendar;

/**
 * Time values taken from the current system time.
 */
public class TimeValueUtils {

    /**
     * The seconds field (0-59) of the current system time.
     */
    public static int secondsFromCurrentSystemTime() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }
}
