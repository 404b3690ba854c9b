/*
 * Converts JSON objects with three required integer fields, "max-buffer-size", "start" and
 * "latest", to and from DvrBufferInfo, using one Moshi long adapter for all three. fromJson
 * gathers the values into boxed locals, where null means not yet seen. An explicit JSON null fails
 * as soon as it is read, and a missing field fails after the object closes. The missing-field
 * checks run in the order max-buffer-size, start, latest, so only the first absent one is
 * reported. toJson writes the three fields in that same order.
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

public final class DvrBufferInfoJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;
    public final JsonAdapter longAdapter;

    public DvrBufferInfoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The indices 0, 1 and 2 of this table select the three branches in fromJson.
        JsonReader.Options options = JsonReader.Options.of("max-buffer-size", "start",
                "latest");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"max-buffer-size\", \"start\",\n      \"latest\")");
        this.options = options;
        // Long.TYPE gives the adapter for primitive long, shared by all three fields even though
        // only "maxBufferSize" is named here.
        this.longAdapter = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "maxBufferSize");
    }

    @Override
    public final String toString() {
        // 35 is the exact length of the literal that follows.
        StringBuilder builder = new StringBuilder(35);
        builder.append("GeneratedJsonAdapter(DvrBufferInfo)");
        Intrinsics.checkNotNullExpressionValue(builder.toString(), "StringBuilder(capacity).…builderAction).toString()");
        return builder.toString();
    }

    @Override
    public final DvrBufferInfo fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Long maxBufferSize = null;
        Long start = null;
        Long latest = null;
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            // Unknown names and their values are skipped, so extra fields do not fail the read.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                // A repeated key overwrites the earlier value; the last one read is kept.
                maxBufferSize = (Long) longAdapter.fromJson(reader);
                if (maxBufferSize == null) {
                    JsonDataException exception =
                            Util.unexpectedNull("maxBufferSize", "max-buffer-size",
                                    reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"maxBuffe…max-buffer-size\", reader)");
                    throw exception;
                }
            } else if (index == 1) {
                start = (Long) longAdapter.fromJson(reader);
                if (start == null) {
                    JsonDataException exception = Util.unexpectedNull("start", "start", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"start\", …art\",\n            reader)");
                    throw exception;
                }
            } else if (index == 2) {
                latest = (Long) longAdapter.fromJson(reader);
                if (latest == null) {
                    JsonDataException exception = Util.unexpectedNull("latest", "latest", reader);
                    Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"latest\",…est\",\n            reader)");
                    throw exception;
                }
            }
        }
        reader.endObject();
        // Each boxed value is checked before it is unboxed, so a missing field raises
        // missingProperty and never a NullPointerException.
        if (maxBufferSize == null) {
            JsonDataException exception = Util.missingProperty("maxBufferSize", "max-buffer-size",
                    reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"maxBuff…max-buffer-size\", reader)");
            throw exception;
        }
        long maxBufferSizeValue = maxBufferSize.longValue();
        if (start == null) {
            JsonDataException exception = Util.missingProperty("start", "start", reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"start\", \"start\", reader)");
            throw exception;
        }
        long startValue = start.longValue();
        // Only when all three values are present is the object built.
        if (latest != null) {
            return new DvrBufferInfo(maxBufferSizeValue, startValue, latest.longValue());
        }
        JsonDataException exception = Util.missingProperty("latest", "latest", reader);
        Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"latest\", \"latest\", reader)");
        throw exception;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value_) throws IOException {
        writeDvrBufferInfo(writer, (DvrBufferInfo) value_);
    }

    public final void writeDvrBufferInfo(JsonWriter writer, DvrBufferInfo value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null values are rejected here; writing null needs the adapter wrapped with nullSafe().
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("max-buffer-size");
        // The getters' values pass through the same long adapter that reads them.
        longAdapter.toJson(writer, value.getMaxBufferSize());
        writer.name("start");
        longAdapter.toJson(writer, value.getStart());
        writer.name("latest");
        longAdapter.toJson(writer, value.getLatest());
        writer.endObject();
    }
}
