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
 * All six fields are optional and may be null. No path in a() throws for a missing or null value.
 */
public final class NavigateParamsJsonAdapter extends h_2 {
    /**
     * Volatile so a constructor cached by one thread is seen by the others. Two racing threads may
     * both look it up, which only repeats the lookup.
     */
    public volatile Constructor constructorRef;
    public final h_2 doubleAdapter;
    public final m_2.b_2 options;
    public final h_2 stringAdapter;

    public NavigateParamsJsonAdapter(u_2 moshi) {
        s_2.f(moshi, "moshi");
        m_2.b_2 options = m_2.b_2.a("latitude", "longitude", "label", "query", "navigationApp", "fallBackUri");
        s_2.e(options, "of(\"latitude\", \"longitud…ationApp\", \"fallBackUri\")");
        this.options = options;
        h_2 doubleAdapter = moshi.f(Double.class, n0_2.f(), "latitude");
        s_2.e(doubleAdapter, "moshi.adapter(Double::cl…, emptySet(), \"latitude\")");
        this.doubleAdapter = doubleAdapter;
        h_2 stringAdapter = moshi.f(String.class, n0_2.f(), "label");
        s_2.e(stringAdapter, "moshi.adapter(String::cl…     emptySet(), \"label\")");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public void h(r_2 writer, Object value) throws IOException {
        writeNavigateParams(writer, (NavigateParams) value);
    }

    @Override
    public NavigateParams a(m_2 reader) {
        try {
            s_2.f(reader, "reader");
            reader.k();
            String label = null;
            String query = null;
            String navigationApp = null;
            String fallbackUri = null;
            Double latitude = null;
            Double longitude = null;
            // Starts with every bit set. Each key seen clears its own bit, in options order: bit 0
            // for latitude through bit 5 for fallBackUri.
            int mask = -1;
            while (reader.n()) {
                switch (reader.N(this.options)) {
                    case -1:
                        reader.a0();
                        reader.d0();
                        break;
                    case 0:
                        latitude = (Double) this.doubleAdapter.a(reader);
                        // (int) 4294967294L is -2, which clears bit 0; the later masks are -3, -5,
                        // -9, -17 and -33. A key present with a JSON null still clears its bit.
                        mask &= (int) 4294967294L;
                        break;
                    case 1:
                        longitude = (Double) this.doubleAdapter.a(reader);
                        mask &= (int) 4294967293L;
                        break;
                    case 2:
                        label = (String) this.stringAdapter.a(reader);
                        mask &= (int) 4294967291L;
                        break;
                    case 3:
                        query = (String) this.stringAdapter.a(reader);
                        mask &= (int) 4294967287L;
                        break;
                    case 4:
                        navigationApp = (String) this.stringAdapter.a(reader);
                        mask &= (int) 4294967279L;
                        break;
                    case 5:
                        fallbackUri = (String) this.stringAdapter.a(reader);
                        mask &= (int) 4294967263L;
                        break;
                }
            }
            reader.m();
            // -64 means bits 0 to 5 are all clear, so every key was present. With only latitude
            // and label, the mask is -1 & -2 & -5 = -7, which takes the reflective path below.
            if (mask == ((int) 4294967232L)) {
                return new NavigateParams(latitude, longitude, label, query, navigationApp, fallbackUri);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The trailing int and c_2.c parameters receive the mask and a null.
                constructor = NavigateParams.class.getDeclaredConstructor(Double.class, Double.class, String.class, String.class, String.class, String.class, Integer.TYPE, c_2.c);
                this.constructorRef = constructor;
                s_2.e(constructor, "NavigateParams::class.ja…his.constructorRef = it }");
            }
            Object[] args = new Object[8];
            args[0] = latitude;
            args[1] = longitude;
            args[2] = label;
            args[3] = query;
            args[4] = navigationApp;
            args[5] = fallbackUri;
            // Set bits in the mask mark the fields that were absent from the input.
            args[6] = Integer.valueOf(mask);
            args[7] = null;
            Object newInstance = constructor.newInstance(args);
            s_2.e(newInstance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (NavigateParams) newInstance;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void writeNavigateParams(r_2 writer, NavigateParams navigateParams) throws IOException {
        s_2.f(writer, "writer");
        if (navigateParams != null) {
            writer.k();
            writer.o("latitude");
            this.doubleAdapter.h(writer, navigateParams.latitude);
            writer.o("longitude");
            this.doubleAdapter.h(writer, navigateParams.longitude);
            writer.o("label");
            this.stringAdapter.h(writer, navigateParams.label);
            writer.o("query");
            this.stringAdapter.h(writer, navigateParams.query);
            writer.o("navigationApp");
            this.stringAdapter.h(writer, navigateParams.navigationApp);
            writer.o("fallBackUri");
            this.stringAdapter.h(writer, navigateParams.fallbackUri);
            writer.n();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // 36 is 21 for the prefix, 14 for the name and 1 for the parenthesis.
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter(");
        sb.append("NavigateParams");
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
