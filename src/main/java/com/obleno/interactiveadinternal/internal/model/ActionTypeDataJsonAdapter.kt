/*
 * Moshi adapter that reads and writes ActionTypeData. fromJson collects the four known keys into
 * locals, skips unknown ones, and records in a bit mask which keys were present. If all four were
 * present it calls the primary constructor; otherwise it calls the Kotlin default-argument
 * constructor, looked up once by reflection and cached, which fills the missing fields with their
 * defaults. toJson writes all four keys in a fixed order.
 */
package com.obleno.interactiveadinternal.internal.model

import com.obleno.interactiveadinternal.internal.action.Action.ActionId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class ActionTypeDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActionTypeData>() {
    /**
     * The position in this list is the index selectName returns below: 0 id, 1 params, 2
     * notifications, 3 trackingEvents.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "params", "notifications",
            "trackingEvents")

    private val idAdapter: JsonAdapter<ActionId> = moshi.adapter(ActionId::class.java, emptySet(), "id")

    private val paramsAdapter: JsonAdapter<Params?> = moshi.adapter(Params::class.java, emptySet(), "params")

    private val notificationsAdapter: JsonAdapter<Map<String, InteractiveNotification>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        InteractiveNotification::class.java), emptySet(), "notifications")

    private val trackingEventsAdapter: JsonAdapter<Map<String, List<String>>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
        "trackingEvents")

    /**
     * Caches the default-argument constructor. Volatile makes one thread's lookup visible to the
     * others; if two threads race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<ActionTypeData>? = null

    override fun fromJson(reader: JsonReader): ActionTypeData {
        var localId: ActionId? = null
        // Each set low bit marks a field not yet seen; -1 starts with every bit set.
        var mask0 = -1
        var localParams: Params? = null
        var localNotifications: Map<String, InteractiveNotification>? = null
        var localTrackingEvents: Map<String, List<String>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for id is rejected here, while a missing id falls back
                    // to ActionId.NONE through the constructor's default.
                    localId = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    localParams = paramsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    localNotifications = notificationsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    localTrackingEvents = trackingEventsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four low bits cleared means every key was present, so no defaults are needed: -1
        // with bits 0 to 3 cleared equals 0xfffffff0.
        if (mask0 == 0xfffffff0.toInt()) {
            return ActionTypeData(
                id = localId as ActionId,
                params = localParams,
                notifications = localNotifications,
                trackingEvents = localTrackingEvents
            )
        } else {
            // Example: if only id is present, the mask is 0xfffffffe; bits 1 to 3 stay set and
            // tell the constructor to use the null defaults for params, notifications and
            // trackingEvents.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                ActionTypeData::class.java.getDeclaredConstructor(ActionId::class.java,
                Params::class.java, Map::class.java, Map::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that the default-argument constructor
            // signature requires.
            return localConstructor.newInstance(localId, localParams, localNotifications,
                    localTrackingEvents, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ActionTypeData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("params")
        paramsAdapter.toJson(writer, value_.params)
        writer.name("notifications")
        notificationsAdapter.toJson(writer, value_.notifications)
        writer.name("trackingEvents")
        trackingEventsAdapter.toJson(writer, value_.trackingEvents)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ActionTypeData").append(')')
    }
}
