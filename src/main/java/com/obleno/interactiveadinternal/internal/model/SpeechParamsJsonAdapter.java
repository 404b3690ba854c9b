package com.obleno.interactiveadinternal.internal.model;

import as.s_2;

import bk.h_2;
import bk.j_2;
import bk.m_2;
import bk.r_2;
import bk.u_2;
import bk.y_2;

import ck.c_2;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import nr.n0_2;

/**
 * Reads and writes SpeechParams with ten keys. The first six fields are nullable and accept JSON
 * null; the last four are primitives and reject it.
 */
public final class SpeechParamsJsonAdapter extends h_2 {

    public final m_2.b_2 options;
    public final h_2 listAdapter;
    public final h_2 multipleKeywordsAdapter;
    public final h_2 stringAdapter;
    public final h_2 nullableLongAdapter;
    public final h_2 nullableBooleanAdapter;
    public final h_2 primitiveLongAdapter;
    public final h_2 primitiveBooleanAdapter;


    public SpeechParamsJsonAdapter(u_2 moshi) {
        s_2.f(moshi, "moshi");
        // The case indices in a() follow this order, from triggerKeyword at 0 to isExtendedAd at
        // 9.
        m_2.b_2 readerOptions = m_2.b_2.a("triggerKeyword", "multipleKeywords", "language",
            "silenceStartPosition", "silenceDuration", "variableListening",
            "extendableTimeInMillis", "initialInactivityTimeInMillis", "vibrate", "isExtendedAd");
        s_2.e(readerOptions, "of(\"triggerKeyword\",\n   \u2026e\",\n      \"isExtendedAd\")");
        this.options = readerOptions;
        // There are two separate list adapters: this one for lists of String, the next for lists
        // of MultipleKeyWordParams.
        h_2 stringListAdapter = moshi.f(y_2.j(List.class, String.class), n0_2.f(), "triggerKeyword");
        s_2.e(stringListAdapter, "moshi.adapter(Types.newP\u2026,\n      \"triggerKeyword\")");
        this.listAdapter = stringListAdapter;
        h_2 keywordParamsListAdapter = moshi.f(y_2.j(List.class, MultipleKeyWordParams.class), n0_2.f(), "multipleKeywords");
        s_2.e(keywordParamsListAdapter, "moshi.adapter(Types.newP\u2026et(), \"multipleKeywords\")");
        this.multipleKeywordsAdapter = keywordParamsListAdapter;
        h_2 stringTypeAdapter = moshi.f(String.class, n0_2.f(), "language");
        s_2.e(stringTypeAdapter, "moshi.adapter(String::cl\u2026  emptySet(), \"language\")");
        this.stringAdapter = stringTypeAdapter;
        // The boxed Long and Boolean adapters serve the nullable fields. The primitive adapters
        // below serve the fields that must not be null.
        h_2 boxedLongAdapter = moshi.f(Long.class, n0_2.f(), "silenceStartPosition");
        s_2.e(boxedLongAdapter, "moshi.adapter(Long::clas\u2026, \"silenceStartPosition\")");
        this.nullableLongAdapter = boxedLongAdapter;
        h_2 boxedBooleanAdapter = moshi.f(Boolean.class, n0_2.f(), "variableListening");
        s_2.e(boxedBooleanAdapter, "moshi.adapter(Boolean::c\u2026t(), \"variableListening\")");
        this.nullableBooleanAdapter = boxedBooleanAdapter;
        h_2 longTypeAdapter = moshi.f(Long.TYPE, n0_2.f(), "extendableTimeInMillis");
        s_2.e(longTypeAdapter, "moshi.adapter(Long::clas\u2026\"extendableTimeInMillis\")");
        this.primitiveLongAdapter = longTypeAdapter;
        h_2 booleanTypeAdapter = moshi.f(Boolean.TYPE, n0_2.f(), "vibrate");
        s_2.e(booleanTypeAdapter, "moshi.adapter(Boolean::c\u2026tySet(),\n      \"vibrate\")");
        this.primitiveBooleanAdapter = booleanTypeAdapter;
    }

    @Override
    public final void h(r_2 writer, Object value) throws IOException {
        writeSpeechParams(writer, (SpeechParams) value);
    }

    @Override
    public final SpeechParams a(m_2 reader) {
        try {
            s_2.f(reader, "reader");
            // Bit i stays set while key i has not been read.
            int mask = -1;
            List triggerKeyword = null;
            List multipleKeywords = null;
            String language = null;
            Long silenceStartPosition = null;
            Long silenceDuration = null;
            Boolean variableListening = null;
            // These are placeholders for the primitive fields. They reach a constructor only while
            // their bit is still set.
            Long extendableTimeInMillis = 0L;
            Long initialInactivityTimeInMillis = extendableTimeInMillis;
            Boolean vibrate = Boolean.FALSE;
            Boolean isExtendedAd = vibrate;
            reader.k();
            while (reader.n()) {
                switch (reader.N(this.options)) {
                    case -1:
                        reader.a0();
                        reader.d0();
                        break;
                    case 0:
                        triggerKeyword = (List) this.listAdapter.a(reader);
                        // The nullable fields clear their bit even when the value read is null. An
                        // explicit null therefore counts as present and is kept as null.
                        mask &= -2;
                        break;
                    case 1:
                        multipleKeywords = (List) this.multipleKeywordsAdapter.a(reader);
                        mask &= -3;
                        break;
                    case 2:
                        language = (String) this.stringAdapter.a(reader);
                        mask &= -5;
                        break;
                    case 3:
                        silenceStartPosition = (Long) this.nullableLongAdapter.a(reader);
                        mask &= -9;
                        break;
                    case 4:
                        silenceDuration = (Long) this.nullableLongAdapter.a(reader);
                        mask &= -17;
                        break;
                    case 5:
                        variableListening = (Boolean) this.nullableBooleanAdapter.a(reader);
                        mask &= -33;
                        break;
                    case 6:
                        // Unlike cases 0 to 5, a null value here is thrown as an error.
                        extendableTimeInMillis = (Long) this.primitiveLongAdapter.a(reader);
                        if (extendableTimeInMillis != null) {
                            mask &= -65;
                            break;
                        } else {
                            j_2 extendableTimeError = c_2.w("extendableTimeInMillis", "extendableTimeInMillis", reader);
                            s_2.e(extendableTimeError, "unexpectedNull(\"extendab…bleTimeInMillis\", reader)");
                            throw extendableTimeError;
                        }
                    case 7:
                        initialInactivityTimeInMillis = (Long) this.primitiveLongAdapter.a(reader);
                        if (initialInactivityTimeInMillis != null) {
                            mask &= -129;
                            break;
                        } else {
                            j_2 initialInactivityTimeError = c_2.w("initialInactivityTimeInMillis", "initialInactivityTimeInMillis", reader);
                            s_2.e(initialInactivityTimeError, "unexpectedNull(\"initialI…ityTimeInMillis\", reader)");
                            throw initialInactivityTimeError;
                        }
                    case 8:
                        vibrate = (Boolean) this.primitiveBooleanAdapter.a(reader);
                        if (vibrate != null) {
                            mask &= -257;
                            break;
                        } else {
                            j_2 vibrateError = c_2.w("vibrate", "vibrate", reader);
                            s_2.e(vibrateError, "unexpectedNull(\"vibrate\"…       \"vibrate\", reader)");
                            throw vibrateError;
                        }
                    case 9:
                        isExtendedAd = (Boolean) this.primitiveBooleanAdapter.a(reader);
                        if (isExtendedAd != null) {
                            mask &= -513;
                            break;
                        } else {
                            j_2 extendedAdError = c_2.w("isExtendedAd", "isExtendedAd", reader);
                            s_2.e(extendedAdError, "unexpectedNull(\"isExtend…, \"isExtendedAd\", reader)");
                            throw extendedAdError;
                        }
                }
            }
            reader.m();
            // -1024 is -1 with the low ten bits cleared, meaning every key was present. If only
            // language is missing, for example, bit 2 stays set and the mask is -1020.
            if (mask == -1024) {
                return new SpeechParams(triggerKeyword, multipleKeywords, language, silenceStartPosition,
                    silenceDuration, variableListening, extendableTimeInMillis.longValue(), initialInactivityTimeInMillis.longValue(), vibrate.booleanValue(),
                    isExtendedAd.booleanValue());
            }
            // The constructor is cached across calls. Concurrent first calls may each look it up,
            // and the last one stored is kept.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter types mirror the fields in key order, followed by the int mask and
                // the trailing marker type. They must match the declared constructor exactly, or
                // the lookup throws NoSuchMethodException.
                constructor = SpeechParams.class.getDeclaredConstructor(new Class[]{List.class,
                    List.class, String.class, Long.class, Long.class, Boolean.class,
                    Long.TYPE, Long.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, c_2.c});
                this.constructorRef = constructor;
                s_2.e(constructor, "SpeechParams::class.java\u2026his.constructorRef = it }");
            }
            // The primitive fields are passed boxed, and reflection unboxes them for the Long.TYPE
            // and Boolean.TYPE parameters.
            Object instance = constructor.newInstance(new Object[]{triggerKeyword, multipleKeywords, language, silenceStartPosition, silenceDuration, variableListening,
                extendableTimeInMillis, initialInactivityTimeInMillis, vibrate, isExtendedAd, Integer.valueOf(mask), null});
            s_2.e(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (SpeechParams) instance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public volatile Constructor constructorRef;

    public final void writeSpeechParams(r_2 writer, SpeechParams params) throws IOException {
        s_2.f(writer, "writer");
        // A null value is rejected rather than written as JSON null.
        if (params == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Every key is written in the same order as options, including nullable fields whose value
        // is null.
        writer.k();
        writer.o("triggerKeyword");
        this.listAdapter.h(writer, params.triggerKeyword);
        writer.o("multipleKeywords");
        this.multipleKeywordsAdapter.h(writer, params.multipleKeywords);
        writer.o("language");
        this.stringAdapter.h(writer, params.language);
        writer.o("silenceStartPosition");
        this.nullableLongAdapter.h(writer, params.silenceStartPosition);
        writer.o("silenceDuration");
        this.nullableLongAdapter.h(writer, params.silenceDuration);
        writer.o("variableListening");
        this.nullableBooleanAdapter.h(writer, params.variableListening);
        writer.o("extendableTimeInMillis");
        this.primitiveLongAdapter.h(writer, Long.valueOf(params.extendableTimeInMillis));
        writer.o("initialInactivityTimeInMillis");
        this.primitiveLongAdapter.h(writer, Long.valueOf(params.initialInactivityTimeInMillis));
        writer.o("vibrate");
        this.primitiveBooleanAdapter.h(writer, Boolean.valueOf(params.vibrate));
        writer.o("isExtendedAd");
        this.primitiveBooleanAdapter.h(writer, Boolean.valueOf(params.isExtendedAd));
        writer.n();
    }

    @Override
    public final String toString() {
        // 34 is 21 for the prefix, 12 for the class name and 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(34);
        sb.append("GeneratedJsonAdapter(");
        sb.append("SpeechParams");
        sb.append(')');
        String result = sb.toString();
        s_2.e(result, "StringBuilder(capacity).\u2026builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
