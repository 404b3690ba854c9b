/*
 * Checks Moshi reading and writing ConfigInteractiveAd. The unknown "other" key is skipped and
 * absent keys take the constructor defaults. Writing then emits all five keys, defaults included,
 * in declaration order, and reading that text back gives an equal value.
 */
package com.obleno.interactiveadinternal.config

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class ConfigInteractiveAdJsonTest {
    @Test
    fun absentKeysTakeDefaultsAndAllKeysAreWritten() {
        val adapter = Moshi.Builder().build().adapter(ConfigInteractiveAd::class.java)
        val value = adapter.fromJson("""{"maxMicOpen":5.0,"speech":{"lang":"de"},"other":1}""")!!
        assertEquals(ConfigInteractiveAd(maxMicOpen = 5.0, speech = mapOf("lang" to "de")), value)
        val json = adapter.toJson(value)
        // The three keys that never appeared in the input are written with their default values:
        // enabled true, the transcriber flag false, ignoreSilenceDuration true.
        assertEquals("""{"enabled":true,"enableAWSTranscriber":false,"maxMicOpen":5.0,"ignoreSilenceDuration":true,"speech":{"lang":"de"}}""", json)
        assertEquals(value, adapter.fromJson(json))
    }
}
