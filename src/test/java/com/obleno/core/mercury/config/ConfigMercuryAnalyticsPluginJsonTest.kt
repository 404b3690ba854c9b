/*
 * Checks Moshi reading and writing ConfigMercuryAnalyticsPlugin. A missing eventBatchSize takes
 * 25, and writing emits all three keys in declaration order. Reading the written text back yields
 * an equal value.
 */
package com.obleno.core.mercury.config

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class ConfigMercuryAnalyticsPluginJsonTest {
    @Test
    fun absentKeysTakeDefaultsAndAllKeysAreWritten() {
        val adapter = Moshi.Builder().build().adapter(ConfigMercuryAnalyticsPlugin::class.java)
        val value = adapter.fromJson("""{"enabled":true,"mercuryEndpoint":"https://m.example"}""")!!
        assertEquals(ConfigMercuryAnalyticsPlugin(true, "https://m.example", 25), value)
        val json = adapter.toJson(value)
        assertEquals("""{"enabled":true,"mercuryEndpoint":"https://m.example","eventBatchSize":25}""", json)
        assertEquals(value, adapter.fromJson(json))
    }
}
