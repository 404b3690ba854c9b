/*
 * Reads and writes BrowseParams as a JSON object with one required string key, "url". The
 * constructor prepares the name matcher and a String delegate. fromJson scans the object's names,
 * reads url through the delegate and skips every other key. After endObject it builds the params
 * or throws. toJson writes the url key and refuses a null value.
 */
package com.obleno.interactiveadinternal.internal.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class BrowseParamsJsonAdapter extends JsonAdapter<BrowseParams> {
    public final JsonReader.Options options;
    public final JsonAdapter<String> urlAdapter;

    public BrowseParamsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is "url"; selectName returns -1 for any other name.
        JsonReader.Options of = JsonReader.Options.of("url");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"url\")");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "url");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl… emptySet(),\n      \"url\")");
        this.urlAdapter = adapter;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final BrowseParams fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String url = null;
        while (jsonReader.hasNext()) {
            int selectName = jsonReader.selectName(this.options);
            // For an unknown key the name and the value are both skipped, so extra fields are
            // ignored.
            if (selectName == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (selectName == 0 && (url = this.urlAdapter.fromJson(jsonReader)) == null) {
                JsonDataException unexpectedNull = Util.unexpectedNull("url", "url", jsonReader);
                Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"url\", \"url\", reader)");
                throw unexpectedNull;
            }
        }
        jsonReader.endObject();
        // A missing key ends here. For example, {"href":"x"} throws a missing-property error for
        // url.
        if (url != null) {
            return new BrowseParams(url);
        }
        JsonDataException missingProperty = Util.missingProperty("url", "url", jsonReader);
        Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"url\", \"url\", reader)");
        throw missingProperty;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, BrowseParams browseParams) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        // A null argument throws; callers that need JSON null must wrap the adapter with
        // nullSafe().
        if (browseParams != null) {
            jsonWriter.beginObject();
            jsonWriter.name("url");
            this.urlAdapter.toJson(jsonWriter, browseParams.url);
            jsonWriter.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 34 is the exact length of the fixed adapter name.
        StringBuilder sb = new StringBuilder(34);
        sb.append("GeneratedJsonAdapter(BrowseParams)");
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
