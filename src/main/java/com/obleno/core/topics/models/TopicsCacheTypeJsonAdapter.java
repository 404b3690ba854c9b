/*
 * Maps a cache-type value to and from a single JSON string. Reading passes the string to the
 * type's parser and turns a JSON null into OVERRIDE. Writing emits the type's value string, or
 * JSON null for a null type, so a null written out reads back as OVERRIDE, not as null.
 */
package com.obleno.core.topics.models;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.ToJson;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class TopicsCacheTypeJsonAdapter extends JsonAdapter<TopicsCacheType> {
    @Override // com.squareup.moshi.JsonAdapter
    @FromJson
    public TopicsCacheType fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        if (reader.peek() == JsonReader.Token.NULL) {
            // The null token has to be consumed before returning; otherwise the reader would still
            // be positioned on it.
            reader.nextNull();
            return TopicsCacheType.OVERRIDE;
        }
        TopicsCacheType.TopicsCacheTypeParser topicsCacheTypeParser = TopicsCacheType.parser;
        // nextString also accepts a number token and returns it as text, so a numeric value
        // reaches the parser as a string.
        String nextString = reader.nextString();
        Intrinsics.checkNotNullExpressionValue(nextString, "reader.nextString()");
        return topicsCacheTypeParser.parse(nextString);
    }

    @Override // com.squareup.moshi.JsonAdapter
    @ToJson
    public void toJson(JsonWriter writer, TopicsCacheType value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        writer.value(value != null ? value.getValue() : null);
    }
}
