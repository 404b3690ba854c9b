/*
 * Converts Params to an empty JSON object, and reads any JSON object back as a new Params while
 * discarding every key and value inside it. toJson() casts the value and calls writeParams(),
 * which throws for a null value.
 */
package com.obleno.interactiveadinternal.internal.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class ParamsJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;

    public ParamsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // With no names in the table, selectName() can only return -1, so every key goes to the
        // skip branch.
        JsonReader.Options options = JsonReader.Options.of();
        Intrinsics.checkNotNullExpressionValue(options, "of()");
        this.options = options;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeParams(writer, (Params) value);
    }

    @Override
    public Params fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The input must still be an object. An array or a JSON null fails here even though its
        // contents would be ignored.
        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.selectName(this.options) == -1) {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // A fresh instance is returned for every call, and the input never affects what it holds.
        return new Params();
    }

    public final void writeParams(JsonWriter writer, Params params) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (params != null) {
            writer.beginObject();
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // The capacity 28 is the exact length of GeneratedJsonAdapter(Params).
        StringBuilder sb = new StringBuilder(28);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Params");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
