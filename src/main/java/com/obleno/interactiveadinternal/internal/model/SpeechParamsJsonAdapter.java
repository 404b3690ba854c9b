/*
 * Converts SpeechParams to and from a JSON object with ten keys. The first six fields are two
 * lists, a string, two longs and a boolean; they use nullable adapters and accept JSON null. The
 * last four are primitive longs and booleans, for which null is an error. Reading clears one mask
 * bit per key seen and skips unknown keys. It then calls the plain ten-argument constructor if
 * every key was read, or else a mask-taking constructor found by reflection and cached in
 * constructorRef. Writing hands all ten fields to their adapters in options order.
 */
package com.obleno.interactiveadinternal.internal.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.SetsKt;

public final class SpeechParamsJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;
    public final JsonAdapter listAdapter;
    /**
     * Its element conversion for MultipleKeyWordParams comes from the same Moshi instance.
     */
    public final JsonAdapter multipleKeywordsAdapter;
    public final JsonAdapter stringAdapter;
    /**
     * This adapter reads boxed Long values and is shared by silenceStartPosition and
     * silenceDuration.
     */
    public final JsonAdapter nullableLongAdapter;
    public final JsonAdapter nullableBooleanAdapter;
    /**
     * Shared by extendableTimeInMillis and initialInactivityTimeInMillis.
     */
    public final JsonAdapter primitiveLongAdapter;
    /**
     * Shared by vibrate and isExtendedAd.
     */
    public final JsonAdapter primitiveBooleanAdapter;


    public SpeechParamsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The case indices in fromJson() follow this order, from triggerKeyword at 0 to isExtendedAd at
        // 9.
        JsonReader.Options readerOptions = JsonReader.Options.of("triggerKeyword", "multipleKeywords", "language",
            "silenceStartPosition", "silenceDuration", "variableListening",
            "extendableTimeInMillis", "initialInactivityTimeInMillis", "vibrate", "isExtendedAd");
        Intrinsics.checkNotNullExpressionValue(readerOptions, "of(\"triggerKeyword\",\n   \u2026e\",\n      \"isExtendedAd\")");
        this.options = readerOptions;
        // Types.newParameterizedType builds the List of String type so that Moshi can look up a
        // list adapter with String elements.
        JsonAdapter stringListAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "triggerKeyword");
        Intrinsics.checkNotNullExpressionValue(stringListAdapter, "moshi.adapter(Types.newP\u2026,\n      \"triggerKeyword\")");
        this.listAdapter = stringListAdapter;
        JsonAdapter keywordParamsListAdapter = moshi.adapter(Types.newParameterizedType(List.class, MultipleKeyWordParams.class), SetsKt.emptySet(), "multipleKeywords");
        Intrinsics.checkNotNullExpressionValue(keywordParamsListAdapter, "moshi.adapter(Types.newP\u2026et(), \"multipleKeywords\")");
        this.multipleKeywordsAdapter = keywordParamsListAdapter;
        JsonAdapter stringTypeAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "language");
        Intrinsics.checkNotNullExpressionValue(stringTypeAdapter, "moshi.adapter(String::cl\u2026  emptySet(), \"language\")");
        this.stringAdapter = stringTypeAdapter;
        JsonAdapter boxedLongAdapter = moshi.adapter(Long.class, SetsKt.emptySet(), "silenceStartPosition");
        Intrinsics.checkNotNullExpressionValue(boxedLongAdapter, "moshi.adapter(Long::clas\u2026, \"silenceStartPosition\")");
        this.nullableLongAdapter = boxedLongAdapter;
        JsonAdapter boxedBooleanAdapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "variableListening");
        Intrinsics.checkNotNullExpressionValue(boxedBooleanAdapter, "moshi.adapter(Boolean::c\u2026t(), \"variableListening\")");
        this.nullableBooleanAdapter = boxedBooleanAdapter;
        JsonAdapter longTypeAdapter = moshi.adapter(Long.TYPE, SetsKt.emptySet(), "extendableTimeInMillis");
        Intrinsics.checkNotNullExpressionValue(longTypeAdapter, "moshi.adapter(Long::clas\u2026\"extendableTimeInMillis\")");
        this.primitiveLongAdapter = longTypeAdapter;
        JsonAdapter booleanTypeAdapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "vibrate");
        Intrinsics.checkNotNullExpressionValue(booleanTypeAdapter, "moshi.adapter(Boolean::c\u2026tySet(),\n      \"vibrate\")");
        this.primitiveBooleanAdapter = booleanTypeAdapter;
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        writeSpeechParams(writer, (SpeechParams) value);
    }

    @Override
    public final SpeechParams fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Bits 0 to 9 follow the options order, from triggerKeyword through isExtendedAd. The
            // value -1 means no key has been read yet.
            int mask = -1;
            // The six nullable fields start as null, and the four primitives start as 0L or false.
            // These start values remain only for keys that are never read.
            List triggerKeyword = null;
            List multipleKeywords = null;
            String language = null;
            Long silenceStartPosition = null;
            Long silenceDuration = null;
            Boolean variableListening = null;
            Long extendableTimeInMillis = 0L;
            Long initialInactivityTimeInMillis = extendableTimeInMillis;
            Boolean vibrate = Boolean.FALSE;
            Boolean isExtendedAd = vibrate;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // Cases 0 to 5 have no null check. An explicit JSON null is stored and
                        // still clears its bit, so {"language":null} gives a null language
                        // reported as present. A missing language key instead leaves bit 2 set and
                        // is reported as absent through the mask.
                        triggerKeyword = (List) this.listAdapter.fromJson(reader);
                        mask &= -2;
                        break;
                    case 1:
                        multipleKeywords = (List) this.multipleKeywordsAdapter.fromJson(reader);
                        // Cases 0 to 5 clear bits 0 to 5 with the masks -2, -3, -5, -9, -17 and
                        // -33, one per case.
                        mask &= -3;
                        break;
                    case 2:
                        language = (String) this.stringAdapter.fromJson(reader);
                        mask &= -5;
                        break;
                    case 3:
                        silenceStartPosition = (Long) this.nullableLongAdapter.fromJson(reader);
                        mask &= -9;
                        break;
                    case 4:
                        silenceDuration = (Long) this.nullableLongAdapter.fromJson(reader);
                        mask &= -17;
                        break;
                    case 5:
                        variableListening = (Boolean) this.nullableBooleanAdapter.fromJson(reader);
                        mask &= -33;
                        break;
                    case 6:
                        extendableTimeInMillis = (Long) this.primitiveLongAdapter.fromJson(reader);
                        // From this case on, a null result is rejected with a JsonDataException
                        // naming the property, the key and the reader's path, since the
                        // constructor takes primitives.
                        if (extendableTimeInMillis != null) {
                            // Cases 6 to 9 clear bits 6 to 9 with -65, -129, -257 and -513.
                            mask &= -65;
                            break;
                        } else {
                            JsonDataException extendableTimeError = Util.unexpectedNull("extendableTimeInMillis", "extendableTimeInMillis", reader);
                            Intrinsics.checkNotNullExpressionValue(extendableTimeError, "unexpectedNull(\"extendab…bleTimeInMillis\", reader)");
                            throw extendableTimeError;
                        }
                    case 7:
                        initialInactivityTimeInMillis = (Long) this.primitiveLongAdapter.fromJson(reader);
                        if (initialInactivityTimeInMillis != null) {
                            mask &= -129;
                            break;
                        } else {
                            JsonDataException initialInactivityTimeError = Util.unexpectedNull("initialInactivityTimeInMillis", "initialInactivityTimeInMillis", reader);
                            Intrinsics.checkNotNullExpressionValue(initialInactivityTimeError, "unexpectedNull(\"initialI…ityTimeInMillis\", reader)");
                            throw initialInactivityTimeError;
                        }
                    case 8:
                        vibrate = (Boolean) this.primitiveBooleanAdapter.fromJson(reader);
                        if (vibrate != null) {
                            mask &= -257;
                            break;
                        } else {
                            JsonDataException vibrateError = Util.unexpectedNull("vibrate", "vibrate", reader);
                            Intrinsics.checkNotNullExpressionValue(vibrateError, "unexpectedNull(\"vibrate\"…       \"vibrate\", reader)");
                            throw vibrateError;
                        }
                    case 9:
                        isExtendedAd = (Boolean) this.primitiveBooleanAdapter.fromJson(reader);
                        if (isExtendedAd != null) {
                            mask &= -513;
                            break;
                        } else {
                            JsonDataException extendedAdError = Util.unexpectedNull("isExtendedAd", "isExtendedAd", reader);
                            Intrinsics.checkNotNullExpressionValue(extendedAdError, "unexpectedNull(\"isExtend…, \"isExtendedAd\", reader)");
                            throw extendedAdError;
                        }
                }
            }
            reader.endObject();
            // -1024 is -1 with the low ten bits cleared. This holds only when each of the ten keys
            // was read at least once, even if some of the nullable keys held null.
            if (mask == -1024) {
                // The unboxing calls here cannot meet null. The four primitive locals start
                // non-null, and each case that assigns them throws on null.
                return new SpeechParams(triggerKeyword, multipleKeywords, language, silenceStartPosition,
                    silenceDuration, variableListening, extendableTimeInMillis.longValue(), initialInactivityTimeInMillis.longValue(), vibrate.booleanValue(),
                    isExtendedAd.booleanValue());
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter list is the ten field types, then an int for the mask, then
                // Moshi's default-constructor marker class. Any mismatch with SpeechParams'
                // declared constructors throws NoSuchMethodException.
                constructor = SpeechParams.class.getDeclaredConstructor(new Class[]{List.class,
                    List.class, String.class, Long.class, Long.class, Boolean.class,
                    Long.TYPE, Long.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                // Two threads may both look the constructor up before either stores it, which only
                // repeats the lookup.
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "SpeechParams::class.java\u2026his.constructorRef = it }");
            }
            // Example: {"language":"en","vibrate":true} clears bits 2 and 8, giving -1 & ~260 =
            // -261. The other eight arguments are null, 0L or false placeholders marked absent by
            // their still-set bits. The final null fills the marker parameter.
            Object instance = constructor.newInstance(new Object[]{triggerKeyword, multipleKeywords, language, silenceStartPosition, silenceDuration, variableListening,
                extendableTimeInMillis, initialInactivityTimeInMillis, vibrate, isExtendedAd, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (SpeechParams) instance;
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

    public final void writeSpeechParams(JsonWriter writer, SpeechParams params) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value throws here instead of being written as JSON null, so the getters below
        // never run on null.
        if (params == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("triggerKeyword");
        // The first six getters may return null. Whether that appears as a JSON null or the key is
        // dropped is left to the nullable adapters and the writer's settings.
        this.listAdapter.toJson(writer, params.getTriggerKeyword());
        writer.name("multipleKeywords");
        this.multipleKeywordsAdapter.toJson(writer, params.getMultipleKeywords());
        writer.name("language");
        this.stringAdapter.toJson(writer, params.getLanguage());
        writer.name("silenceStartPosition");
        this.nullableLongAdapter.toJson(writer, params.getSilenceStartPosition());
        writer.name("silenceDuration");
        this.nullableLongAdapter.toJson(writer, params.getSilenceDuration());
        writer.name("variableListening");
        this.nullableBooleanAdapter.toJson(writer, params.getVariableListening());
        writer.name("extendableTimeInMillis");
        // The four primitive fields are boxed only to pass through the adapters, so they are never
        // null.
        this.primitiveLongAdapter.toJson(writer, Long.valueOf(params.getExtendableTimeInMillis()));
        writer.name("initialInactivityTimeInMillis");
        this.primitiveLongAdapter.toJson(writer, Long.valueOf(params.getInitialInactivityTimeInMillis()));
        writer.name("vibrate");
        this.primitiveBooleanAdapter.toJson(writer, Boolean.valueOf(params.getVibrate()));
        writer.name("isExtendedAd");
        this.primitiveBooleanAdapter.toJson(writer, Boolean.valueOf(params.isExtendedAd()));
        writer.endObject();
    }

    @Override
    public final String toString() {
        // The capacity of 34 equals the length of "GeneratedJsonAdapter(SpeechParams)": 21 + 12 +
        // 1 characters.
        StringBuilder sb = new StringBuilder(34);
        sb.append("GeneratedJsonAdapter(");
        sb.append("SpeechParams");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable is thrown unchanged and the
        // method never returns.
        throw (T) thrown;
    }
}
