/*
 * Checks the Moshi adapter for DVR metadata: hyphenated JSON keys map to the buffer info's three
 * values and serialize back to the same string.
 */
package com.ad.core.streaming

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class AdStreamDVRMetadataJsonTest {
    private val adapter = Moshi.Builder().build().adapter(AdStreamDVRMetadata::class.java)

    @Test
    fun roundTrips() {
        val json = """{"buffer-info":{"max-buffer-size":300,"start":10,"latest":20}}"""
        val value = adapter.fromJson(json)!!
        assertEquals(AdStreamDVRMetadata(DvrBufferInfo(300, 10, 20)), value)
        assertEquals(json, adapter.toJson(value))
    }

    @Test
    fun requiredBufferFieldMissingFails() {
        val e = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"buffer-info":{"max-buffer-size":300,"start":10}}""")
        }
        // The error names the missing key and its JSON path, $.buffer-info.
        assertEquals("Required value 'latest' missing at \$.buffer-info", e.message)
    }
}
