/*
 * Decompresses a gzip byte array into a UTF-8 string and returns null instead of throwing for
 * empty input or for any failure while decompressing or decoding.
 */
package com.ad.core.utils.common.extension;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;
import kotlin.io.TextStreamsKt;

import kotlin.text.Charsets;

public final class ByteArray_UtilsKt {

    /**
     * UnGzip data
     *
     * @return unGzip string
     */
    @Keep
    public static final String unGzip(byte[] bytes) {
        String text;
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        // Empty arrays never reach GZIPInputStream and return null directly.
        if (bytes.length == 0) {
            return null;
        }
        try {
            // The gzip buffer size is set to the compressed length; a bad gzip header throws here
            // and ends in the null return below.
            InputStreamReader inputStreamReader = new InputStreamReader(new GZIPInputStream(new ByteArrayInputStream(bytes), bytes.length), Charsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, ConstantsKt.DEFAULT_BUFFER_SIZE);
            try {
                text = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable e) {
                // close the reader while keeping the original failure
                CloseableKt.closeFinally(bufferedReader, e);
                throw e;
            }
            // On success, closeFinally with no cause simply closes the reader.
            CloseableKt.closeFinally(bufferedReader, null);
            return text;
        } catch (Exception unused) {
            return null;
        }
    }
}
