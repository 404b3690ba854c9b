package com.obleno.interactiveadinternal.internal.model;

import as.s_2;

import bk.h_2;
import bk.j_2;
import bk.m_2;
import bk.r_2;
import bk.u_2;

import ck.c_2;

import java.io.IOException;

import nr.n0_2;

/**
 * Reads and writes InteractiveNotification, whose three string fields are all required. A missing
 * or null value for any of them fails the whole read.
 */
public final class InteractiveNotificationJsonAdapter extends h_2 {
    public final m_2.b_2 options;
    public final h_2 stringAdapter;

    public InteractiveNotificationJsonAdapter(u_2 moshi) {
        s_2.f(moshi, "moshi");
        // Branch indices 0, 1 and 2 in a() follow this name order. Reordering the names here
        // changes which field each value lands in.
        m_2.b_2 options = m_2.b_2.a("text", "title", "bigIconURL");
        s_2.e(options, "of(\"text\", \"title\", \"bigIconURL\")");
        this.options = options;
        h_2 adapter = moshi.f(String.class, n0_2.f(), "text");
        s_2.e(adapter, "moshi.adapter(String::cl…emptySet(),\n      \"text\")");
        this.stringAdapter = adapter;
    }

    @Override
    public void h(r_2 writer, Object value) throws IOException {
        writeInteractiveNotification(writer, (InteractiveNotification) value);
    }

    @Override
    public InteractiveNotification a(m_2 reader) {
        s_2.f(reader, "reader");
        reader.k();
        String text = null;
        String title = null;
        String bigIconUrl = null;
        while (reader.n()) {
            int index = reader.N(options);
            // Index -1 is a name outside options and fills no field. A repeated key overwrites the
            // value read earlier.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // An explicit JSON null fails here with unexpectedNull. An absent key is
                        // caught only after the loop, with missingProperty.
                        if (index == 2 && (bigIconUrl = (String) stringAdapter.a(reader)) == null) {
                            j_2 unexpectedNull = c_2.w("bigIconURL", "bigIconURL", reader);
                            s_2.e(unexpectedNull, "unexpectedNull(\"bigIconU…    \"bigIconURL\", reader)");
                            throw unexpectedNull;
                        }
                    } else if ((title = (String) stringAdapter.a(reader)) == null) {
                        j_2 unexpectedNull = c_2.w("title", "title", reader);
                        s_2.e(unexpectedNull, "unexpectedNull(\"title\", …tle\",\n            reader)");
                        throw unexpectedNull;
                    }
                } else if ((text = (String) stringAdapter.a(reader)) == null) {
                    j_2 unexpectedNull = c_2.w("text", "text", reader);
                    s_2.e(unexpectedNull, "unexpectedNull(\"text\", \"text\",\n            reader)");
                    throw unexpectedNull;
                }
            } else {
                reader.a0();
                reader.d0();
            }
        }
        reader.m();
        // Checked in the order text, title, bigIconURL, so only the first absent field is
        // reported.
        if (text == null) {
            j_2 missingProperty = c_2.o("text", "text", reader);
            s_2.e(missingProperty, "missingProperty(\"text\", \"text\", reader)");
            throw missingProperty;
        } else if (title == null) {
            j_2 missingProperty = c_2.o("title", "title", reader);
            s_2.e(missingProperty, "missingProperty(\"title\", \"title\", reader)");
            throw missingProperty;
        } else if (bigIconUrl != null) {
            return new InteractiveNotification(text, title, bigIconUrl);
        } else {
            j_2 missingProperty = c_2.o("bigIconURL", "bigIconURL", reader);
            s_2.e(missingProperty, "missingProperty(\"bigIcon…L\", \"bigIconURL\", reader)");
            throw missingProperty;
        }
    }

    /**
     * Keys are written with the same spelling as options, so a() can read this output back. A null
     * object throws instead of being written.
     */
    public final void writeInteractiveNotification(r_2 writer, InteractiveNotification interactiveNotification) throws IOException {
        s_2.f(writer, "writer");
        if (interactiveNotification != null) {
            writer.k();
            writer.o("text");
            stringAdapter.h(writer, interactiveNotification.text);
            writer.o("title");
            stringAdapter.h(writer, interactiveNotification.title);
            writer.o("bigIconURL");
            stringAdapter.h(writer, interactiveNotification.bigIconURL);
            writer.n();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // Capacity 45 is 21 for the prefix, 23 for the class name and 1 for the closing
        // parenthesis.
        StringBuilder sb = new StringBuilder(45);
        sb.append("GeneratedJsonAdapter(");
        sb.append("InteractiveNotification");
        sb.append(')');
        String result = sb.toString();
        s_2.e(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
