/*
 * Moshi adapter that converts JSON objects to InAppLayout and back. fromJson reads up to seven
 * known keys and clears one mask bit for each key it finds. If every key appeared, it calls the
 * plain constructor; otherwise it calls the reflective, default-aware constructor so missing
 * properties take InAppLayout's defaults. toJson writes all seven properties in declaration order.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class InAppLayoutJsonAdapter(moshi: Moshi) : JsonAdapter<InAppLayout>() {
    /**
     * A key's index in this list is both its selectName result and the mask bit it clears, from
     * backdropColor at bit 0 to alpha at bit 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backdropColor", "backdropAlpha", "backgroundColor", "borderColor", "borderWidth", "roundCorners", "alpha")

    /**
     * One string adapter serves all three color fields, and one double adapter serves the three
     * non-null double fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "backdropColor")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "backdropAlpha")

    /**
     * Typed as nullable so that a JSON null for borderWidth is returned rather than rejected.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "borderWidth")

    @Volatile
    private var constructorRef: Constructor<InAppLayout>? = null

    override fun fromJson(reader: JsonReader): InAppLayout {
        reader.beginObject()
        var backdropColor: String? = null
        // The 0.0 starting values are placeholders: they reach the constructor only when the
        // matching mask bit is still set, and in that case the default replaces them.
        var backdropAlpha: Double? = 0.0
        var backgroundColor: String? = null
        var borderColor: String? = null
        var borderWidth: Double? = null
        var roundCorners: Double? = 0.0
        var alpha: Double? = 0.0
        // Cleared bits mark properties that were read from the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }

                // A present key with a JSON null throws, because these properties are non-null;
                // clearing the bit records that the value came from JSON.
                0 -> { backdropColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backdropColor", "backdropColor", reader); mask0 = mask0 and 0xFFFFFFFE.toInt() }

                1 -> { backdropAlpha = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backdropAlpha", "backdropAlpha", reader); mask0 = mask0 and 0xFFFFFFFD.toInt() }

                2 -> { backgroundColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("backgroundColor", "backgroundColor", reader); mask0 = mask0 and 0xFFFFFFFB.toInt() }

                3 -> { borderColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("borderColor", "borderColor", reader); mask0 = mask0 and 0xFFFFFFF7.toInt() }

                // borderWidth may be null, so there is no null check here; its bit still clears,
                // so an explicit null is used instead of the default.
                4 -> { borderWidth = nullableDoubleAdapter.fromJson(reader); mask0 = mask0 and 0xFFFFFFEF.toInt() }

                5 -> { roundCorners = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roundCorners", "roundCorners", reader); mask0 = mask0 and 0xFFFFFFDF.toInt() }

                6 -> { alpha = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alpha", "alpha", reader); mask0 = mask0 and 0xFFFFFFBF.toInt() }

            }
        }
        reader.endObject()

        // Clearing all seven low bits leaves 0xFFFFFF80, which means every variable was assigned
        // from JSON; that is what makes the casts and !! below hold.
        return if (mask0 == 0xFFFFFF80.toInt()) {
            InAppLayout(
                backdropColor = backdropColor as String,
                backdropAlpha = backdropAlpha!!,
                backgroundColor = backgroundColor as String,
                borderColor = borderColor as String,
                borderWidth = borderWidth,
                roundCorners = roundCorners!!,
                alpha = alpha!!,
            )
        } else {
            // Kotlin's synthetic defaults constructor: the seven properties, then the Int mask,
            // then the marker parameter, which is passed null.
            val localConstructor = constructorRef
                ?: InAppLayout::class.java.getDeclaredConstructor(String::class.java, Double::class.javaPrimitiveType, String::class.java, String::class.java, Double::class.javaObjectType, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

            // Each bit that is still set selects the declared default for its property. For
            // example, JSON with only alpha gives -1 & ~0x40 = 0xFFFFFFBF, so the other six
            // values, including the 0.0 placeholders, are replaced by defaults.
            localConstructor.newInstance(
                backdropColor,
                backdropAlpha,
                backgroundColor,
                borderColor,
                borderWidth,
                roundCorners,
                alpha,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InAppLayout?) {
        writeInAppLayout(writer, value)
    }

    fun writeInAppLayout(writer: JsonWriter, value: InAppLayout?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // All seven keys are written in a fixed order, whether or not they hold default values.
        writer.beginObject()
        writer.name("backdropColor")
        stringAdapter.toJson(writer, value.backdropColor)
        writer.name("backdropAlpha")
        doubleAdapter.toJson(writer, value.backdropAlpha)
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value.backgroundColor)
        writer.name("borderColor")
        stringAdapter.toJson(writer, value.borderColor)
        writer.name("borderWidth")
        nullableDoubleAdapter.toJson(writer, value.borderWidth)
        writer.name("roundCorners")
        doubleAdapter.toJson(writer, value.roundCorners)
        writer.name("alpha")
        doubleAdapter.toJson(writer, value.alpha)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(${InAppLayout::class.java.simpleName})"
}
