/*
 * Checks that createConsentSubmission puts each argument into its slot of the nested
 * ConsentSubmission. It also fills the fixed parts: version "3", the "sdk-android" source, the
 * "jts_push_submit" event text and an empty second consent map.
 */
package com.calretia.sdk.jentissdk.data.service.model.consentsubmission

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ConsentSubmissionKtTest {
    @Test
    fun buildsTheConsentPayloadFromItsArguments() {
        // The model's own System class shadows java.lang.System in this package, so the clock is
        // reached by its full name.
        val before = java.lang.System.currentTimeMillis()
        val s = ConsentSubmissionKt.createConsentSubmission("c1", "update", "u1", "new", "box", "live", "2", null,
            mapOf("vendorA" to true), mapOf("gpc" to false), "UA/1")
        // Both timestamps are read from the clock during the call, and the consent's last update
        // is never earlier than the system one. The expected value therefore copies them from the
        // result.
        assertTrue(s.system.timestamp >= before && s.data.consent.lastUpdate >= s.system.timestamp)
        assertEquals(ConsentSubmission("3", System("sdk-android", s.system.timestamp, "UA/1", "jts_push_submit"),
            Configuration("box", "live", "2", null),
            Data(Identifier(User("u1", "new"), ConsentIdentifier("c1", "update")),
                Consent(s.data.consent.lastUpdate, emptyMap(), mapOf("vendorA" to true), mapOf("gpc" to false)))), s)
    }
}
