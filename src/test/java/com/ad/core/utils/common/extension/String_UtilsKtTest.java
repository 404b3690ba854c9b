/*
 * Checks the string helpers that String_UtilsKt exposes to Java as static methods. They cover
 * Base64 encoding and decoding, whole-string regex matching, newline stripping, and cutting the
 * AdVerifications extension out of an Extensions block. They also cover parsing durations,
 * percentages, booleans and clock times. Most tests pair an accepted input, traced to its number,
 * with inputs that must give null or false.
 */
package com.ad.core.utils.common.extension;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class String_UtilsKtTest {
    @Test
    public void encodeB64WithoutLineBreaks() {
        // The 59-byte input encodes to 80 characters, past the usual 76-character MIME line
        // length, yet the expected text has no line break; one padding sign ends it because 59
        // bytes leave two in the last group.
        assertEquals("aGVsbG8gd29ybGQgaGVsbG8gd29ybGQgaGVsbG8gd29ybGQgaGVsbG8gd29ybGQgaGVsbG8gd29ybGQ=",
                String_UtilsKt.encodeB64("hello world hello world hello world hello world hello world".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void checkRegexPatternMatchesTheWholeString() {
        assertTrue(String_UtilsKt.checkRegexPattern("abc123", "[a-z]+\\d+"));
        // The leading "x " makes this false, so the pattern has to cover the whole string rather
        // than some part of it.
        assertFalse(String_UtilsKt.checkRegexPattern("x abc123", "[a-z]+\\d+"));
    }

    @Test
    public void decodeB64ToUtf8OrNull() {
        assertEquals("häl", String_UtilsKt.decodeB64("aMOkbA=="));
        // Five characters are not a whole number of four-character Base64 groups, so decoding
        // fails and null comes back rather than a thrown error.
        assertNull(String_UtilsKt.decodeB64("aMOkb"));
    }

    @Test
    public void decodeB64ToByteOrNull() {
        assertArrayEquals(new byte[]{1, 2, 3}, String_UtilsKt.decodeB64ToByte("AQID"));
        // The byte variant behaves the same way: a five-character input yields null rather than a
        // partial array.
        assertNull(String_UtilsKt.decodeB64ToByte("AQIDB"));
    }

    @Test
    public void deleteNewLineAndTrim() {
        // Newlines are removed and the outer spaces trimmed while the inner space stays: the input
        // becomes " ab c " and then "ab c".
        assertEquals("ab c", String_UtilsKt.deleteNewLineAndTrim(" \na\nb c \n"));
    }

    @Test
    public void getExtensionStringForAdVerificationsCutsTheExtensionOrNull() {
        String extension = "<extension type=\"AdVerifications\"><Verification/></Extension>";
        // The wanted opening tag is lower-case while the others are capitalised, and the result is
        // that exact text up to its own closing Extension tag, without the geo extension before it
        // or the closing Extensions wrapper.
        assertEquals(extension, String_UtilsKt.getExtensionStringForAdVerifications(
                "<Extensions><Extension type=\"geo\"><Country>DE</Country></Extension>" + extension + "</Extensions>"));
        assertNull(String_UtilsKt.getExtensionStringForAdVerifications("<Extensions></Extensions>"));
    }

    @Test
    public void parseToDurationInDoubleReadsHhMmSsOnly() {
        // Outer spaces are trimmed, and 1 h, 2 min and 3.5 s give 3600 + 120 + 3.5 = 3723.5.
        assertEquals(3723.5, String_UtilsKt.parseToDurationInDouble(" 01:02:03.5 "), 0.0);
        // A minutes field of 60 is out of range, two fields are too few and a letter inside a
        // field is rejected; each gives null.
        assertNull(String_UtilsKt.parseToDurationInDouble("00:60:00"));
        assertNull(String_UtilsKt.parseToDurationInDouble("02:03"));
        assertNull(String_UtilsKt.parseToDurationInDouble("00:0a:00"));
    }

    @Test
    public void parseToPercentInDoubleNeedsOneTrailingPercent() {
        // Spaces are trimmed and the single trailing percent sign dropped, giving 75.4; without
        // the sign, or with it inside the number, the result is null.
        assertEquals(75.4, String_UtilsKt.parseToPercentInDouble(" 75.4% "), 0.0);
        assertNull(String_UtilsKt.parseToPercentInDouble("75.4"));
        assertNull(String_UtilsKt.parseToPercentInDouble("75%4"));
    }

    @Test
    public void toBooleanPermissiveAcceptsTrueYesAndOne() {
        // Matching ignores case and outer spaces, and "1" counts as true as well.
        assertTrue(String_UtilsKt.toBooleanPermissive(" TRUE "));
        assertTrue(String_UtilsKt.toBooleanPermissive("Yes"));
        assertTrue(String_UtilsKt.toBooleanPermissive("1"));
        assertFalse(String_UtilsKt.toBooleanPermissive("no"));
    }

    @Test
    public void toTimeInSecondsReadsHhMmSsWithMilliseconds() {
        // 3600 + 60 + 1 + 0.5 = 3661.5, the part after the dot read as milliseconds.
        assertEquals(3661.5, String_UtilsKt.toTimeInSeconds("01:01:01.500"), 0.0);
        assertEquals(1.0, String_UtilsKt.toTimeInSeconds("00:00:01"), 0.0);
        assertNull(String_UtilsKt.toTimeInSeconds("00:61:00"));
        assertNull(String_UtilsKt.toTimeInSeconds("00:01"));
        // The cast keeps the null argument on the String-taking one-argument overload.
        assertNull(String_UtilsKt.toTimeInSeconds((String) null));
    }

    @Test
    public void toTimeInMiliSecondsReadsHhMmSsWithMilliseconds() {
        // 3 600 000 ms for the hour plus 250 ms.
        assertEquals(3600250.0, String_UtilsKt.toTimeInMiliSeconds("01:00:00.250"), 0.0);
        // An hours field of 61 is rejected, as is a non-numeric one.
        assertNull(String_UtilsKt.toTimeInMiliSeconds("61:00:00"));
        assertNull(String_UtilsKt.toTimeInMiliSeconds("aa:00:00"));
    }

    @Test
    public void toTimeInSecondsOfATotalTakesAPercentClampedToHundred() {
        // 25% of a 200 s total is 50 s.
        assertEquals(50.0, String_UtilsKt.toTimeInSeconds("25%", 200.0), 0.0);
        // 409.8% is clamped to 100%, so the whole 200 s comes back.
        assertEquals(200.0, String_UtilsKt.toTimeInSeconds("409.8%", 200.0), 0.0);
        // A value without a percent sign, a null total or a non-numeric percent each gives null.
        assertNull(String_UtilsKt.toTimeInSeconds("25", 200.0));
        assertNull(String_UtilsKt.toTimeInSeconds("25%", null));
        assertNull(String_UtilsKt.toTimeInSeconds("x%", 200.0));
    }
}
