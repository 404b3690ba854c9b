/*
 * Checks unGzip: gzip bytes of UTF-8 text decode back to the same string, including the non-ASCII
 * ä, while empty input and plain, ungzipped bytes give null.
 */
package com.ad.core.utils.common.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.junit.Test;

public class ByteArray_UtilsKtTest {
    @Test
    public void unGzipDecodesGzipAndRejectsEmptyOrPlainBytes() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream in try-with-resources writes the gzip trailer before toByteArray
        // reads the bytes.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write("<VAST>ä</VAST>".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("<VAST>ä</VAST>", ByteArray_UtilsKt.unGzip(bytes.toByteArray()));
        assertNull(ByteArray_UtilsKt.unGzip(new byte[0]));
        assertNull(ByteArray_UtilsKt.unGzip("<VAST/>".getBytes(StandardCharsets.UTF_8)));
    }
}
