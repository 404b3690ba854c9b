/*
 * Expands bracketed macros in tracking URLs by looking each name up through MacroKey and the given
 * MacroContext. encodeMacroValue then renders the resolved value as a URL-encoded string. Dates
 * render as UTC ISO-8601 timestamps, Double values render as HH:MM:SS.mmm timecodes, and lists are
 * joined with commas. Unresolved known macros become "-1", and unknown names stay in the string.
 */
package com.ad.core.macro.internal;

import android.net.Uri;

import androidx.annotation.Keep;

import cs.b_2;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import js.a0;
import js.i_2;
import js.l_2;

import ks.d_2;

import macro.MacroCode;
import macro.MacroContext;
import macro.MacroDecimal;
import macro.MacroNumber;

import macrokey.ListTransform;
import macrokey.MacroKey;

import macrovalue.MacroFlag;
import macrovalue.MacroLabel;
import macrovalue.MacroText;

import nr.y_2;

import vast.Ad;

public final class MacroFormatterKt {
    /**
     * Any exception from encoding yields an empty string rather than propagating.
     */
    public static final String encodeUri(String str) {
        try {
            return Uri.encode(str);
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Splits whole seconds into hours, minutes and seconds. For example, 3725.5 gives hours
     * 3725/3600=1, minutes (3725/60)%60=2 and seconds 3725%60=5, so the text starts "01:02:05.".
     * Hours beyond 99 print with more digits. The result is URL-encoded, so the colons become %3A.
     */
    public static final String formatTimecode(double seconds) {
        int wholeSeconds = (int) seconds;
        return encodeUri(String.format("%02d:%02d:%02d.%03d", Arrays.copyOf(new Object[]{Integer.valueOf(wholeSeconds / 3600), Integer.valueOf((wholeSeconds / 60) % 60), Integer.valueOf(wholeSeconds % 60), Integer.valueOf(b_2.b((seconds - ((double) wholeSeconds)) * ((double) 1000)))}, 4)));
    }

    public static final String formatIsoDate(Date date) {
        // A fixed US locale and a GMT zone keep the output independent of device settings; the
        // zone offset always prints as +0000.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String format = simpleDateFormat.format(date);
        return encodeUri(format);
    }

    /**
     * Each element is mapped through ListTransform.INSTANCE before the elements are joined with
     * commas and no prefix or suffix.
     */
    public static final String joinWithCommas(List list) {
        return y_2.i0(list, ",", (CharSequence) null, (CharSequence) null, 0, (CharSequence) null, ListTransform.INSTANCE, 30, (Object) null);
    }

    /**
     * The checks run in order, so Integer and Double are matched before the macro wrapper types. A
     * Double is treated as seconds and rendered as a timecode, not as a plain number. Any
     * unmatched type yields an empty string.
     */
    public static final String encodeMacroValue(Object obj) {
        if (obj instanceof String) {
            return encodeUri((String) obj);
        }
        if (obj instanceof Date) {
            return formatIsoDate((Date) obj);
        }
        if (obj instanceof Integer) {
            return encodeUri(String.valueOf(((Number) obj).intValue()));
        }
        if (obj instanceof Double) {
            return formatTimecode(((Number) obj).doubleValue());
        }
        if (obj instanceof MacroCode) {
            return encodeUri(String.valueOf(((MacroCode) obj).getValue()));
        } else if (obj instanceof MacroNumber) {
            return encodeUri(String.valueOf(((MacroNumber) obj).getValue()));
        } else if (obj instanceof MacroFlag) {
            return encodeUri(String.valueOf(((MacroFlag) obj).getValue()));
        } else if (obj instanceof MacroLabel) {
            return encodeUri(((MacroLabel) obj).getValue());
        } else if (obj instanceof MacroText) {
            return encodeUri(((MacroText) obj).getValue());
        } else if (obj instanceof Ad.AdType) {
            return encodeUri(((Ad.AdType) obj).getValue());
        } else if (obj instanceof MacroDecimal) {
            return encodeUri(String.valueOf(((MacroDecimal) obj).getValue()));
        } else if (obj instanceof List) {
            return joinWithCommas((List) obj);
        } else {
            return obj instanceof ks.a_2 ? formatTimecode(ks.a_2.N(((ks.a_2) obj).S(), d_2.SECONDS)) : "";
        }
    }

    /**
     * Replaces every [NAME] macro, or its URL-encoded form %5BNAME%5D, with its value from the context.
     * Known macros without a value become "-1"; unknown ones are left as they are.
     */
    @Keep
    public static final String replaceMacros(String str, MacroContext macroContext) {
        MacroKey macroKey;
        // Matches only letter-only names, either as [NAME] or in the percent-encoded form
        // %5BNAME%5D; names containing digits or underscores are not matched.
        l_2 regex = new l_2("\\[[a-zA-Z]*\\]|%5B[a-zA-Z]*%5D");
        int startIndex = 0;
        while (true) {
            i_2 match = regex.b(str, startIndex);
            // The loop ends only when no further match exists, so the returned string has every
            // recognised macro replaced.
            if (match == null) {
                return str;
            }
            String text = a0.R0(str, match.b()).toString();
            try {
                // Decoding turns %5BNAME%5D into [NAME], so both spellings resolve to the same
                // key. If decoding throws, the raw matched text is used instead.
                macroKey = MacroKey.Companion.fromString(URLDecoder.decode(text, "UTF-8"));
            } catch (Exception unused) {
                macroKey = MacroKey.Companion.fromString(text);
            }
            if (macroKey == null) {
                startIndex = match.b().e() + 1;
            } else {
                Object value = macroKey.resolve(macroContext);
                if (value == null || (text = encodeMacroValue(value)) == null) {
                    // "-1" replaces a known macro whose value is null in this context. A value of
                    // an unsupported type encodes to an empty string instead.
                    text = "-1";
                }
                str = a0.G0(str, match.b(), text).toString();
                startIndex = match.b().c() + text.length();
            }
        }
    }
}
