/*
 * Converts a JSON array of one-key objects into a map from each key to a list of strings, and back
 * again. Moshi calls the annotated methods once this adapter is registered. toJson writes one
 * object for each list item, so a round trip keeps the grouping.
 */
package com.obleno.interactiveadinternal.internal.model.helper

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Adapter to parse the trackingEvents (like:  <"close": [https://tracker.example/click, https://www.ads.example/click]>) objects by key-value.
 * Default Moshi parses objects by key-array (one key => multiple values).
 */
class TrackingEventsAdapter {

    @FromJson
    fun fromJson(jsonReader: JsonReader): Map<String, List<String>> {
        val map: MutableMap<String, MutableList<String>> = HashMap()

        jsonReader.beginArray()

        while (jsonReader.hasNext()) {
            jsonReader.beginObject()

            val key = jsonReader.nextName()
            val value = jsonReader.readJsonValue()

            // Repeated keys add to the same list, so [{"close":"a"},{"close":"b"}] gives close ->
            // [a, b]. Each value must be a JSON string, or the cast throws.
            val list = map[key] ?: mutableListOf()
            list.add(value as String)
            map[key] = list

            jsonReader.endObject()
        }

        jsonReader.endArray()
        return map
    }

    @ToJson
    fun toJson(writer: JsonWriter, value: Map<String, List<String>>?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginArray()
        for (entry in value.entries) {
            for (item in entry.value) {
                writer.beginObject()
                writer.name(entry.key)
                writer.value(item)
                writer.endObject()
            }
        }
        writer.endArray()
    }
}
