/*
 * Checks ConfigTopicsPlugin through Moshi with TopicsCacheTypeJsonAdapter registered, which maps
 * the cacheType text to and from the TopicsCacheType constant.
 */
package com.obleno.core.topics.models

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class ConfigTopicsPluginJsonTest {
    /**
     * Without the registered cache-type adapter this Moshi would not have the mapping between
     * "override" and TopicsCacheType.OVERRIDE that both tests rely on.
     */
    private val adapter = Moshi.Builder().add(TopicsCacheTypeJsonAdapter()).build().adapter(ConfigTopicsPlugin::class.java)

    @Test
    fun roundTripsWithTheCacheTypeText() {
        val json = """{"enabled":true,"shouldRecordObservation":false,"sessionLifetime":60,"cacheType":"override"}"""
        val value = adapter.fromJson(json)!!
        assertEquals(ConfigTopicsPlugin(true, false, 60, TopicsCacheType.OVERRIDE), value)
        assertEquals(json, adapter.toJson(value))
    }

    @Test
    fun nullCacheTypeIsOverrideAndTheNextKeyIsRead() {
        // A null cacheType yields the constructor's default, and placing enabled after it checks
        // that reading goes on past the null to set enabled.
        assertEquals(ConfigTopicsPlugin(enabled = true), adapter.fromJson("""{"cacheType":null,"enabled":true}"""))
    }
}
