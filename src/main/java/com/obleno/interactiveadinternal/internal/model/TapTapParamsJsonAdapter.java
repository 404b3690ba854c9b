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
 * Reads and writes TapTapParams with three non-null keys. A missing key is allowed, but an
 * explicit JSON null for any of them is thrown as an error.
 */
public final class TapTapParamsJsonAdapter extends h_2 {

    public final m_2.b_2 options;
    public final h_2 longAdapter;
    public final h_2 booleanAdapter;


    public TapTapParamsJsonAdapter(u_2 moshi) {
        s_2.f(moshi, "moshi");
        // The case indices in a() follow this order, from 0 to 2.
        m_2.b_2 readerOptions = m_2.b_2.a("extendableTimeInMillis", "initialInactivityTimeInMillis", "vibrate");
        s_2.e(readerOptions, "of(\"extendableTimeInMill…TimeInMillis\", \"vibrate\")");
        this.options = readerOptions;
        // One long adapter serves both time fields.
        h_2 longTypeAdapter = moshi.f(Long.TYPE, n0_2.f(), "extendableTimeInMillis");
        s_2.e(longTypeAdapter, "moshi.adapter(Long::clas\u2026\"extendableTimeInMillis\")");
        this.longAdapter = longTypeAdapter;
        h_2 booleanTypeAdapter = moshi.f(Boolean.TYPE, n0_2.f(), "vibrate");
        s_2.e(booleanTypeAdapter, "moshi.adapter(Boolean::c\u2026tySet(),\n      \"vibrate\")");
        this.booleanAdapter = booleanTypeAdapter;
    }

    @Override
    public final void h(r_2 writer, Object value) throws IOException {
        writeTapTapParams(writer, (TapTapParams) value);
    }

    @Override
    public final TapTapParams a(m_2 reader) {
        try {
            s_2.f(reader, "reader");
            // These are placeholders only. They reach a constructor only while their mask bit is
            // still set.
            Long extendableTimeInMillis = 0L;
            Long initialInactivityTimeInMillis = extendableTimeInMillis;
            Boolean vibrate = Boolean.FALSE;
            reader.k();
            // Bit i stays set while key i has not been read.
            int mask = -1;
            while (reader.n()) {
                switch (reader.N(this.options)) {
                    case -1:
                        reader.a0();
                        reader.d0();
                        break;
                    case 0:
                        extendableTimeInMillis = (Long) this.longAdapter.a(reader);
                        if (extendableTimeInMillis != null) {
                            mask &= -2;
                            break;
                        } else {
                            j_2 extendableTimeError = c_2.w("extendableTimeInMillis", "extendableTimeInMillis", reader);
                            s_2.e(extendableTimeError, "unexpectedNull(\"extendab…bleTimeInMillis\", reader)");
                            throw extendableTimeError;
                        }
                    case 1:
                        initialInactivityTimeInMillis = (Long) this.longAdapter.a(reader);
                        if (initialInactivityTimeInMillis != null) {
                            mask &= -3;
                            break;
                        } else {
                            j_2 initialInactivityTimeError = c_2.w("initialInactivityTimeInMillis", "initialInactivityTimeInMillis", reader);
                            s_2.e(initialInactivityTimeError, "unexpectedNull(\"initialI…ityTimeInMillis\", reader)");
                            throw initialInactivityTimeError;
                        }
                    case 2:
                        vibrate = (Boolean) this.booleanAdapter.a(reader);
                        if (vibrate != null) {
                            mask &= -5;
                            break;
                        } else {
                            j_2 vibrateError = c_2.w("vibrate", "vibrate", reader);
                            s_2.e(vibrateError, "unexpectedNull(\"vibrate\"…       \"vibrate\", reader)");
                            throw vibrateError;
                        }
                }
            }
            reader.m();
            // -8 is -1 with bits 0 to 2 cleared. If only vibrate was read, the mask is -4 and the
            // reflective constructor is used.
            if (mask == -8) {
                return new TapTapParams(extendableTimeInMillis.longValue(), initialInactivityTimeInMillis.longValue(),
                    vibrate.booleanValue());
            }
            // The constructor is cached across calls. Concurrent first calls may each look it up,
            // and the last one stored is kept.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The lookup lists the three field types, then the int mask and the trailing
                // marker type. They must match the declared constructor exactly.
                constructor = TapTapParams.class.getDeclaredConstructor(new Class[]{Long.TYPE, Long.TYPE,
                    Boolean.TYPE, Integer.TYPE, c_2.c});
                this.constructorRef = constructor;
                s_2.e(constructor, "TapTapParams::class.java\u2026his.constructorRef = it }");
            }
            Object instance = constructor.newInstance(new Object[]{extendableTimeInMillis, initialInactivityTimeInMillis, vibrate,
                Integer.valueOf(mask), null});
            s_2.e(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (TapTapParams) instance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public volatile Constructor constructorRef;

    public final void writeTapTapParams(r_2 writer, TapTapParams params) throws IOException {
        s_2.f(writer, "writer");
        // A null value is rejected rather than written as JSON null.
        if (params == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All three keys are always written, so output read back by a() always takes the direct
        // constructor path.
        writer.k();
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
        // 34 is 21 for the prefix, 12 for the class name and 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(34);
        sb.append("GeneratedJsonAdapter(");
        sb.append("TapTapParams");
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
