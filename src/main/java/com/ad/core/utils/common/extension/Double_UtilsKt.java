package com.ad.core.utils.common.extension;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Double_UtilsKt {

    /**
     * Clamp a number between a min and max range
     *
     * @param other edge of defined range
     * @param that edge of defined range
     * @return a number clamped to the defined range
     */
    @Keep
    public static final double clampedBetween(double value, double other, double that) {
        double min = Math.min(other, that);
        double max = Math.max(other, that);
        if (value < min) {
            value = min;
        }
        return value > max ? max : value;
    }

    /** Limit Double/Float to a specified decimal scale
     *
     * @return a Double/Float with a defined decimal scale
     */
    @Keep
    public static final double limitToDecimals(double value, int decimals) {
        int scale = decimals < 0 ? 0 : decimals;
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        return bigDecimal.setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Transform a seconds timestamp into a milliseconds value
     *
     * @return a millisecond fraction value of the timestamp
     */
    @Keep
    public static final long toMillisecondsTimestamp(double value) {
        return (long) (value * 1000);
    }

    /**  Transform a seconds timestamp into a nanoseconds value
     *
     * @return a nanoseconds fraction value of the timestamp
     */
    @Keep
    public static final long toNanoSecondsTimestamp(double value) {
        return (long) (value * 1000000000);
    }

    /**
     * Formats a seconds position as hours, minutes and seconds
     *
     * @return the formatted position, or an empty string outside 0 to 86400 seconds
     */
    @Keep
    public static final String toStringPosition(double value) {
        if (value < 0.0d) {
            return "";
        }
        if (value > 86400.0d) {
            return "";
        }
        int hours = (int) (value / 3600);
        double remainder = value - (hours * 3600.0d);
        int minutes = (int) (remainder / 60.0d);
        String format = String.format("%02d:%02d:%06.3f", hours, minutes, remainder - (minutes * 60.0d));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }
}
