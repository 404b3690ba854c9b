/*
 * Converts InAppMedia to and from a JSON object with the string keys URL and size, mapped to the
 * url and size properties. The constructor resolves one String adapter from Moshi, and both
 * directions reuse it. Reading records the keys it has seen in a two-bit mask. If both are present
 * it builds the object with the two-argument constructor. Otherwise a cached constructor that
 * takes the mask is found reflectively and fills absent values with defaults.
 */
package com.obleno.interactiveadinternal.internal.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InAppMediaJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;
    /**
     * Null until the first read that lacks a key. Volatile, so a constructor cached by one thread
     * is visible to others.
     */
    public volatile Constructor<InAppMedia> constructorRef;

    public InAppMediaJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // URL is index 0 and size is index 1, which the switch in fromJson depends on. The JSON
        // key is uppercase while the property is url.
        JsonReader.Options options = JsonReader.Options.of("URL", "size");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"URL\", \"size\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "url");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…\n      emptySet(), \"url\")");
        this.stringAdapter = adapter;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value_) throws IOException {
        writeInAppMedia(writer, (InAppMedia) value_);
    }

    @Override
    public final InAppMedia fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each property read from JSON clears its bit; untouched bits select the constructor defaults.
            int mask = -1;
            // A JSON null is accepted for either key and passed on as null with its bit cleared.
            // An omitted key keeps its bit set instead.
            String url = null;
            String size = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        url = (String) this.stringAdapter.fromJson(reader);
                        // -2 clears bit 0 (url); -3 below clears bit 1 (size).
                        mask &= -2;
                        break;
                    case 1:
                        size = (String) this.stringAdapter.fromJson(reader);
                        mask &= -3;
                        break;
                }
            }

            reader.endObject();
            // With two properties, the all-read value is -4 (...11111100), not -8. Example: with
            // only size present, -1 & -3 = -3, bit 0 stays set, and url gets its default through
            // the mask constructor.
            if (mask == -4) {
                return new InAppMedia(url, size);
            } else {
                Constructor localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // The parameter types are two Strings, the int mask and the marker class. A
                    // missing constructor throws NoSuchMethodException through sneakyThrow.
                    Class[] parameterTypes = new Class[]{String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                    localConstructor = InAppMedia.class.getDeclaredConstructor(parameterTypes);
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "InAppMedia::class.java.g…his.constructorRef = it }");
                }

                // The null fills the marker parameter.
                Object instance = localConstructor.newInstance(url, size, mask, null);
                Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst…torMarker */ null\n      )");
                return (InAppMedia) instance;
            }
        } catch (Throwable throwable) {
            // Reader and reflection failures are rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String toString() {
        // 32 = 21 prefix characters + 10 for the class name + 1 parenthesis.
        StringBuilder builder = new StringBuilder(32);
        builder.append("GeneratedJsonAdapter(");
        builder.append("InAppMedia");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    public final void writeInAppMedia(JsonWriter writer, InAppMedia value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null input throws instead of writing JSON null.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("URL");
            this.stringAdapter.toJson(writer, value_.getUrl());
            writer.name("size");
            this.stringAdapter.toJson(writer, value_.getSize());
            writer.endObject();
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally; the unchecked cast lets checked exceptions escape undeclared.
        throw (T) thrown;
    }
}
