/*
 * Converts ShakeParams to and from a JSON object with five keys, using Moshi adapters for int,
 * long and boolean values that the constructor looks up once and keeps. While reading, fromJson
 * fills five local values and a bit mask, and each key it reads clears one bit of that mask. Keys
 * it does not know are skipped. When all five keys were read, the object is built with the plain
 * five-argument constructor. Otherwise a constructor that also takes the mask is found by
 * reflection, cached in constructorRef and called. Writing emits all five keys in the same order
 * as options.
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

public final class ShakeParamsJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;
    /**
     * One adapter serves both shakesCount and frequency. The label "shakeCount" used for the
     * lookup differs from the JSON key "shakesCount".
     */
    public final JsonAdapter intAdapter;
    /**
     * One adapter serves both extendableTimeInMillis and initialInactivityTimeInMillis.
     */
    public final JsonAdapter longAdapter;
    public final JsonAdapter booleanAdapter;


    public ShakeParamsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The case indices in fromJson() follow this order, from shakesCount at 0 to vibrate at 4.
        // Reordering these names without reordering the cases would put values into the wrong
        // fields.
        JsonReader.Options readerOptions = JsonReader.Options.of("shakesCount", "frequency", "extendableTimeInMillis", "initialInactivityTimeInMillis", "vibrate");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"shakesCount\", \"frequ\u2026TimeInMillis\", \"vibrate\")");
        this.options = readerOptions;
        JsonAdapter intTypeAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "shakeCount");
        Intrinsics.checkNotNullExpressionValue(intTypeAdapter, "moshi.adapter(Int::class\u2026et(),\n      \"shakeCount\")");
        this.intAdapter = intTypeAdapter;
        JsonAdapter longTypeAdapter = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "extendableTimeInMillis");
        Intrinsics.checkNotNullExpressionValue(longTypeAdapter, "moshi.adapter(Long::clas\u2026\"extendableTimeInMillis\")");
        this.longAdapter = longTypeAdapter;
        JsonAdapter booleanTypeAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "vibrate");
        Intrinsics.checkNotNullExpressionValue(booleanTypeAdapter, "moshi.adapter(Boolean::c\u2026tySet(),\n      \"vibrate\")");
        this.booleanAdapter = booleanTypeAdapter;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        // A value that is not a ShakeParams fails this cast with ClassCastException before
        // anything is written.
        writeShakeParams(writer, (ShakeParams) value);
    }

    @Override
    public final ShakeParams fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // These start values are used only by the reflective constructor, for keys that were
            // absent, and always alongside a set mask bit.
            Integer shakeCount = 0;
            reader.beginObject();
            // Bits 0 to 4 stand for shakesCount through vibrate in options order. The start value
            // of -1 has every bit set, meaning nothing has been read yet.
            int mask = -1;
            Integer frequency = shakeCount;
            Long extendableTimeInMillis = 0L;
            Long initialInactivityTimeInMillis = extendableTimeInMillis;
            Boolean vibrate = Boolean.FALSE;
            while (reader.hasNext()) {
                // selectName returns the key's index in options, or -1 for a name that is not in
                // the list.
                switch (reader.selectName(this.options)) {
                    case -1:
                        // The name and its value are both skipped so the reader lands on the next
                        // key. Unknown keys, including ones holding nested objects or arrays, are
                        // therefore ignored.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        shakeCount = (Integer) this.intAdapter.fromJson(reader);
                        // A JSON null is rejected rather than stored, since the constructor takes
                        // an int. Util.unexpectedNull builds a JsonDataException naming the
                        // property shakeCount, the key shakesCount and the reader's path.
                        if (shakeCount != null) {
                            // -2 is ~1, so this clears bit 0. A repeated key clears the bit again
                            // harmlessly, and its later value replaces the earlier one.
                            mask &= -2;
                            break;
                        } else {
                            JsonDataException shakeCountError = Util.unexpectedNull("shakeCount", "shakesCount", reader);
                            Intrinsics.checkNotNullExpressionValue(shakeCountError, "unexpectedNull(\"shakeCou\u2026   \"shakesCount\", reader)");
                            throw shakeCountError;
                        }
                    case 1:
                        frequency = (Integer) this.intAdapter.fromJson(reader);
                        if (frequency != null) {
                            // -3 clears bit 1. The cases below clear bits 2, 3 and 4 with -5, -9
                            // and -17.
                            mask &= -3;
                            break;
                        } else {
                            JsonDataException frequencyError = Util.unexpectedNull("frequency", "frequency", reader);
                            Intrinsics.checkNotNullExpressionValue(frequencyError, "unexpectedNull(\"frequenc\u2026     \"frequency\", reader)");
                            throw frequencyError;
                        }
                    case 2:
                        extendableTimeInMillis = (Long) this.longAdapter.fromJson(reader);
                        if (extendableTimeInMillis != null) {
                            mask &= -5;
                            break;
                        } else {
                            JsonDataException extendableTimeError = Util.unexpectedNull("extendableTimeInMillis", "extendableTimeInMillis", reader);
                            Intrinsics.checkNotNullExpressionValue(extendableTimeError, "unexpectedNull(\"extendab\u2026bleTimeInMillis\", reader)");
                            throw extendableTimeError;
                        }
                    case 3:
                        initialInactivityTimeInMillis = (Long) this.longAdapter.fromJson(reader);
                        if (initialInactivityTimeInMillis != null) {
                            mask &= -9;
                            break;
                        } else {
                            JsonDataException initialInactivityTimeError = Util.unexpectedNull("initialInactivityTimeInMillis", "initialInactivityTimeInMillis", reader);
                            Intrinsics.checkNotNullExpressionValue(initialInactivityTimeError, "unexpectedNull(\"initialI…ityTimeInMillis\", reader)");
                            throw initialInactivityTimeError;
                        }
                    case 4:
                        vibrate = (Boolean) this.booleanAdapter.fromJson(reader);
                        if (vibrate != null) {
                            mask &= -17;
                            break;
                        } else {
                            JsonDataException vibrateError = Util.unexpectedNull("vibrate", "vibrate", reader);
                            Intrinsics.checkNotNullExpressionValue(vibrateError, "unexpectedNull(\"vibrate\"…       \"vibrate\", reader)");
                            throw vibrateError;
                        }
                }
            }
            reader.endObject();
            // -32 is -1 with the low five bits cleared, so this holds only when each of the five
            // keys was read at least once.
            if (mask == -32) {
                return new ShakeParams(shakeCount.intValue(), frequency.intValue(), extendableTimeInMillis.longValue(),
                    initialInactivityTimeInMillis.longValue(), vibrate.booleanValue());
            }
            // The volatile field is read once into a local so the null check and the later call
            // use the same reference.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                Class<Integer> intClass = Integer.TYPE;
                // The parameter list is the five field types, then an int for the mask, then
                // Moshi's default-constructor marker class. If ShakeParams declares no constructor
                // with exactly these types, getDeclaredConstructor throws NoSuchMethodException.
                constructor = ShakeParams.class.getDeclaredConstructor(new Class[]{intClass, intClass,
                    Long.TYPE, Long.TYPE, Boolean.TYPE, intClass, Util.DEFAULT_CONSTRUCTOR_MARKER});
                // Two threads may both find the field null and both look the constructor up before
                // either stores it. That only repeats the lookup.
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "ShakeParams::class.java.\u2026his.constructorRef = it }");
            }
            // Example: {"shakesCount":3} leaves mask at -2 with bits 1 to 4 still set. The
            // constructor then gets 3 and the placeholders 0, 0L, 0L and false, with the mask
            // marking those four as absent. The trailing null fills the marker parameter.
            Object instance = constructor.newInstance(new Object[]{shakeCount, frequency, extendableTimeInMillis, initialInactivityTimeInMillis,
                vibrate, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (ShakeParams) instance;
        } catch (Throwable thrown) {
            // Every throwable is rethrown as the same object without wrapping, so this method
            // needs no throws clause. That covers JsonDataException, IOException from the reader
            // and exceptions from reflection or from newInstance.
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Holds the mask-taking constructor once it has been found. It is volatile so a reference
     * stored by one thread is visible to other threads.
     */
    public volatile Constructor constructorRef;

    /**
     * Does the writing for toJson, with the value already cast to ShakeParams.
     */
    public final void writeShakeParams(JsonWriter writer, ShakeParams params) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws here instead of being written as JSON null, so the getters below
        // never run on null.
        if (params == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All five keys are always written, so output read back by fromJson() always takes the direct
        // constructor path.
        writer.beginObject();
        writer.name("shakesCount");
        this.intAdapter.toJson(writer, Integer.valueOf(params.getShakeCount()));
        writer.name("frequency");
        this.intAdapter.toJson(writer, Integer.valueOf(params.getFrequency()));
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
        // The capacity of 33 is exactly the length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 11 for "ShakeParams" and 1 for the closing parenthesis.
        StringBuilder sb = new StringBuilder(33);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ShakeParams");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is. The
        // RuntimeException return type exists only so callers can write throw sneakyThrow(...),
        // and the method never returns normally.
        throw (T) thrown;
    }

}
