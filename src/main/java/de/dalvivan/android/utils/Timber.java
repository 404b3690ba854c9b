package de.dalvivan.android.utils;

import android.util.Log;

/**
 * Formats and writes log lines through android.util.Log. The boolean flag of the v/d/i/w calls
 * switches the line on or off (see ConstantsLog); e() is always written.
 */
public class Timber {

    private static final String TAG = "Dalvivan";

    public static void v(final boolean enabled, final String message, final Object... args) {
        if (enabled) {
            Log.v(TAG, format(message, args));
        }
    }

    public static void d(final boolean enabled, final String message, final Object... args) {
        if (enabled) {
            Log.d(TAG, format(message, args));
        }
    }

    public static void i(final boolean enabled, final String message, final Object... args) {
        if (enabled) {
            Log.i(TAG, format(message, args));
        }
    }

    public static void w(final boolean enabled, final String message, final Object... args) {
        if (enabled) {
            Log.w(TAG, format(message, args));
        }
    }

    /**
     * A trailing Throwable among the args is logged with its stack trace.
     */
    public static void e(final String message, final Object... args) {
        final Object last = args.length > 0 ? args[args.length - 1] : null;
        Log.e(TAG, format(message, args), last instanceof Throwable ? (Throwable) last : null);
    }

    public static void e(final Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable.getMessage()), throwable);
    }

    /**
     * Logs under the caller's class name.
     */
    public static void auto(final String message, final Throwable throwable, final Class<?> caller) {
        Log.e(caller.getSimpleName(), format(message, throwable), throwable);
    }

    private static String format(final String message, final Object... args) {
        try {
            return args.length == 0 ? message : String.format(message, args);
        } catch (final RuntimeException e) {
            return message;
        }
    }
}
