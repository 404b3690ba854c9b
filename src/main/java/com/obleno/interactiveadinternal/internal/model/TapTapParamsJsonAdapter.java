/*
 * Converts TapTapParams to and from a JSON object with the keys extendableTimeInMillis,
 * initialInactivityTimeInMillis and vibrate, using Moshi's long and boolean adapters looked up
 * once in the constructor. Reading clears one mask bit per key read, skips unknown keys and throws
 * JsonDataException on a JSON null. With all three keys present, the three-argument constructor is
 * called directly. Otherwise a mask-taking constructor is looked up by reflection, cached in
 * constructorRef, and given placeholders for the missing keys.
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

public final class TapTapParamsJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;
    /**
     * One adapter serves both time keys.
     */
    public final JsonAdapter longAdapter;
    public final JsonAdapter booleanAdapter;


    public TapTapParamsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The case indices in fromJson() follow this order, from 0 to 2.
        JsonReader.Options readerOptions = JsonReader.Options.of("extendableTimeInMillis", "initialInactivityTimeInMillis", "vibrate");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"extendableTimeInMill…TimeInMillis\", \"vibrate\")");
        this.options = readerOptions;
        JsonAdapter longTypeAdapter = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "extendableTimeInMillis");
        Intrinsics.checkNotNullExpressionValue(longTypeAdapter, "moshi.adapter(Long::clas\u2026\"extendableTimeInMillis\")");
        this.longAdapter = longTypeAdapter;
        JsonAdapter booleanTypeAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "vibrate");
        Intrinsics.checkNotNullExpressionValue(booleanTypeAdapter, "moshi.adapter(Boolean::c\u2026tySet(),\n      \"vibrate\")");
        this.booleanAdapter = booleanTypeAdapter;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        // A value that is not a TapTapParams fails this cast with ClassCastException before
        // anything is written.
        writeTapTapParams(writer, (TapTapParams) value);
    }

    @Override
    public final TapTapParams fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // The placeholders 0L and false are used only by the reflective constructor, for keys
            // that were absent.
            Long extendableTimeInMillis = 0L;
            Long initialInactivityTimeInMillis = extendableTimeInMillis;
            Boolean vibrate = Boolean.FALSE;
            reader.beginObject();
            // Bits 0, 1 and 2 stand for the three keys in options order, and the masks -2, -3 and
            // -5 clear them. A repeated key clears the same bit again, and its last value wins.
            int mask = -1;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        // The name and its value are both skipped so the reader lands on the next
                        // key, whatever the value's shape.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        extendableTimeInMillis = (Long) this.longAdapter.fromJson(reader);
                        // A JSON null is rejected with a JsonDataException naming the property,
                        // the key and the reader's path, since the constructor takes a primitive
                        // long.
                        if (extendableTimeInMillis != null) {
                            mask &= -2;
                            break;
                        } else {
                            JsonDataException extendableTimeError = Util.unexpectedNull("extendableTimeInMillis", "extendableTimeInMillis", reader);
                            Intrinsics.checkNotNullExpressionValue(extendableTimeError, "unexpectedNull(\"extendab…bleTimeInMillis\", reader)");
                            throw extendableTimeError;
                        }
                    case 1:
                        initialInactivityTimeInMillis = (Long) this.longAdapter.fromJson(reader);
                        if (initialInactivityTimeInMillis != null) {
                            mask &= -3;
                            break;
                        } else {
                            JsonDataException initialInactivityTimeError = Util.unexpectedNull("initialInactivityTimeInMillis", "initialInactivityTimeInMillis", reader);
                            Intrinsics.checkNotNullExpressionValue(initialInactivityTimeError, "unexpectedNull(\"initialI…ityTimeInMillis\", reader)");
                            throw initialInactivityTimeError;
                        }
                    case 2:
                        vibrate = (Boolean) this.booleanAdapter.fromJson(reader);
                        if (vibrate != null) {
                            mask &= -5;
                            break;
                        } else {
                            JsonDataException vibrateError = Util.unexpectedNull("vibrate", "vibrate", reader);
                            Intrinsics.checkNotNullExpressionValue(vibrateError, "unexpectedNull(\"vibrate\"…       \"vibrate\", reader)");
                            throw vibrateError;
                        }
                }
            }
            reader.endObject();
            // -8 is -1 with the low three bits cleared. Example: {"vibrate":true,"extra":1} skips
            // "extra" and clears only bit 2, giving -5. The reflective path then runs with 0L for
            // both times, marked absent.
            if (mask == -8) {
                return new TapTapParams(extendableTimeInMillis.longValue(), initialInactivityTimeInMillis.longValue(),
                    vibrate.booleanValue());
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter list is the three field types, then an int for the mask, then
                // Moshi's default-constructor marker class. If no constructor matches,
                // NoSuchMethodException is thrown.
                constructor = TapTapParams.class.getDeclaredConstructor(new Class[]{Long.TYPE, Long.TYPE,
                    Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                // Two threads may both look the constructor up before either stores it, which only
                // repeats the lookup.
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "TapTapParams::class.java\u2026his.constructorRef = it }");
            }
            // The trailing null fills the marker parameter, and the mask tells which of the three
            // arguments were not read.
            Object instance = constructor.newInstance(new Object[]{extendableTimeInMillis, initialInactivityTimeInMillis, vibrate,
                Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (TapTapParams) instance;
        } catch (Throwable thrown) {
            // Any throwable, including JsonDataException, IOException and exceptions from
            // reflection, is rethrown as the same object without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Cached mask-taking constructor. It is volatile so a reference stored by one thread is
     * visible to other threads.
     */
    public volatile Constructor constructorRef;

    public final void writeTapTapParams(JsonWriter writer, TapTapParams params) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws here instead of being written as JSON null, so the getters below
        // never run on null.
        if (params == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All three keys are always written, so output read back by fromJson() always takes the direct
        // constructor path.
        writer.beginObject();
        writer.name("extendableTimeInMillis");
        this.longAdapter.toJson(writer, Long.valueOf(params.getExtendableTimeInMillis()));
        writer.name("initialInactivityTimeInMillis");
        this.longAdapter.toJson(writer, Long.valueOf(params.getInitialInactivityTimeInMillis()));
        writer.name("vibrate");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(params.getVibrate()));
        writer.endObject();
    }

    @Override
    public final String toString() {
        // The capacity of 34 equals the length of "GeneratedJsonAdapter(TapTapParams)": 21 + 12 +
        // 1 characters.
        StringBuilder sb = new StringBuilder(34);
        sb.append("GeneratedJsonAdapter(");
        sb.append("TapTapParams");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
