package com.obleno.interactiveadinternal.internal.model;

import as.s_2;

import bk.h_2;
import bk.m_2;
import bk.r_2;
import bk.u_2;

/**
 * Options is empty, so every key in the input takes the -1 branch and none is kept. The result
 * never depends on what the object contains.
 */
public final class ParamsJsonAdapter extends h_2 {
    public final m_2.b_2 options;

    public ParamsJsonAdapter(u_2 moshi) {
        s_2.f(moshi, "moshi");
        m_2.b_2 options = m_2.b_2.a();
        s_2.e(options, "of()");
        this.options = options;
    }

    @Override
    public void h(r_2 writer, Object value) {
        writeParams(writer, (Params) value);
    }

    @Override
    public Params a(m_2 reader) {
        s_2.f(reader, "reader");
        reader.k();
        while (reader.n()) {
            if (reader.N(this.options) == -1) {
                reader.a0();
                reader.d0();
            }
        }
        reader.m();
        return new Params();
    }

    public final void writeParams(r_2 writer, Params params) {
        s_2.f(writer, "writer");
        if (params != null) {
            writer.k();
            writer.n();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // 28 is 21 for the prefix, 6 for the name and 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(28);
        sb.append("GeneratedJsonAdapter(");
        sb.append("Params");
        sb.append(')');
        String result = sb.toString();
        s_2.e(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
