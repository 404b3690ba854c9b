/*
 * Converts ConfigTopicsPlugin to and from JSON with Moshi. fromJson reads the object once. It
 * matches names against options by index, passes each value to a typed adapter, and clears one
 * mask bit for each field it sees. If all four fields were present, it calls the primary
 * constructor directly. Otherwise it passes the mask to the default-arguments constructor, which
 * is looked up by reflection once and cached in constructorRef. toJson writes every property in a
 * fixed order.
 */
package com.obleno.core.topics.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ConfigTopicsPluginJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConfigTopicsPlugin>() {

    /**
     * The positions here are the indexes that selectName returns, so they must stay in step with
     * the when branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enabled",
        "shouldRecordObservation",
        "sessionLifetime",
        "cacheType",
    )

    /**
     * A single Boolean adapter serves both Boolean properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enabled")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "sessionLifetime")
    private val cacheTypeAdapter: JsonAdapter<TopicsCacheType> =
        moshi.adapter(TopicsCacheType::class.java, emptySet(), "cacheType")

    /**
     * This is volatile so that a constructor cached by one thread is visible to others; a race
     * between threads only repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigTopicsPlugin>? = null

    override fun fromJson(reader: JsonReader): ConfigTopicsPlugin {
        // These are placeholders: any field whose mask bit stays set is replaced by its declared
        // default, so these values never reach the object.
        var enabled = false
        var shouldRecordObservation = false
        var sessionLifetime = 0L
        var cacheType: TopicsCacheType? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws instead of falling back to the default, and a repeated
                    // key overwrites the earlier value.
                    enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    shouldRecordObservation = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("shouldRecordObservation", "shouldRecordObservation", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    sessionLifetime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sessionLifetime", "sessionLifetime", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    cacheType = cacheTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cacheType", "cacheType", reader)
                    mask = mask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 through 3 cleared is ...11110000, which is -16, so all four names were
        // read and cacheType is non-null for the cast.
        if (mask == -16) {
            return ConfigTopicsPlugin(
                enabled = enabled,
                shouldRecordObservation = shouldRecordObservation,
                sessionLifetime = sessionLifetime,
                cacheType = cacheType as TopicsCacheType,
            )
        }
        // Missing fields get their defaults through the synthetic default-arguments constructor.
        val localConstructor: Constructor<ConfigTopicsPlugin> = constructorRef
            ?: ConfigTopicsPlugin::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                TopicsCacheType::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        // The set bits in the mask choose which parameters take defaults. If only "enabled" is in
        // the JSON, the mask is -2, so shouldRecordObservation becomes true, sessionLifetime 7200
        // and cacheType OVERRIDE. The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            enabled,
            shouldRecordObservation,
            sessionLifetime,
            cacheType,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: ConfigTopicsPlugin?) {
        // A null value throws here; nullable writes must go through nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four names are always written, including properties that still hold their defaults.
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("shouldRecordObservation")
        booleanAdapter.toJson(writer, value.shouldRecordObservation)
        writer.name("sessionLifetime")
        longAdapter.toJson(writer, value.sessionLifetime)
        writer.name("cacheType")
        cacheTypeAdapter.toJson(writer, value.cacheType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConfigTopicsPlugin)"
}
