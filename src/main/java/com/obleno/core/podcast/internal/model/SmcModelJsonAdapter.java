/*
 * Reads and writes SmcModel as a JSON object with one required key, "metadata-list". The
 * constructor resolves a name matcher and a delegate adapter for List<Map<String,String>> once.
 * fromJson loops over the object's names, hands the matching value to the delegate and skips every
 * other key. After endObject it either builds the model or throws. toJson writes the single key
 * through the same delegate and refuses a null model.
 */
package com.obleno.core.podcast.internal.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class SmcModelJsonAdapter extends JsonAdapter<SmcModel> {
    /**
     * Does all the list and map work; this adapter only handles the surrounding object and the
     * null checks.
     */
    public final JsonAdapter<List<? extends Map<String, String>>> metadataListAdapter;
    public final JsonReader.Options options;

    public SmcModelJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 of these options is "metadata-list"; selectName returns that index on a match
        // and -1 for any other name.
        JsonReader.Options of = JsonReader.Options.of("metadata-list");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"metadata-list\")");
        this.options = of;
        // The empty set means no qualifier annotations, and the last argument is the property name
        // that Moshi uses in its error messages.
        JsonAdapter<List<? extends Map<String, String>>> adapter = moshi.adapter(Types.newParameterizedType(List.class, Types.newParameterizedType(Map.class, String.class, String.class)), SetsKt.emptySet(), "metadataList");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…ptySet(), \"metadataList\")");
        this.metadataListAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final SmcModel fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        List<? extends Map<String, String>> metadataList = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // For an unknown key both the name and the value are skipped, so extra fields in the
            // payload do not make parsing fail.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0) {
                // A repeated key overwrites the earlier list.
                metadataList = this.metadataListAdapter.fromJson(jsonReader);
                // An explicit JSON null is rejected here, which is a different error from an
                // absent key; the absent case is caught after the loop.
                if (metadataList == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("metadataList", "metadata-list", jsonReader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"metadata… \"metadata-list\", reader)");
                    throw unexpectedNull;
                }
            }
        }
        jsonReader.endObject();
        // A null here means the key never appeared. For example, {} throws a missing-property
        // error that names both metadataList and metadata-list.
        if (metadataList != null) {
            return new SmcModel(metadataList);
        }
        JsonDataException missingProperty = Util.missingProperty("metadataList", "metadata-list", jsonReader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"metadat…ist\",\n            reader)");
        throw missingProperty;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, SmcModel smcModel) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null model throws instead of writing JSON null; callers that need null must wrap the
        // adapter with nullSafe().
        if (smcModel != null) {
            jsonWriter.beginObject();
            jsonWriter.name("metadata-list");
            this.metadataListAdapter.toJson(jsonWriter, smcModel.metadataList);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 30 is the exact length of the fixed adapter name.
        StringBuilder sb = new StringBuilder(30);
        sb.append("GeneratedJsonAdapter(SmcModel)");
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
