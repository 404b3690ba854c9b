/*
 * Checks the Double helpers: clamping between edges given in either order, half-up rounding to a
 * number of decimals, seconds to milliseconds and nanoseconds, and seconds formatted as an
 * hh:mm:ss.mmm position.
 */
package com.ad.core.utils.common.extension;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class Double_UtilsKtTest {
    @Test
    public void clampedBetweenTakesTheEdgesInEitherOrder() {
        // Edges given as 10, 0 or as 0, 10 give the same range: 5 stays, -1 becomes 0 and 11
        // becomes 10.
        assertEquals(5.0, Double_UtilsKt.clampedBetween(5.0, 10.0, 0.0), 0.0);
        assertEquals(0.0, Double_UtilsKt.clampedBetween(-1.0, 10.0, 0.0), 0.0);
        assertEquals(10.0, Double_UtilsKt.clampedBetween(11.0, 0.0, 10.0), 0.0);
    }

    @Test
    public void limitToDecimalsRoundsHalfUpAndTreatsNegativeScaleAsZero() {
        assertEquals(1.24, Double_UtilsKt.limitToDecimals(1.235, 2), 0.0);
        // A negative scale acts as 0 decimals, so 1.5 rounds half up to 2.0.
        assertEquals(2.0, Double_UtilsKt.limitToDecimals(1.5, -3), 0.0);
    }

    @Test
    public void toMillisecondsTimestamp() {
        assertEquals(1500L, Double_UtilsKt.toMillisecondsTimestamp(1.5));
    }

    @Test
    public void toNanoSecondsTimestamp() {
        assertEquals(1_500_000_000L, Double_UtilsKt.toNanoSecondsTimestamp(1.5));
    }

    @Test
    public void toStringPositionFormatsHoursMinutesSecondsWithinOneDay() {
        Locale locale = Locale.getDefault();
        // Pinned to US so the digits and separators in the formatted string are fixed; the finally
        // block restores the default for other tests.
        Locale.setDefault(Locale.US);
        try {
            // 3725.5 seconds is 1 h, 2 min and 5.5 s.
            assertEquals("01:02:05.500", Double_UtilsKt.toStringPosition(3725.5));
            assertEquals("24:00:00.000", Double_UtilsKt.toStringPosition(86400.0));
            // Just below 0 and just above 86400 both give an empty string, while 86400 itself is
            // still formatted.
            assertEquals("", Double_UtilsKt.toStringPosition(-0.1));
            assertEquals("", Double_UtilsKt.toStringPosition(86400.1));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
