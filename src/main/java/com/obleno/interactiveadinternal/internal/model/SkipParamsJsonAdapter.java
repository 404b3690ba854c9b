/*
 * Converts SkipParams to and from a JSON object with the single key skipOffsetInMillis, reading
 * and writing it through Moshi's int adapter. While reading, a mask records whether that key was
 * seen. If it was, the one-argument constructor is called directly. If not, a mask-taking
 * constructor is found by reflection, cached in constructorRef, and given the placeholder 0 with
 * the mask marking the field absent.
 */
package com.obleno.interactiveadinternal.internal.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

public final class SkipParamsJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;
    public final JsonAdapter intAdapter;


    public SkipParamsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options readerOptions = JsonReader.Options.of("skipOffsetInMillis");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"skipOffsetInMillis\")");
        this.options = readerOptions;
        JsonAdapter intTypeAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "skipOffsetInMillis");
        Intrinsics.checkNotNullExpressionValue(intTypeAdapter, "moshi.adapter(Int::class\u2026    \"skipOffsetInMillis\")");
        this.intAdapter = intTypeAdapter;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        writeSkipParams(writer, (SkipParams) value);
    }

    @Override
    public final SkipParams fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Integer skipOffsetInMillis = 0;
            reader.beginObject();
            // -1 means the key has not been read yet. Reading it sets the mask to -2, which clears
            // bit 0.
            int mask = -1;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                // Because options holds only one name, selectName can return just 0 or -1. A
                // result of -1 marks an unknown key, which is skipped below together with its
                // value.
                if (index != -1) {
                    if (index == 0) {
                        skipOffsetInMillis = (Integer) this.intAdapter.fromJson(reader);
                        // A JSON null is rejected with a JsonDataException that names the key and
                        // the reader's path, since the constructor takes an int.
                        if (skipOffsetInMillis != null) {
                            // The mask is assigned rather than and-ed because only one bit is in
                            // use. A repeated key gives the same -2, and its later value wins.
                            mask = -2;
                        } else {
                            JsonDataException skipOffsetError = Util.unexpectedNull("skipOffsetInMillis", "skipOffsetInMillis", reader);
                            Intrinsics.checkNotNullExpressionValue(skipOffsetError, "unexpectedNull(\"skipOffs…pOffsetInMillis\", reader)");
                            throw skipOffsetError;
                        }
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Example: {"skipOffsetInMillis":500} gives -2 and calls new SkipParams(500) directly.
            // An empty object {} leaves the mask at -1 and takes the reflective path below.
            if (mask == -2) {
                return new SkipParams(skipOffsetInMillis.intValue());
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The parameters are the int field, an int for the mask and Moshi's
                // default-constructor marker class. If no constructor matches,
                // NoSuchMethodException is thrown.
                constructor = SkipParams.class.getDeclaredConstructor(new Class[]{Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "SkipParams::class.java.g\u2026his.constructorRef = it }");
            }
            // The trailing null fills the marker parameter. The mask of -1 marks
            // skipOffsetInMillis as absent, so the placeholder 0 is passed with it.
            Object instance = constructor.newInstance(new Object[]{skipOffsetInMillis, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (SkipParams) instance;
        } catch (Throwable thrown) {
            // Any throwable, such as JsonDataException or an exception from reflection, is
            // rethrown as the same object without wrapping.
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Cached mask-taking constructor. It is volatile so a reference stored by one thread is
     * visible to other threads.
     */
    public volatile Constructor constructorRef;

    public final void writeSkipParams(JsonWriter writer, SkipParams params) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws here instead of being written as JSON null.
        if (params == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("skipOffsetInMillis");
        this.intAdapter.toJson(writer, Integer.valueOf(params.getSkipOffsetInMillis()));
        writer.endObject();
    }

    @Override
    public final String toString() {
        // The capacity of 32 equals the length of "GeneratedJsonAdapter(SkipParams)": 21 + 10 + 1
        // characters.
        StringBuilder sb = new StringBuilder(32);
        sb.append("GeneratedJsonAdapter(");
        sb.append("SkipParams");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
