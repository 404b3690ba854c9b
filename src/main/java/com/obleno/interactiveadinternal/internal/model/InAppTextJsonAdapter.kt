/*
 * Reads and writes InAppText JSON with Moshi, using one String adapter for content and alignment,
 * another for color and a primitive double adapter for size. fromJson clears one mask bit for each
 * known key it finds and skips unknown keys. If all four keys were present, it builds the object
 * with the primary constructor. Otherwise it uses the cached synthetic defaults constructor, so
 * absent keys get their Kotlin defaults.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InAppTextJsonAdapter(moshi: Moshi) : JsonAdapter<InAppText>() {

    @Volatile
    private var constructorRef: Constructor<InAppText>? = null
    /**
     * selectName returns the index of the matched key in this list, which the when branches in
     * fromJson rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content",
        "size",
        "color",
        "alignment")
    private val contentAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "content")
    private val sizeAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType, emptySet<Annotation>(), "size")
    private val colorAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "color")

    override fun toString(): String = "GeneratedJsonAdapter(InAppText)"

    override fun fromJson(reader: JsonReader): InAppText {
        var content: String? = null
        // 0.00 is only a placeholder; if size is absent, bit 1 stays set and the defaults
        // constructor substitutes 16.0.
        var size: Double = 0.00
        var color: String? = null
        var alignment: String? = null
        // Bit 0 is content, bit 1 size, bit 2 color and bit 3 alignment; every bit starts set and
        // is cleared when its key is read.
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
                    // content and alignment may be explicit nulls, which clear their bits; only
                    // size and color reject null by throwing.
                    content = contentAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    size = sizeAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("size", "size", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    color = colorAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("color", "color", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // alignment is read and written through contentAdapter.
                    alignment = contentAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four bits were cleared. For example, {"content":"Hi"} leaves mask
        // 0xfffffffe, so the reflective path gives size 16.0, color "#FFFFFF" and a null
        // alignment.
        if (mask == 0xfffffff0.toInt()) {
            // All parameters with reflection defaults are assigned, so invoke the primary constructor
            return InAppText(
                content = content,
                size = size,
                color = color!!,
                alignment = alignment
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<InAppText> = this.constructorRef ?:
            (InAppText::class.java.getDeclaredConstructor(String::class.java,
                Double::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)).also { this.constructorRef = it }
            // color may be null here only while bit 2 is set, because the constructor then
            // replaces it with "#FFFFFF".
            return localConstructor.newInstance(
                content,
                size,
                color,
                alignment,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws; otherwise all four keys are written in the order of options.
     */
    override fun toJson(writer: JsonWriter, value: InAppText?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("size")
        sizeAdapter.toJson(writer, value.size)
        writer.name("color")
        colorAdapter.toJson(writer, value.color)
        writer.name("alignment")
        contentAdapter.toJson(writer, value.alignment)
        writer.endObject()
    }
}
