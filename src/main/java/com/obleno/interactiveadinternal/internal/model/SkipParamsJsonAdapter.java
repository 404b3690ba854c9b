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
 * Reads and writes SkipParams with the single key skipOffsetInMillis. A missing key is allowed; an
 * explicit null is thrown as an error.
 */
public final class SkipParamsJsonAdapter extends h_2 {

    public final m_2.b_2 options;
    public final h_2 intAdapter;


    public SkipParamsJsonAdapter(u_2 moshi) {
        s_2.f(moshi, "moshi");
        m_2.b_2 readerOptions = m_2.b_2.a("skipOffsetInMillis");
        s_2.e(readerOptions, "of(\"skipOffsetInMillis\")");
        this.options = readerOptions;
        h_2 intTypeAdapter = moshi.f(Integer.TYPE, n0_2.f(), "skipOffsetInMillis");
        s_2.e(intTypeAdapter, "moshi.adapter(Int::class\u2026    \"skipOffsetInMillis\")");
        this.intAdapter = intTypeAdapter;
    }

    @Override
    public final void h(r_2 writer, Object value) throws IOException {
        writeSkipParams(writer, (SkipParams) value);
    }

    @Override
    public final SkipParams a(m_2 reader) {
        try {
            s_2.f(reader, "reader");
            // This is a placeholder only. It reaches a constructor only when the key was absent
            // and the mask bit is still set.
            Integer skipOffsetInMillis = 0;
            reader.k();
            int mask = -1;
            while (reader.n()) {
                // With a single option, any index other than -1 can only be 0, so no other branch
                // is needed.
                int index = reader.N(this.options);
                if (index != -1) {
                    if (index == 0) {
                        skipOffsetInMillis = (Integer) this.intAdapter.a(reader);
                        if (skipOffsetInMillis != null) {
                            // Plain assignment gives the same result as clearing bit 0 from -1,
                            // because there is only one bit to track.
                            mask = -2;
                        } else {
                            j_2 skipOffsetError = c_2.w("skipOffsetInMillis", "skipOffsetInMillis", reader);
                            s_2.e(skipOffsetError, "unexpectedNull(\"skipOffs…pOffsetInMillis\", reader)");
                            throw skipOffsetError;
                        }
                    }
                } else {
                    reader.a0();
                    reader.d0();
                }
            }
            reader.m();
            // -2 means the key was read. Otherwise the mask stays -1 and the reflective
            // constructor receives it with bit 0 still set.
            if (mask == -2) {
                return new SkipParams(skipOffsetInMillis.intValue());
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                constructor = SkipParams.class.getDeclaredConstructor(new Class[]{Integer.TYPE, Integer.TYPE, c_2.c});
                this.constructorRef = constructor;
                s_2.e(constructor, "SkipParams::class.java.g\u2026his.constructorRef = it }");
            }
            // The trailing null fills the last parameter type listed in the lookup above.
            Object instance = constructor.newInstance(new Object[]{skipOffsetInMillis, Integer.valueOf(mask), null});
            s_2.e(instance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (SkipParams) instance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public volatile Constructor constructorRef;

    public final void writeSkipParams(r_2 writer, SkipParams params) throws IOException {
        s_2.f(writer, "writer");
        if (params == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.k();
        writer.o("skipOffsetInMillis");
        this.intAdapter.h(writer, Integer.valueOf(params.skipOffsetInMillis));
        writer.n();
    }

    @Override
    public final String toString() {
        // 32 is 21 for the prefix, 10 for the class name and 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(32);
        sb.append("GeneratedJsonAdapter(");
        sb.append("SkipParams");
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
