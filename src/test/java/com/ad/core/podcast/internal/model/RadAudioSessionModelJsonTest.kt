/*
 * Round-trips audio sessions through Moshi: each session is a free-form map, so 1.5 stays a
 * Double, the tag list stays a list and {} becomes an empty map, and serializing gives back the
 * identical string.
 */
package com.ad.core.podcast.internal.model

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class RadAudioSessionModelJsonTest {
    @Test
    fun roundTrips() {
        val adapter = Moshi.Builder().build().adapter(RadAudioSessionModel::class.java)
        val json = """{"audioSessions":[{"id":"a","start":1.5,"tags":["x"]},{}]}"""
        val value = adapter.fromJson(json)!!
        assertEquals(RadAudioSessionModel(listOf(mapOf("id" to "a", "start" to 1.5, "tags" to listOf("x")), mapOf())), value)
        assertEquals(json, adapter.toJson(value))
    }
}
