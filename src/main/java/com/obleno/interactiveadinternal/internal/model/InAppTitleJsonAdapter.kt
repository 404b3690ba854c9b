/*
 * Reads and writes InAppTitle JSON with Moshi, using a String adapter for each of its two fields.
 * fromJson clears a mask bit for each known key it finds and skips unknown keys. When both keys
 * were present, it calls the primary constructor. Otherwise it calls the synthetic defaults
 * constructor, looked up once and cached in constructorRef, so a missing key takes its Kotlin
 * default. toJson writes text then color and throws on a null value.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InAppTitleJsonAdapter(moshi: Moshi) : JsonAdapter<InAppTitle>() {

    @Volatile
    private var constructorRef: Constructor<InAppTitle>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("text",
        "color")
    private val textAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "text")
    private val colorAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "color")

    override fun toString(): String = "GeneratedJsonAdapter(InAppTitle)"

    override fun fromJson(reader: JsonReader): InAppTitle {
        // text and color start as null placeholders; bit 0 of mask tracks text and bit 1 tracks
        // color, and both start set.
        var text: String? = null
        var color: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null text is accepted and clears bit 0, giving a null title
                    // text.
                    text = textAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    color = colorAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("color", "color", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both bits were cleared. For example, {"text":"Sale"} leaves mask
        // 0xfffffffe, so the reflective path builds a title with color "#FFFFFF".
        if (mask == 0xfffffffc.toInt()) {
            // All parameters with reflection defaults are assigned, so invoke the primary constructor
            return InAppTitle(
                text = text,
                color = color!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<InAppTitle> = this.constructorRef ?:
            (InAppTitle::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)).also { this.constructorRef = it }
            // The trailing mask tells the constructor which arguments to replace with defaults;
            // the final null fills the DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                text,
                color,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InAppTitle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("text")
        textAdapter.toJson(writer, value.text)
        writer.name("color")
        colorAdapter.toJson(writer, value.color)
        writer.endObject()
    }
}
