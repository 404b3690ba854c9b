/*
 * Checks EventContainer JSON through Moshi with the three helper adapters. Each detection method
 * and action id selects its own params class, and tracking events given as one-key objects are
 * grouped into a map of lists. Unknown or missing ids read as NONE with no params. Each params
 * class decoded from "{}" equals its all-default instance. The private builders emit keys in the
 * order written back, which the exact round-trip comparison depends on.
 */
package com.obleno.interactiveadinternal.internal.model

import com.obleno.interactiveadinternal.internal.action.Action.ActionId
import com.obleno.interactiveadinternal.internal.model.helper.ActionAdapter
import com.obleno.interactiveadinternal.internal.model.helper.DataToStringAdapter
import com.obleno.interactiveadinternal.internal.model.helper.MethodAdapter
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EventContainerJsonTest {
    /**
     * The same Moshi serves the container adapter and the direct ActionTypeData and params
     * adapters used in the later tests.
     */
    private val moshi = Moshi.Builder().add(DataToStringAdapter()).add(ActionAdapter()).add(MethodAdapter()).build()
    private val adapter = moshi.adapter(EventContainer::class.java)

    /**
     * Arguments are inserted as raw JSON, so callers pass whole objects rather than quoted
     * strings.
     */
    private fun event(method: String, action: String) = """{"method":$method,"actionType":$action}"""
    private fun method(id: String, params: String) = """{"id":"$id","params":$params,"trackingEvents":[]}"""
    /**
     * Every action built here carries one "start" notification and two close tracking entries; the
     * first event's pair is read back in the trackingEvents assertion.
     */
    private fun action(id: String, params: String) = """{"id":"$id","params":$params,""" +
        """"notifications":{"start":{"text":"t","title":"T","bigIconURL":"u"}},"trackingEvents":[{"close":"c1"},{"close":"c2"}]}"""
    /**
     * A tap method and a skip action reused across events. Skip also sits nested inside the speech
     * keywords and the in-app button, so nested actions are read the same way as top-level ones.
     */
    private val tap = method("tapTap", """{"extendableTimeInMillis":1,"initialInactivityTimeInMillis":2,"vibrate":false}""")
    private val skip = action("skip", """{"skipOffsetInMillis":5}""")

    @Test
    fun eachMethodAndActionKindRoundTrips() {
        // Eleven events. The first three pair the shake, speech and in-app methods with an action
        // each, and the rest use tapTap so that every remaining action id appears once. The last
        // action has no params key.
        val json = """{"events":[""" + listOf(
            event(method("shake", """{"shakesCount":2,"frequency":3,"extendableTimeInMillis":4,"initialInactivityTimeInMillis":5,"vibrate":false}"""),
                action("call", """{"number":"123","directCall":true}""")),
            event(method("speech", """{"triggerKeyword":["yes"],"multipleKeywords":[{"triggerKeyword":["go"],"actionType":$skip}],""" +
                """"language":"de","silenceStartPosition":1,"silenceDuration":2,"variableListening":true,"extendableTimeInMillis":3,""" +
                """"initialInactivityTimeInMillis":4,"vibrate":true,"isExtendedAd":true}"""),
                action("browse", """{"url":"https://x.example"}""")),
            event(method("inAppNotification", """{"layout":{"backdropColor":"#1","backdropAlpha":0.5,"backgroundColor":"#2",""" +
                """"borderColor":"#3","borderWidth":1.0,"roundCorners":2.0,"alpha":0.9},"title":{"text":"Hi","color":"#4"},""" +
                """"media":{"URL":"m","size":"s"},"text":{"content":"c","size":12.0,"color":"#5","alignment":"left"},""" +
                """"buttons":[{"text":"OK","color":"#6","actionType":$skip}],"extendableTimeInMillis":1,"initialInactivityTimeInMillis":2,"vibrate":true}"""),
                action("navigate", """{"latitude":1.5,"longitude":2.5,"label":"l","query":"q","navigationApp":"n","fallBackUri":"f"}""")),
            event(tap, action("downloadPassFile", """{"passFileURL":"p","passMimeType":"m","fallbackImageURL":"f"}""")),
            event(tap, action("downloadImageFile", """{"imageURL":"i","imageTitle":"t","imageDescription":"d"}""")),
            event(tap, action("sendEmail", """{"email":"e","content":"c","subject":"s"}""")),
            event(tap, action("calendar", """{"beginTime":1,"endTime":2,"title":"t","allDay":true,"relativeOffset":3,""" +
                """"description":"d","eventLocation":"l","availability":"a","mail":"m","rCount":"4","rFreq":"f"}""")),
            event(tap, skip),
            event(tap, action("playMediaFile", "{}")),
            event(tap, action("permission", """{"list":["mic"]}""")),
            event(tap, """{"id":"inAppNotificationDismiss","trackingEvents":[]}"""),
        ).joinToString(",") + "]}"

        val events = adapter.fromJson(json)!!.events
        // Only the first four events have different methods; every later one repeats tapTap.
        assertEquals(listOf("ShakeParams", "SpeechParams", "InAppNotificationParams", "TapTapParams"),
            events.take(4).map { it.method.params!!.javaClass.simpleName })
        // An empty params object still yields PlayMediaFileParams, while the last action, which
        // has no params key, gets null params.
        assertEquals(listOf("CallParams", "BrowseParams", "NavigateParams", "DownloadPassParams", "DownloadImageParams",
            "SendEmailParams", "CalendarParams", "SkipParams", "PlayMediaFileParams", "PermissionParams", null),
            events.map { it.actionType!!.params?.javaClass?.simpleName })
        // Two one-key objects with the same key merge into one list, in input order.
        assertEquals(mapOf("close" to listOf("c1", "c2")), events[0].actionType!!.trackingEvents)
        // The events are wrapped in a new container and written back. Matching the input text
        // exactly checks key order, number forms such as 1.0 and the list-of-objects form of
        // tracking events.
        assertEquals(json, adapter.toJson(EventContainer(events)))
    }

    @Test
    fun unknownOrMissingIdSkipsItsParams() {
        // "Wave" matches no detection id; this method has notifications but no trackingEvents key.
        val method = """{"id":"Wave","params":{"a":1},"notifications":{"n":{"text":"t","title":"T","bigIconURL":"u"}}}"""
        val action = """{"params":{"a":1},"trackingEvents":[{"close":"c"}]}"""
        val event = adapter.fromJson("""{"events":[${event(method, action)}]}""")!!.events[0]
        // The unknown id becomes NONE and its params are skipped, while the notifications beside
        // them are still read.
        assertEquals(DetectionId.NONE, event.method.id)
        assertNull(event.method.params)
        assertEquals("t", event.method.notifications!!["n"]!!.text)
        // With no id at all the action is NONE too, yet its tracking events are still grouped.
        assertEquals(ActionId.NONE, event.actionType!!.id)
        assertEquals(mapOf("close" to listOf("c")), event.actionType!!.trackingEvents)
        // Read on its own, an action with the unknown id "wave" and explicit null notifications
        // keeps nothing but the NONE id.
        val unknownAction = moshi.adapter(ActionTypeData::class.java).fromJson("""{"id":"wave","params":{"a":1},"notifications":null}""")!!
        assertEquals(ActionTypeData(ActionId.NONE, null, null, null), unknownAction)
    }

    @Test
    fun absentKeysTakeTheDefaults() {
        // Each listed class has a no-argument constructor, which Kotlin generates when every
        // constructor parameter has a default, so this instance holds all defaults.
        for (type in listOf(NavigateParams::class.java, PermissionParams::class.java, SendEmailParams::class.java, SkipParams::class.java,
                ShakeParams::class.java, TapTapParams::class.java, SpeechParams::class.java, CalendarParams::class.java,
                DownloadImageParams::class.java, DownloadPassParams::class.java, InAppLayout::class.java, InAppTitle::class.java,
                InAppText::class.java, InAppMedia::class.java)) {
            // The "{}" result must equal it, so every field missing from the JSON takes its
            // default, and the type has to compare by value for two separate instances to match.
            assertEquals(type.getDeclaredConstructor().newInstance(), moshi.adapter(type).fromJson("{}"))
        }
    }
}
