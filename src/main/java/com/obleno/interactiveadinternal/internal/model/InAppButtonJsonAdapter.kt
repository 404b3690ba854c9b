/*
 * Moshi adapter that turns a JSON object with text, color and actionType into an InAppButton and
 * back. While reading, it records in a bitmask which optional keys appeared. If the expected keys
 * were all read, it calls the constructor directly; otherwise it uses a cached reflective
 * constructor that takes the mask, so that properties whose bits are still set get their defaults.
 * Writing emits the three keys in a fixed order.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class InAppButtonJsonAdapter(moshi: Moshi) : JsonAdapter<InAppButton>() {
    /**
     * The order of this list fixes the indices that selectName returns: 0 for text, 1 for color, 2
     * for actionType.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "color", "actionType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    private val nullableActionTypeDataAdapter: JsonAdapter<ActionTypeData?> = moshi.adapter(ActionTypeData::class.java, emptySet(), "actionType")

    /**
     * Looked up on the first read that needs defaults, then reused; concurrent first reads may
     * each look it up, but they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<InAppButton>? = null

    override fun fromJson(reader: JsonReader): InAppButton {
        reader.beginObject()
        var text: String? = null
        var color: String? = null

        var actionType: ActionTypeData? = null

        // Cleared bits mark defaulted properties that were read from the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }

                0 -> { text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader) }

                1 -> { color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader); mask0 = mask0 and 0xFFFFFFFB.toInt() }

                2 -> { actionType = nullableActionTypeDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

            }
        }
        reader.endObject()

        // text has no default, so a missing text fails here even though color and actionType may
        // fall back.
        text ?: throw Util.missingProperty("text", "text", reader)

        // Reading color clears the 4 bit and reading actionType clears the 8 bit, so when both are
        // present the mask is -1 & ~4 & ~8 = 0xFFFFFFF3 and the direct call runs. If actionType is
        // missing, the mask stays at 0xFFFFFFFB and the reflective path runs.
        return if (mask0 == 0xFFFFFFF3.toInt()) {
            InAppButton(
                text = text,
                color = color as String,
                actionType = actionType,
            )
        } else {
            val localConstructor = constructorRef
                ?: InAppButton::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, ActionTypeData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

            localConstructor.newInstance(0, text, color, actionType, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: InAppButton?) {
        writeInAppButton(writer, value)
    }

    fun writeInAppButton(writer: JsonWriter, value: InAppButton?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("actionType")
        nullableActionTypeDataAdapter.toJson(writer, value.actionType)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(${InAppButton::class.java.simpleName})"
}
