package com.ad.core.utils.common.extension;

import android.util.Base64;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import java.util.List;

import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public final class String_UtilsKt {

    public static final String encodeB64(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        String encodeToString = Base64.encodeToString(bytes, Base64.NO_WRAP);
        Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(this, Base64.NO_WRAP)");
        return encodeToString;
    }

    /**
     * Check a given regex pattern on the given input
     *
     * @param pattern to check with
     * @return if the regex was found or not
     */
    @Keep
    public static final boolean checkRegexPattern(String str, String pattern) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(pattern, "pattern");
        return new Regex(pattern).matches(str);
    }

    /**
     * Decode a Base64 string
     *
     * @return decoded Base64 string or `null` if the String is not decodable
     */
    @Keep
    public static final String decodeB64(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        try {
            byte[] bytes = Base64.decode(str, Base64.DEFAULT);
            Intrinsics.checkNotNullExpressionValue(bytes, "decode(this, Base64.DEFAULT)");
            return new String(bytes, Charsets.UTF_8);
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    /**
     * Decode a Base64 string
     *
     * @return decoded bytes or `null` if the String is not decodable
     */
    @Keep
    public static final byte[] decodeB64ToByte(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        try {
            return Base64.decode(str, Base64.DEFAULT);
        } catch (IllegalArgumentException unused) {
            return null;
        }
    }

    @Keep
    public static final String deleteNewLineAndTrim(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return StringsKt.trim(StringsKt.replace(str, "\n", "", false)).toString();
    }

    @Keep
    public static final String getExtensionStringForAdVerifications(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        try {
            int start = StringsKt.indexOf(str, "<Extension type=\"AdVerifications\"", 0, true);
            String substring = str.substring(start, StringsKt.indexOf(str,
                    "</Extension>", start, true) + 12);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            return substring;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Parses a duration string to a Double
     * We can expect the following format
     * ``` HH:MM:SS (e.g. 01:00:00; 00:01:00; 00:00:01, 00:20:15) ```
     *
     * @return Double of seconds
     */
    @Keep
    public static final Double parseToDurationInDouble(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        List<String> parts = StringsKt.split(StringsKt.trim(str).toString(), new char[]{':'}, false, 0);
        if (parts.size() != 3) {
            return null;
        }
        int size = parts.size();
        double total = 0.0;
        for (int i = 0; i < size; i++) {
            Double parsed = StringsKt.toDoubleOrNull(parts.get(i));
            if (parsed == null) {
                return null;
            }
            double doubleValue = parsed.doubleValue();
            if (doubleValue < 0.0d || ((i == 1 || i == 2) && doubleValue >= 60.0d)) {
                return null;
            }
            total = (total * 60.0d) + doubleValue;
        }
        return Double.valueOf(total);
    }

    /**
     * Parses a percent string to a Double
     * We can expect the following format
     * ``` nnn% (e.g. 75.4%; 0.1%) ```
     *
     * @return Double of percent
     */
    @Keep
    public static final Double parseToPercentInDouble(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        List<String> parts = StringsKt.split(StringsKt.trim(str).toString(), new char[]{'%'}, false, 0);
        if (parts.size() != 2) {
            return null;
        }
        if (!Intrinsics.areEqual(parts.get(1), "")) {
            return null;
        }
        return StringsKt.toDoubleOrNull(parts.get(0));
    }

    @Keep
    public static final boolean toBooleanPermissive(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        String trimmed = StringsKt.trim(str).toString();
        if (!StringsKt.equals(trimmed,
                "true", true)) {
            if (StringsKt.equals(trimmed, "yes", true)) {
                return true;
            }
            if (!StringsKt.equals(trimmed, "1", true)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Parses a duration string to a Double in seconds
     * We can expect the following format
     * ``` HH:MM:SS(.ms)? (e.g. 01:00:00; 00:01:00; 00:00:01, 00:20:15, 00:00:01.500) ```
     *
     * @return Double in seconds
     */
    @Keep
    public static final Double toTimeInSeconds(String str) {
        double totalMilliseconds;
        if (str != null) {
            List<String> parts = StringsKt.split(str, new String[]{":"}, false, 0);
            try {
                int hours = Integer.parseInt(parts.get(0));
                int minutes = Integer.parseInt(parts.get(1));
                List<String> secondParts = StringsKt.contains(parts.get(2), '.', false) ? StringsKt.split(parts.get(2), new String[]{"."}, false, 0) : CollectionsKt.listOf(parts.get(2));
                int seconds = Integer.parseInt(secondParts.get(0));
                int milliseconds = secondParts.size() == 2 ? Integer.parseInt(secondParts.get(1)) : 0;
                if (seconds <= 60 && minutes <= 60 && hours <= 60) {
                    totalMilliseconds = (double) (((long) seconds + minutes * 60 + hours * 3600) * 1000 + milliseconds);
                } else {
                    return null;
                }
            } catch (Exception unused) {
                return null;
            }
        } else {
            return null;
        }
        return Double.valueOf(totalMilliseconds / 1000);
    }

    /**
     * Parses a duration string to a Double in milisSeconds
     * We can expect the following format
     * ``` HH:MM:SS(.ms)? (e.g. 01:00:00; 00:01:00; 00:00:01, 00:20:15, 00:00:01.500) ```
     *
     * @return Double in milisSeconds
     */
    @Keep
    public static final Double toTimeInMiliSeconds(String str) {
        if (str != null) {
            try {
                List<String> parts = StringsKt.split(str, new String[]{":"}, false, 0);
                int hours = Integer.parseInt(parts.get(0));
                int minutes = Integer.parseInt(parts.get(1));
                List<String> secondParts = StringsKt.contains(parts.get(2), '.', false) ? StringsKt.split(parts.get(2), new String[]{"."}, false, 0) : CollectionsKt.listOf(parts.get(2));
                int seconds = Integer.parseInt(secondParts.get(0));
                int milliseconds = secondParts.size() == 2 ? Integer.parseInt(secondParts.get(1)) : 0;
                if (seconds <= 60 && minutes <= 60 && hours <= 60) {
                    return Double.valueOf((double) (((long) seconds + minutes * 60 + hours * 3600) * 1000 + milliseconds));
                }
            } catch (Exception unused) {
            }
        }
        return null;
    }

    /**
     * Parses a percent String to Seconds using a reference total
     * Will return null if the String doesn't conforms to our needs
     * We can expect the following format
     * ``` xxxx%,yy% (e.g. 25%,409.8%) ```
     *
     * @param totalOfTime a reference value
     * @return The percent value of the total (in seconds)
     */
    @Keep
    public static final Double toTimeInSeconds(String str, Double totalOfTime) {
        if (totalOfTime == null || str == null || !StringsKt.contains(str, "%", false)) {
            return null;
        }
        try {
            String percent = str.substring(0, StringsKt.indexOf(str, "%", 0, false));
            Intrinsics.checkNotNullExpressionValue(percent, "this as java.lang.String…ing(startIndex, endIndex)");
            return Double.valueOf((RangesKt.coerceAtMost(RangesKt.coerceAtLeast(Double.parseDouble(percent), 0.0d), 100.0d) * totalOfTime.doubleValue()) / 100);
        } catch (Exception unused) {
            return null;
        }
    }
}
