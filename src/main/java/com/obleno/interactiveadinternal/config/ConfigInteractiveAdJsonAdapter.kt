package com.obleno.interactiveadinternal.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Converts ConfigInteractiveAd to and from JSON with Moshi. fromJson reads the object once. It
 * maps each name to its options index, reads the value with the matching typed adapter, and clears
 * that field's bit in mask. If all five fields arrived, it calls the primary constructor.
 * Otherwise it passes the mask to the default-arguments constructor, which is resolved by
 * reflection on first need and kept in constructorRef. toJson writes all five properties in
 * options order.
 */
public class ConfigInteractiveAdJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConfigInteractiveAd>() {

    /**
     * The order here fixes the indexes from selectName, which the when branches and mask bits 0 to
     * 4 rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enabled",
        "enableAWSTranscriber",
        "maxMicOpen",
        "ignoreSilenceDuration",
        "speech",
    )

    /**
     * A single Boolean adapter reads and writes all three Boolean properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enabled")
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.java, emptySet(), "maxMicOpen")
    /**
     * The map adapter is built for Map<String, Any>, so speech values keep whatever types that
     * adapter produces for arbitrary JSON.
     */
    private val mapAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "speech")

    /**
     * This is volatile so a constructor cached by one thread is seen by others; concurrent first
     * calls only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigInteractiveAd>? = null

    override fun fromJson(reader: JsonReader): ConfigInteractiveAd {
        // These are placeholders: any field left with its mask bit set takes its declared default
        // instead, so these values never reach the result.
        var enabled = false
        var enableAWSTranscriber = false
        var maxMicOpen = 0.0
        var ignoreSilenceDuration = false
        var speech: Map<String, Any>? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws rather than using the default, and a repeated key keeps
                    // only its last value.
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    enableAWSTranscriber = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enableAWSTranscriber", "enableAWSTranscriber", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    maxMicOpen = doubleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("maxMicOpen", "maxMicOpen", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    ignoreSilenceDuration = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ignoreSilenceDuration", "ignoreSilenceDuration", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    // An explicit null for speech throws, but an empty JSON object is accepted as
                    // an empty map.
                    speech = mapAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("speech", "speech", reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 through 4 cleared is ...11100000, which is -32, so every field was read
        // and speech is non-null for the cast.
        if (mask == -32) {
            return ConfigInteractiveAd(
                enabled = enabled,
                enableAWSTranscriber = enableAWSTranscriber,
                maxMicOpen = maxMicOpen,
                ignoreSilenceDuration = ignoreSilenceDuration,
                speech = speech as Map<String, Any>,
            )
        }
        // Missing fields get their defaults through the synthetic default-arguments constructor.
        val localConstructor: Constructor<ConfigInteractiveAd> = constructorRef
            ?: ConfigInteractiveAd::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // Set bits in the mask choose the defaulted parameters. If only "speech" is present, the
        // mask is -17, so enabled becomes true, enableAWSTranscriber false, maxMicOpen 10.0 and
        // ignoreSilenceDuration true. The final null fills the marker parameter.
        return localConstructor.newInstance(
            enabled,
            enableAWSTranscriber,
            maxMicOpen,
            ignoreSilenceDuration,
            speech,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: ConfigInteractiveAd?) {
        // A null value throws here; callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its value equals the default, so the output always has
        // all five keys.
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("enableAWSTranscriber")
        booleanAdapter.toJson(writer, value.enableAWSTranscriber)
        writer.name("maxMicOpen")
        doubleAdapter.toJson(writer, value.maxMicOpen)
        writer.name("ignoreSilenceDuration")
        booleanAdapter.toJson(writer, value.ignoreSilenceDuration)
        writer.name("speech")
        mapAdapter.toJson(writer, value.speech)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConfigInteractiveAd)"
}
