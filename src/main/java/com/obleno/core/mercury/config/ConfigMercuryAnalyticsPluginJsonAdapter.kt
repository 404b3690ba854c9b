/*
 * Reads and writes ConfigMercuryAnalyticsPlugin as a JSON object with Moshi. fromJson matches each
 * key by its position in options, decodes it with the boolean, string or int adapter, and clears a
 * bit in a mask for each property found. If all three are found it calls the primary constructor;
 * otherwise it calls the Kotlin default-argument constructor by reflection so the data class
 * defaults fill the gaps. toJson writes every property in a fixed order.
 */
package com.obleno.core.mercury.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ConfigMercuryAnalyticsPluginJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigMercuryAnalyticsPlugin>() {
    /**
     * The key order fixes the indexes that selectName returns below: enabled 0, mercuryEndpoint 1,
     * eventBatchSize 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "mercuryEndpoint",
        "eventBatchSize")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "enabled")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "mercuryEndpoint")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "eventBatchSize")

    @Volatile
    private var constructorRef: Constructor<ConfigMercuryAnalyticsPlugin>? = null

    override fun fromJson(reader: JsonReader): ConfigMercuryAnalyticsPlugin {
        // These are placeholders that reach the constructor only while their mask bit is still
        // set, and there the defaults replace them.
        var enabled: Boolean? = false
        var mercuryEndpoint: String? = null
        var eventBatchSize: Int? = 0
        // Each cleared bit marks a property that was read from JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here rather than falling back to the
                    // default value.
                    if (enabled == null) {
                        throw Util.unexpectedNull("enabled", "enabled", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    mercuryEndpoint = stringAdapter.fromJson(reader)
                    if (mercuryEndpoint == null) {
                        throw Util.unexpectedNull("mercuryEndpoint", "mercuryEndpoint",
                            reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    eventBatchSize = intAdapter.fromJson(reader)
                    if (eventBatchSize == null) {
                        throw Util.unexpectedNull("eventBatchSize", "eventBatchSize",
                            reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all three bits leaves -8. For example, {"enabled":true} leaves -2, so the
        // reflective path supplies mercuryEndpoint "" and eventBatchSize 25.
        return if (mask0 == 0xfffffff8.toInt()) {
            ConfigMercuryAnalyticsPlugin(
                enabled!!,
                mercuryEndpoint as String,
                eventBatchSize!!
            )
        } else {
            // The parameters are the three properties, then the int mask, then the marker,
            // matching the synthetic default-argument constructor.
            val localConstructor: Constructor<ConfigMercuryAnalyticsPlugin> = this.constructorRef ?: ConfigMercuryAnalyticsPlugin::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                enabled,
                mercuryEndpoint,
                eventBatchSize,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ConfigMercuryAnalyticsPlugin?) {
        // Null is refused here; callers who need null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("mercuryEndpoint")
        stringAdapter.toJson(writer, value_.mercuryEndpoint)
        writer.name("eventBatchSize")
        intAdapter.toJson(writer, value_.eventBatchSize)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ConfigMercuryAnalyticsPlugin)"
}
