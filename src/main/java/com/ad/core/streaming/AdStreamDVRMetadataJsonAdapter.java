/*
 * Converts a JSON object with one required "buffer-info" field to and from AdStreamDVRMetadata,
 * and hands the nested value to a DvrBufferInfo adapter obtained from Moshi. fromJson walks the
 * object's names against a prebuilt options table and skips names it does not know. It throws
 * JsonDataException when the field is an explicit null or is absent. toJson writes that single
 * field back. Both directions depend on options and bufferInfoAdapter, which the constructor
 * builds.
 */
package com.ad.core.streaming;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import java.io.IOException;

public final class AdStreamDVRMetadataJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;
    public final JsonAdapter bufferInfoAdapter;

    public AdStreamDVRMetadataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // "buffer-info" sits at index 0 of this table, and that index is what selectName returns
        // for the key in fromJson.
        JsonReader.Options options = JsonReader.Options.of("buffer-info");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"buffer-info\")");
        this.options = options;
        // An empty qualifier set asks Moshi for the plain DvrBufferInfo adapter.
        this.bufferInfoAdapter = moshi.adapter(DvrBufferInfo.class, SetsKt.emptySet(), "bufferInfo");
    }

    @Override
    public final String toString() {
        // The capacity of 41 equals the length of the literal appended next, so the builder never
        // grows.
        StringBuilder builder = new StringBuilder(41);
        builder.append("GeneratedJsonAdapter(AdStreamDVRMetadata)");
        Intrinsics.checkNotNullExpressionValue(builder.toString(), "StringBuilder(capacity).…builderAction).toString()");
        return builder.toString();
    }

    @Override
    public final AdStreamDVRMetadata fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        DvrBufferInfo bufferInfo = null;
        while (reader.hasNext()) {
            // selectName gives -1 for any name not in options.
            int index = reader.selectName(options);
            if (index == -1) {
                // Skipping both the name and its value leaves the reader on the next name, so
                // unknown fields are ignored rather than failing the read.
                reader.skipName();
                reader.skipValue();
            } else if (index == 0 && (bufferInfo = (DvrBufferInfo) bufferInfoAdapter.fromJson(reader)) == null) {
                JsonDataException exception = Util.unexpectedNull("bufferInfo", "buffer-info", reader);
                Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"bufferIn…\", \"buffer-info\", reader)");
                throw exception;
            }
        }
        reader.endObject();
        // Reaching here with null means the key never appeared, because a null value would already
        // have thrown.
        if (bufferInfo == null) {
            JsonDataException exception = Util.missingProperty("bufferInfo", "buffer-info", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"bufferI…\", \"buffer-info\", reader)");
            throw exception;
        }
        return new AdStreamDVRMetadata(bufferInfo);
    }

    @Override
    public final void toJson(JsonWriter writer, Object value_) throws IOException {
        // A value that is not an AdStreamDVRMetadata fails here with ClassCastException.
        writeDvrMetadata(writer, (AdStreamDVRMetadata) value_);
    }

    public final void writeDvrMetadata(JsonWriter writer, AdStreamDVRMetadata value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null is rejected outright; a nullSafe() wrapper around the adapter is what lets null
        // through.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("buffer-info");
        bufferInfoAdapter.toJson(writer, value.getBufferInfo());
        writer.endObject();
    }
}
