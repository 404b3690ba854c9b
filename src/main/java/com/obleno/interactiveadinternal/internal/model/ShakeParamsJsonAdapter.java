package com.obleno.interactiveadinternal.internal.model;

import as.s_2;

import bk.h_2;
import bk.j_2;
import bk.m_2;
import bk.r_2;
import bk.u_2;

import ck.c_2;

import java.io.IOException;
import java.lang.reflect.Constructor;

import nr.n0_2;

/**
 * Reads and writes ShakeParams as a JSON object with five keys. A missing key is allowed, but an
 * explicit JSON null for any of the five fields is thrown as an error.
 */
public final class ShakeParamsJsonAdapter extends h_2 {

    public final m_2.b_2 options;
    public final h_2 intAdapter;
    public final h_2 longAdapter;
    public final h_2 booleanAdapter;


    public ShakeParamsJsonAdapter(u_2 moshi) {
        s_2.f(moshi, "moshi");
        // The case indices in a() follow this order, from shakesCount at 0 to vibrate at 4.
        // Reordering these names without reordering the cases would put values into the wrong
        // fields.
        m_2.b_2 readerOptions = m_2.b_2.a("shakesCount", "frequency", "extendableTimeInMillis", "initialInactivityTimeInMillis", "vibrate");
        s_2.e(readerOptions, "of(\"shakesCount\", \"frequ\u2026TimeInMillis\", \"vibrate\")");
        this.options = readerOptions;
        // The property is named shakeCount but its JSON key is shakesCount. Both names are passed
        // when the null error is built.
        h_2 intTypeAdapter = moshi.f(Integer.TYPE, n0_2.f(), "shakeCount");
        s_2.e(intTypeAdapter, "moshi.adapter(Int::class\u2026et(),\n      \"shakeCount\")");
        this.intAdapter = intTypeAdapter;
        h_2 longTypeAdapter = moshi.f(Long.TYPE, n0_2.f(), "extendableTimeInMillis");
        s_2.e(longTypeAdapter, "moshi.adapter(Long::clas\u2026\"extendableTimeInMillis\")");
        this.longAdapter = longTypeAdapter;
        h_2 booleanTypeAdapter = moshi.f(Boolean.TYPE, n0_2.f(), "vibrate");
        s_2.e(booleanTypeAdapter, "moshi.adapter(Boolean::c\u2026tySet(),\n      \"vibrate\")");
        this.booleanAdapter = booleanTypeAdapter;
    }

    @Override
    public final void h(r_2 writer, Object value) throws IOException {
        writeShakeParams(writer, (ShakeParams) value);
    }

    @Override
    public final ShakeParams a(m_2 reader) {
        try {
            s_2.f(reader, "reader");
            // These zero and false values are only placeholders. The direct constructor call needs
            // every key to have been read, so a placeholder reaches a constructor only while its
            // mask bit is still set.
            Integer shakeCount = 0;
            reader.k();
            // Bit i stays set while key i has not been read. Starting at -1 sets every bit.
            int mask = -1;
            Integer frequency = shakeCount;
            Long extendableTimeInMillis = 0L;
            Long initialInactivityTimeInMillis = extendableTimeInMillis;
            Boolean vibrate = Boolean.FALSE;
            while (reader.n()) {
                switch (reader.N(this.options)) {
                    case -1:
                        // A key that is not in options is skipped together with its value.
                        reader.a0();
                        reader.d0();
                        break;
                    case 0:
                        shakeCount = (Integer) this.intAdapter.a(reader);
                        if (shakeCount != null) {
                            mask &= -2;
                            break;
                        } else {
                            j_2 shakeCountError = c_2.w("shakeCount", "shakesCount", reader);
                            s_2.e(shakeCountError, "unexpectedNull(\"shakeCou\u2026   \"shakesCount\", reader)");
                            throw shakeCountError;
                        }
                    case 1:
                        frequency = (Integer) this.intAdapter.a(reader);
                        if (frequency != null) {
                            mask &= -3;
                            break;
                        } else {
                            j_2 frequencyError = c_2.w("frequency", "frequency", reader);
                            s_2.e(frequencyError, "unexpectedNull(\"frequenc\u2026     \"frequency\", reader)");
                            throw frequencyError;
                        }
                    case 2:
                        extendableTimeInMillis = (Long) this.longAdapter.a(reader);
                        if (extendableTimeInMillis != null) {
                            mask &= -5;
                            break;
                        } else {
                            j_2 extendableTimeError = c_2.w("extendableTimeInMillis", "extendableTimeInMillis", reader);
                            s_2.e(extendableTimeError, "unexpectedNull(\"extendab\u2026bleTimeInMillis\", reader)");
                            throw extendableTimeError;
                        }
                    case 3:
                        initialInactivityTimeInMillis = (Long) this.longAdapter.a(reader);
                        if (initialInactivityTimeInMillis != null) {
                            mask &= -9;
                            break;
                        } else {
                            j_2 initialInactivityTimeError = c_2.w("initialInactivityTimeInMillis", "initialInactivityTimeInMillis", reader);
                            s_2.e(initialInactivityTimeError, "unexpectedNull(\"initialI…ityTimeInMillis\", reader)");
                            throw initialInactivityTimeError;
                        }
                    case 4:
                        vibrate = (Boolean) this.booleanAdapter.a(reader);
                        if (vibrate != null) {
                            mask &= -17;
                            break;
                        } else {
                            j_2 vibrateError = c_2.w("vibrate", "vibrate", reader);
                            s_2.e(vibrateError, "unexpectedNull(\"vibrate\"…       \"vibrate\", reader)");
                            throw vibrateError;
                        }
                }
            }
            reader.m();
            // -32 is -1 with bits 0 to 4 cleared, so all five keys were present. If only vibrate
            // is missing, for example, the mask is -16 and the reflective path is taken.
            if (mask == -32) {
                return new ShakeParams(shakeCount.intValue(), frequency.intValue(), extendableTimeInMillis.longValue(),
                    initialInactivityTimeInMillis.longValue(), vibrate.booleanValue());
            }
            // The constructor is cached across calls. Concurrent first calls may each look it up,
            // and whichever value is stored last is kept.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                Class<Integer> intClass = Integer.TYPE;
                constructor = ShakeParams.class.getDeclaredConstructor(new Class[]{intClass, intClass,
                    Long.TYPE, Long.TYPE, Boolean.TYPE, intClass, c_2.c});
                this.constructorRef = constructor;
                s_2.e(constructor, "ShakeParams::class.java.\u2026his.constructorRef = it }");
            }
            // The mask is passed as the extra int so the constructor can tell which fields were
            // absent. The trailing null fills the last parameter.
            Object instance = constructor.newInstance(new Object[]{shakeCount, frequency, extendableTimeInMillis, initialInactivityTimeInMillis,
                vibrate, Integer.valueOf(mask), null});
            s_2.e(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (ShakeParams) instance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public volatile Constructor constructorRef;

    public final void writeShakeParams(r_2 writer, ShakeParams params) throws IOException {
        s_2.f(writer, "writer");
        // A null value is rejected rather than written as JSON null.
        if (params == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All five keys are always written, so output read back by a() always takes the direct
        // constructor path.
        writer.k();
        writer.o("shakesCount");
        this.intAdapter.h(writer, Integer.valueOf(params.shakeCount));
        writer.o("frequency");
        this.intAdapter.h(writer, Integer.valueOf(params.frequency));
        writer.o("extendableTimeInMillis");
        this.longAdapter.h(writer, Long.valueOf(params.extendableTimeInMillis));
        writer.o("initialInactivityTimeInMillis");
        this.longAdapter.h(writer, Long.valueOf(params.initialInactivityTimeInMillis));
        writer.o("vibrate");
        this.booleanAdapter.h(writer, Boolean.valueOf(params.vibrate));
        writer.n();
    }

    @Override
    public final String toString() {
        // 33 is the exact length: 21 for the prefix, 11 for the class name and 1 for the closing
        // parenthesis.
        StringBuilder sb = new StringBuilder(33);
        sb.append("GeneratedJsonAdapter(");
        sb.append("ShakeParams");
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
