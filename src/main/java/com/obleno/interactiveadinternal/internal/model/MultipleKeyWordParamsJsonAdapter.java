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
import java.util.List;

import nr.n0_2;

/**
 * Both fields are required. The JSON key actionType fills the property named action.
 */
public final class MultipleKeyWordParamsJsonAdapter extends h_2 {
    public final h_2 actionTypeDataAdapter;
    public final m_2.b_2 options;
    public final h_2 listOfStringAdapter;

    public MultipleKeyWordParamsJsonAdapter(u_2 moshi) {
        s_2.f(moshi, "moshi");
        m_2.b_2 options = m_2.b_2.a("triggerKeyword", "actionType");
        s_2.e(options, "of(\"triggerKeyword\", \"actionType\")");
        this.options = options;
        h_2 listAdapter = moshi.f(y_2.j(List.class, String.class), n0_2.f(), "triggerKeyword");
        s_2.e(listAdapter, "moshi.adapter(Types.newP…,\n      \"triggerKeyword\")");
        this.listOfStringAdapter = listAdapter;
        h_2 actionAdapter = moshi.f(ActionTypeData.class, n0_2.f(), "action");
        s_2.e(actionAdapter, "moshi.adapter(ActionType…va, emptySet(), \"action\")");
        this.actionTypeDataAdapter = actionAdapter;
    }

    @Override
    public void h(r_2 writer, Object value) throws IOException {
        writeMultipleKeyWordParams(writer, (MultipleKeyWordParams) value);
    }

    @Override
    public MultipleKeyWordParams a(m_2 reader) {
        s_2.f(reader, "reader");
        reader.k();
        ActionTypeData actionTypeData = null;
        List list = null;
        while (reader.n()) {
            int index = reader.N(options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1 && (actionTypeData = (ActionTypeData) actionTypeDataAdapter.a(reader)) == null) {
                        // The property name comes first and the JSON key second, since this field
                        // goes by two different names.
                        j_2 unexpectedNull = c_2.w("action", "actionType", reader);
                        s_2.e(unexpectedNull, "unexpectedNull(\"action\",…    \"actionType\", reader)");
                        throw unexpectedNull;
                    }
                } else if ((list = (List) listOfStringAdapter.a(reader)) == null) {
                    j_2 unexpectedNull = c_2.w("triggerKeyword", "triggerKeyword", reader);
                    s_2.e(unexpectedNull, "unexpectedNull(\"triggerK…\"triggerKeyword\", reader)");
                    throw unexpectedNull;
                }
            } else {
                reader.a0();
                reader.d0();
            }
        }
        reader.m();
        // A present but empty list passes this check. An explicit null already failed in the loop,
        // so only an absent key fails here.
        if (list == null) {
            j_2 missingProperty = c_2.o("triggerKeyword", "triggerKeyword", reader);
            s_2.e(missingProperty, "missingProperty(\"trigger…\"triggerKeyword\", reader)");
            throw missingProperty;
        } else if (actionTypeData != null) {
            // The 0, 1 and null arguments are fixed, whatever the input holds. Only the list and
            // the action come from the JSON.
            return new MultipleKeyWordParams(0, list, actionTypeData, 1, null);
        } else {
            j_2 missingProperty = c_2.o("action", "actionType", reader);
            s_2.e(missingProperty, "missingProperty(\"action\", \"actionType\", reader)");
            throw missingProperty;
        }
    }

    /**
     * Writes the property action under the key actionType, mirroring the mapping used in a(). A
     * null object throws.
     */
    public final void writeMultipleKeyWordParams(r_2 writer, MultipleKeyWordParams multipleKeyWordParams) throws IOException {
        s_2.f(writer, "writer");
        if (multipleKeyWordParams != null) {
            writer.k();
            writer.o("triggerKeyword");
            listOfStringAdapter.h(writer, multipleKeyWordParams.triggerKeywords);
            writer.o("actionType");
            actionTypeDataAdapter.h(writer, multipleKeyWordParams.action);
            writer.n();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // 43 is 21 for the prefix, 21 for the name and 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(43);
        sb.append("GeneratedJsonAdapter(");
        sb.append("MultipleKeyWordParams");
        sb.append(')');
        String result = sb.toString();
        s_2.e(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
