package de.dalvivan.android.utils;

import java.io.IOException;

/**
 * Logs problems that are reported instead of thrown. No crash reporting service is part of the
 * program, so they go to the log only.
 */
public class ExceptionUtils {

    public static void logAndSend(final String message) {
        Timber.e(message);
    }

    public static void logAndSend(final Throwable throwable) {
        Timber.e(throwable);
    }

    /**
     * IO failures (no network, timeouts) are expected and not reported.
     */
    public static void sendIfNotIO(final Throwable throwable) {
        if (!(throwable instanceof IOException)) {
            logAndSend(throwable);
        }
    }
}
