/*
 * Converts DownloadPassParams to and from a JSON object whose keys passFileURL, passMimeType and
 * fallbackImageURL map to the passFileUrl, passMimeType and fallbackImageUrl properties. One
 * String adapter, resolved from Moshi in the constructor, serves all three values in both
 * directions. Reading tracks the keys it has seen in a bit mask. If all three appear it builds the
 * object with the plain constructor; otherwise it uses a reflectively found, cached constructor
 * that takes the mask and supplies defaults for absent properties.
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

public final class DownloadPassParamsJsonAdapter extends JsonAdapter {
    /**
     * The switch in fromJson depends on this index order: passFileURL is 0, passMimeType is 1 and
     * fallbackImageURL is 2.
     */
    public final JsonReader.Options options;
    /**
     * Shared by all three properties for reading and writing.
     */
    public final JsonAdapter stringAdapter;
    /**
     * Null until a read arrives that lacks at least one key. Volatile, so a constructor cached by
     * one thread is visible to the others.
     */
    public volatile Constructor<DownloadPassParams> constructorRef;

    public DownloadPassParamsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("passFileURL", "passMimeType", "fallbackImageURL");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"passFileURL\", \"passM…      \"fallbackImageURL\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "passFileUrl");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…mptySet(), \"passFileUrl\")");
        this.stringAdapter = adapter;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value_) throws IOException {
        writeDownloadPassParams(writer, (DownloadPassParams) value_);
    }

    @Override
    public final DownloadPassParams fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each property read from JSON clears its bit; untouched bits select the constructor defaults.
            int mask = -1;
            // Values are not null-checked after reading. A JSON null is passed on as null with its
            // bit cleared, whereas an omitted key keeps its bit set and gets the default.
            String passFileUrl = null;
            String passMimeType = null;
            String fallbackImageUrl = null;
            while (reader.hasNext()) {
                // Cases 0, 1 and 2 clear bits 0, 1 and 2 with -2, -3 and -5. A repeated key
                // overwrites the value and clears the same bit again.
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        passFileUrl = (String) this.stringAdapter.fromJson(reader);
                        mask &= -2;
                        break;
                    case 1:
                        passMimeType = (String) this.stringAdapter.fromJson(reader);
                        mask &= -3;
                        break;
                    case 2:
                        fallbackImageUrl = (String) this.stringAdapter.fromJson(reader);
                        mask &= -5;
                        break;
                }
            }

            reader.endObject();
            // -8 means bits 0 to 2 are all cleared. Example: with passFileURL and passMimeType
            // present but no fallbackImageURL, -1 & -2 & -3 = -4, so only bit 2 stays set and the
            // fallback gets its default.
            if (mask == -8) {
                return new DownloadPassParams(passFileUrl, passMimeType, fallbackImageUrl);
            } else {
                Constructor localConstructor = this.constructorRef;
                if (localConstructor == null) {
                    // The parameter types are three Strings, then an int mask, then the marker
                    // class. If no matching constructor exists, NoSuchMethodException propagates
                    // through sneakyThrow.
                    Class[] parameterTypes = new Class[]{String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER};
                    localConstructor = DownloadPassParams.class.getDeclaredConstructor(parameterTypes);
                    this.constructorRef = localConstructor;
                    Intrinsics.checkNotNullExpressionValue(localConstructor, "DownloadPassParams::clas…his.constructorRef = it }");
                }

                // The null fills the marker parameter.
                Object instance = localConstructor.newInstance(passFileUrl, passMimeType, fallbackImageUrl, mask, null);
                Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst…torMarker */ null\n      )");
                return (DownloadPassParams) instance;
            }
        } catch (Throwable throwable) {
            // Checked and unchecked failures alike leave fromJson unchanged, even though it
            // declares no checked exception.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final String toString() {
        // 40 = 21 prefix characters + 18 for the class name + 1 parenthesis.
        StringBuilder builder = new StringBuilder(40);
        builder.append("GeneratedJsonAdapter(");
        builder.append("DownloadPassParams");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    public final void writeDownloadPassParams(JsonWriter writer, DownloadPassParams value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null input throws instead of writing JSON null.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            // Writes the uppercase URL spellings that options reads, so output read back maps to
            // the same properties.
            writer.name("passFileURL");
            this.stringAdapter.toJson(writer, value_.getPassFileUrl());
            writer.name("passMimeType");
            this.stringAdapter.toJson(writer, value_.getPassMimeType());
            writer.name("fallbackImageURL");
            this.stringAdapter.toJson(writer, value_.getFallbackImageUrl());
            writer.endObject();
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally; the unchecked cast lets checked exceptions pass without a
        // declaration.
        throw (T) thrown;
    }
}
