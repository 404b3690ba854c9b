/*
 * Converts DownloadImageParams to and from a JSON object whose keys imageURL, imageTitle and
 * imageDescription map to the imageUrl, imageTitle and imageDescription properties. A single
 * String adapter, resolved from Moshi in the constructor, reads and writes all three values.
 * Reading records in a bit mask which keys appeared. If all three appear it builds the object
 * directly; otherwise it uses a cached constructor that takes the mask and fills absent properties
 * with defaults.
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

public final class DownloadImageParamsJsonAdapter extends JsonAdapter {
    /**
     * The switch in fromJson assumes this index order: imageURL is 0, imageTitle is 1 and
     * imageDescription is 2.
     */
    public final JsonReader.Options options;
    /**
     * One String adapter serves all three fields in both directions.
     */
    public final JsonAdapter stringAdapter;
    /**
     * Looked up on the first read that lacks a key. It stays null as long as every input carries
     * all three keys.
     */
    public volatile Constructor<DownloadImageParams> constructorRef;

    public DownloadImageParamsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("imageURL", "imageTitle", "imageDescription");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"imageURL\", \"imageTit…      \"imageDescription\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "imageUrl");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…  emptySet(), \"imageUrl\")");
        this.stringAdapter = adapter;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value_) throws IOException {
        writeDownloadImageParams(writer, (DownloadImageParams) value_);
    }

    @Override
    public final DownloadImageParams fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each property read from JSON clears its bit; untouched bits select the constructor defaults.
            int mask = -1;
            // No null checks follow the reads. A JSON null for a key therefore arrives as null
            // with that key's bit cleared. A missing key differs: its bit stays set, so the
            // constructor uses the default.
            String imageUrl = null;
            String imageTitle = null;
            String imageDescription = null;
            while (reader.hasNext()) {
                // Cases 0, 1 and 2 clear bits 0, 1 and 2 using -2, -3 and -5. Case -1 is an
                // unknown key, which is skipped along with its value.
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        imageUrl = (String) this.stringAdapter.fromJson(reader);
                        mask &= -2;
                        break;
                    case 1:
                        imageTitle = (String) this.stringAdapter.fromJson(reader);
                        mask &= -3;
                        break;
                    case 2:
                        imageDescription = (String) this.stringAdapter.fromJson(reader);
                        mask &= -5;
                        break;
                }
            }

            reader.endObject();
            // Clearing all three bits leaves -8. Example: with only imageURL present, -1 & -2 =
            // -2, so the mask constructor sees bits 1 and 2 set and uses defaults for the title
            // and description.
            if (mask == -8) {
                return new DownloadImageParams(imageUrl, imageTitle, imageDescription);
            } else {
                Constructor localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // The parameter types are three Strings, then the int mask, then the marker
                    // class. The lookup is reflective, and any failure surfaces through
                    // sneakyThrow.
                    Class[] parameterTypes = new Class[]{String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                    localConstructor = DownloadImageParams.class.getDeclaredConstructor(parameterTypes);
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "DownloadImageParams::cla…his.constructorRef = it }");
                }

                // The null fills the marker parameter.
                Object instance = localConstructor.newInstance(imageUrl, imageTitle, imageDescription, mask, null);
                Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst…torMarker */ null\n      )");
                return (DownloadImageParams) instance;
            }
        } catch (Throwable throwable) {
            // Reflection and reader exceptions pass through unchanged rather than being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String toString() {
        // 41 = 21 prefix characters + 19 for the class name + 1 parenthesis.
        StringBuilder builder = new StringBuilder(41);
        builder.append("GeneratedJsonAdapter(");
        builder.append("DownloadImageParams");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    public final void writeDownloadImageParams(JsonWriter writer, DownloadImageParams value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null input throws instead of producing JSON null.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            // The JSON key is spelled imageURL while the getter is getImageUrl. Reading and
            // writing both use the uppercase spelling.
            writer.name("imageURL");
            this.stringAdapter.toJson(writer, value_.getImageUrl());
            writer.name("imageTitle");
            this.stringAdapter.toJson(writer, value_.getImageTitle());
            writer.name("imageDescription");
            this.stringAdapter.toJson(writer, value_.getImageDescription());
            writer.endObject();
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally; the unchecked cast removes the checked-exception requirement for
        // callers.
        throw (T) thrown;
    }
}
