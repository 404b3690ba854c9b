/*
 * Checks that Moshi reads the hyphenated "metadata-list" key into SmcModel's list of string maps
 * and writes it back as the identical text, with keys and order kept.
 */
package com.obleno.core.podcast.internal.model

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class SmcModelJsonTest {
    @Test
    fun roundTrips() {
        val adapter = Moshi.Builder().build().adapter(SmcModel::class.java)
        val json = """{"metadata-list":[{"title":"t","artist":"a"}]}"""
        val value = adapter.fromJson(json)!!
        assertEquals(SmcModel(listOf(mapOf("title" to "t", "artist" to "a"))), value)
        assertEquals(json, adapter.toJson(value))
    }
}
