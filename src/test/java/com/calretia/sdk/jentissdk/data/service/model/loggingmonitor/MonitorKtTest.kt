/*
 * Checks that createMonitorApiRequest turns each TagUI into one Tag in the same order, copying its
 * id, its name and its number. Every Tag shares the same fixed "frontend" and "info" texts,
 * trigger, HTTP block and empty variables.
 */
package com.calretia.sdk.jentissdk.data.service.model.loggingmonitor

import org.junit.Assert.assertEquals
import org.junit.Test

class MonitorKtTest {
    @Test
    fun buildsOneTagPerTagUiSharingTheFixedParts() {
        val monitor = MonitorKt.createMonitorApiRequest("dbg", listOf(TagUI("1", "GA", 10), TagUI("2", "FB", 20)))
        // The builder writes the HTTP block, the trigger and the variables as the same fixed
        // values into every Tag, so one instance of each serves both expected tags.
        val http = Http(General("https://example.com/api", "POST", 200, "192.168.1.1"), emptyMap(),
            mapOf("Authorization" to "Bearer mockToken"), mapOf("param1" to "value1"),
            Response(200, "OK", "", true, mapOf("Content-Type" to "application/json")))
        val trigger = Trigger("trigger123", true, emptyList(), emptyList())
        val variables = Variables(emptyMap(), emptyMap(), emptyMap(), emptyMap())
        // The monitor's state text and trailing empty string are fixed as well; only the first
        // argument is passed through.
        assertEquals(Monitor("dbg", emptyMap(), emptyMap(), "mockState", listOf(
            Tag("1", "GA", "frontend", "info", 10, trigger, http, variables, emptyMap()),
            Tag("2", "FB", "frontend", "info", 20, trigger, http, variables, emptyMap())), ""), monitor)
    }
}
