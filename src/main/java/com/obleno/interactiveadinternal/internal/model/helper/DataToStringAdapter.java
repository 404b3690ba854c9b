/*
 * Lets a String hold raw JSON. Reading captures any JSON value (object, array or scalar) as its
 * JSON text, and writing emits that text back as a JSON value instead of a quoted string.
 */
package com.obleno.interactiveadinternal.internal.model.helper;

import kotlin.jvm.internal.Reflection;

import com.squareup.moshi._MoshiKotlinExtensionsKt;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.ToJson;

import java.io.IOException;

import okio.Buffer;

public final class DataToStringAdapter {
    @FromJson
    public final @DataString String fromJson (JsonReader reader) throws IOException {
        // Example: {"a":1} is read as a map holding 1.0 and returned as the text {"a":1.0}, and
        // the JSON string abc comes back with its quotes as "abc".
        Object data = reader.readJsonValue();
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter jsonAdapter = _MoshiKotlinExtensionsKt.adapter(moshi,Reflection.typeOf(Object.class));
        return jsonAdapter.toJson(data);
    }

    @ToJson
    public final void toJson (JsonWriter writer, @DataString String value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        // The text is copied verbatim into the output, so it must already be valid JSON.
        writer.value(new Buffer().writeUtf8(value));
    }
}
