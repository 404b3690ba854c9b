package com.obleno.interactiveadinternal.internal.model;

import as.s_2;

import bk.h_2;
import bk.m_2;
import bk.r_2;
import bk.u_2;

import ck.c_2;

import java.io.IOException;
import java.lang.reflect.Constructor;

import nr.n0_2;

/**
 * Reads three optional strings. An absent key is recorded in a bit mask rather than rejected.
 */
public final class SendEmailParamsJsonAdapter extends h_2 {
    public volatile Constructor constructorRef;
    public final m_2.b_2 options;
    public final h_2 stringAdapter;

    public SendEmailParamsJsonAdapter(u_2 moshi) {
        s_2.f(moshi, "moshi");
        m_2.b_2 options = m_2.b_2.a("email", "content", "subject");
        s_2.e(options, "of(\"email\", \"content\", \"subject\")");
        this.options = options;
        h_2 adapter = moshi.f(String.class, n0_2.f(), "email");
        s_2.e(adapter, "moshi.adapter(String::cl…     emptySet(), \"email\")");
        this.stringAdapter = adapter;
    }

    @Override
    public void h(r_2 writer, Object value) throws IOException {
        writeSendEmailParams(writer, (SendEmailParams) value);
    }

    @Override
    public SendEmailParams a(m_2 reader) {
        try {
            s_2.f(reader, "reader");
            reader.k();
            // Bits 0, 1 and 2 stand for email, content and subject. Each is cleared when its key
            // is seen, even if the value is null.
            int mask = -1;
            String email = null;
            String content = null;
            String subject = null;
            while (reader.n()) {
                int index = reader.N(this.options);
                if (index == -1) {
                    reader.a0();
                    reader.d0();
                } else if (index != 0) {
                    if (index != 1) {
                        if (index == 2) {
                            subject = (String) this.stringAdapter.a(reader);
                            mask &= -5;
                        }
                    } else {
                        content = (String) this.stringAdapter.a(reader);
                        mask &= -3;
                    }
                } else {
                    email = (String) this.stringAdapter.a(reader);
                    mask &= -2;
                }
            }
            reader.m();
            // -8 is -1 with the low three bits cleared, so all three keys were seen. With only
            // email and subject, the mask is -1 & -2 & -5 = -6, which goes to the reflective
            // constructor.
            if (mask == -8) {
                return new SendEmailParams(email, content, subject);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                constructor = SendEmailParams.class.getDeclaredConstructor(String.class, String.class, String.class, Integer.TYPE, c_2.c);
                this.constructorRef = constructor;
                s_2.e(constructor, "SendEmailParams::class.j…his.constructorRef = it }");
            }
            // Set bits in the mask mark which of the three fields were absent from the input.
            Object newInstance = constructor.newInstance(email, content, subject, Integer.valueOf(mask), null);
            s_2.e(newInstance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (SendEmailParams) newInstance;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void writeSendEmailParams(r_2 writer, SendEmailParams sendEmailParams) throws IOException {
        s_2.f(writer, "writer");
        if (sendEmailParams != null) {
            writer.k();
            writer.o("email");
            this.stringAdapter.h(writer, sendEmailParams.email);
            writer.o("content");
            this.stringAdapter.h(writer, sendEmailParams.content);
            writer.o("subject");
            this.stringAdapter.h(writer, sendEmailParams.subject);
            writer.n();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // 37 is 21 for the prefix, 15 for the name and 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(37);
        sb.append("GeneratedJsonAdapter(");
        sb.append("SendEmailParams");
        sb.append(')');
        String result = sb.toString();
        s_2.e(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
