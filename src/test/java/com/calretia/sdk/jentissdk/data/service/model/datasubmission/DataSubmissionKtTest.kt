/*
 * Checks the two DataSubmission builders. createFirstDataSubmission leaves enrichment null, and
 * createDataSubmission wraps its enrichment id, map and list into one map entry. Both must produce
 * the shape that expected() builds, which copies the clock-based timestamp from the result under
 * test.
 */
package com.calretia.sdk.jentissdk.data.service.model.datasubmission

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric because an unknown consent value is logged through android.util.Log.
@RunWith(RobolectricTestRunner::class)
class DataSubmissionKtTest {
    /**
     * Mixed consent values: a Boolean, "false" as text, "ncm", an Int and an upper-case "TRUE".
     */
    private val consent = mapOf("a" to true, "b" to "false", "c" to "ncm", "d" to 1, "e" to "TRUE")

    /**
     * The three trailing system fields come out as empty strings. Only a, b and c survive in the
     * consent map: true stays true, the text "false" becomes false and "ncm" stays as text, while
     * the Int 1 and the upper-case "TRUE" are dropped.
     */
    private fun expected(s: DataSubmission, enrichment: Map<String, EnrichmentDetail>?) = DataSubmission("3",
        System("sdk-android", s.system.timestamp, "UA/1", "init", "", "", ""),
        mapOf("a" to ConsentStatus(true), "b" to ConsentStatus(false), "c" to ConsentStatus("ncm")),
        Configuration("box", "live", null, "dbg"),
        Data(Identifier(User("u1", "new"), Session("s1", "renew")), mapOf("page" to "home"), enrichment))

    @Test
    fun firstSubmissionHasNoEnrichmentAndDropsUnknownConsentValues() {
        val s = DataSubmissionKt.createFirstDataSubmission("u1", "new", "s1", "renew", "box", "live", null, "dbg",
            mapOf("page" to "home"), consent, "init", "UA/1")
        // With no enrichment arguments, the first submission's enrichment is null rather than an
        // empty map.
        assertEquals(expected(s, null), s)
    }

    @Test
    fun submissionCarriesOneEnrichmentEntry() {
        val s = DataSubmissionKt.createDataSubmission("u1", "new", "s1", "renew", "box", "live", null, "dbg",
            mapOf("page" to "home"), consent, "e1", mapOf("k" to 1), listOf("v"), "init", "UA/1")
        // The id "e1" keys the single entry, which holds the given map and list unchanged.
        assertEquals(expected(s, mapOf("e1" to EnrichmentDetail(mapOf("k" to 1), listOf("v")))), s)
    }
}
