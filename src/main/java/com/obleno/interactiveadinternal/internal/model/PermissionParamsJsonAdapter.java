package com.obleno.interactiveadinternal.internal.model;

import as.s_2;

import bk.h_2;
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
 * The single list field is optional. Its absence is recorded in the mask rather than raised as an
 * error.
 */
public final class PermissionParamsJsonAdapter extends h_2 {
    public volatile Constructor constructorRef;
    public final m_2.b_2 options;
    public final h_2 listOfStringAdapter;

    public PermissionParamsJsonAdapter(u_2 moshi) {
        s_2.f(moshi, "moshi");
        m_2.b_2 options = m_2.b_2.a("list");
        s_2.e(options, "of(\"list\")");
        this.options = options;
        h_2 adapter = moshi.f(y_2.j(List.class, String.class), n0_2.f(), "list");
        s_2.e(adapter, "moshi.adapter(Types.newP…emptySet(),\n      \"list\")");
        this.listOfStringAdapter = adapter;
    }

    @Override
    public void h(r_2 writer, Object value) throws IOException {
        writePermissionParams(writer, (PermissionParams) value);
    }

    @Override
    public PermissionParams a(m_2 reader) {
        try {
            s_2.f(reader, "reader");
            reader.k();
            // -1 leaves bit 0 set, which marks list as absent when it reaches the reflective
            // constructor.
            int mask = -1;
            List list = null;
            while (reader.n()) {
                int index = reader.N(this.options);
                if (index != -1) {
                    if (index == 0) {
                        list = (List) this.listOfStringAdapter.a(reader);
                        // Assigned rather than masked because there is only one bit. -2 means the
                        // key was present, even when its value was null.
                        mask = -2;
                    }
                } else {
                    reader.a0();
                    reader.d0();
                }
            }
            reader.m();
            // A present list, including an explicit null, goes straight to the plain constructor.
            // Only an absent key takes the reflective path.
            if (mask == -2) {
                return new PermissionParams(list);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                constructor = PermissionParams.class.getDeclaredConstructor(List.class, Integer.TYPE, c_2.c);
                this.constructorRef = constructor;
                s_2.e(constructor, "PermissionParams::class.…his.constructorRef = it }");
            }
            // The mask and a trailing null fill the constructor's int and c_2.c parameters.
            Object newInstance = constructor.newInstance(list, Integer.valueOf(mask), null);
            s_2.e(newInstance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (PermissionParams) newInstance;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void writePermissionParams(r_2 writer, PermissionParams permissionParams) throws IOException {
        s_2.f(writer, "writer");
        if (permissionParams != null) {
            writer.k();
            writer.o("list");
            this.listOfStringAdapter.h(writer, permissionParams.list);
            writer.n();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // 38 is 21 for the prefix, 16 for the name and 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PermissionParams");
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
