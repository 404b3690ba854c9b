/*
 * Reads and writes a NavigateParams as a JSON object with two numeric keys, latitude and
 * longitude, and four string keys, label, query, navigationApp and fallBackUri. fromJson() records
 * which keys appeared in a bit mask. When all six appeared it calls the plain six-argument
 * constructor. Otherwise it calls a reflective constructor that also takes the mask, so the class
 * can tell which values were absent. That constructor is looked up once and kept in
 * constructorRef, and toJson() delegates to writeNavigateParams().
 */
package com.obleno.interactiveadinternal.internal.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.SetsKt;

/**
 * All six fields are optional and may be null. No path in fromJson() throws for a missing or null value.
 */
public final class NavigateParamsJsonAdapter extends JsonAdapter {
    /**
     * The field is volatile so that a constructor cached by one thread is visible to the others.
     * Two threads racing at first use only repeat the same lookup and store an equivalent object.
     */
    public volatile Constructor constructorRef;
    /**
     * This Double adapter is shared by latitude and longitude, and stringAdapter is shared by the
     * four text keys.
     */
    public final JsonAdapter doubleAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;

    public NavigateParamsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("latitude", "longitude", "label", "query", "navigationApp", "fallBackUri");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"latitude\", \"longitud…ationApp\", \"fallBackUri\")");
        this.options = options;
        JsonAdapter doubleAdapter = moshi.adapter(Double.class, SetsKt.emptySet(), "latitude");
        Intrinsics.checkNotNullExpressionValue(doubleAdapter, "moshi.adapter(Double::cl…, emptySet(), \"latitude\")");
        this.doubleAdapter = doubleAdapter;
        JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "label");
        Intrinsics.checkNotNullExpressionValue(stringAdapter, "moshi.adapter(String::cl…     emptySet(), \"label\")");
        this.stringAdapter = stringAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeNavigateParams(writer, (NavigateParams) value);
    }

    @Override
    public NavigateParams fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String label = null;
            String query = null;
            String navigationApp = null;
            String fallbackUri = null;
            Double latitude = null;
            Double longitude = null;
            // All bits start set, and each key seen clears its own bit, bits 0 to 5 in options
            // order.
            int mask = -1;
            while (reader.hasNext()) {
                // A repeated key is read again and overwrites the earlier value. Its bit is
                // already clear, so the mask stays the same.
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        latitude = (Double) this.doubleAdapter.fromJson(reader);
                        // -2 clears bit 0; the later masks are -3, -5,
                        // -9, -17 and -33. A key present with a JSON null still clears its bit.
                        mask &= -2;
                        break;
                    case 1:
                        longitude = (Double) this.doubleAdapter.fromJson(reader);
                        mask &= -3;
                        break;
                    case 2:
                        label = (String) this.stringAdapter.fromJson(reader);
                        mask &= -5;
                        break;
                    case 3:
                        query = (String) this.stringAdapter.fromJson(reader);
                        mask &= -9;
                        break;
                    case 4:
                        navigationApp = (String) this.stringAdapter.fromJson(reader);
                        mask &= -17;
                        break;
                    case 5:
                        fallbackUri = (String) this.stringAdapter.fromJson(reader);
                        mask &= -33;
                        break;
                }
            }
            reader.endObject();
            // -64 is -1 with its low six bits cleared, which means every key was present. With
            // only latitude and label present, the mask is -1 & -2 & -5 = -6, so parsing falls
            // through to the reflective path.
            if (mask == -64) {
                return new NavigateParams(latitude, longitude, label, query, navigationApp, fallbackUri);
            }
            // The volatile field is read once into a local, so the check and the later use see the
            // same constructor.
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The trailing int and Util.DEFAULT_CONSTRUCTOR_MARKER parameters receive the mask and a null.
                constructor = NavigateParams.class.getDeclaredConstructor(Double.class, Double.class, String.class, String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "NavigateParams::class.ja…his.constructorRef = it }");
            }
            // The mask is boxed to fill the int parameter, and null fills the marker parameter.
            Object newInstance = constructor.newInstance(latitude, longitude, label, query, navigationApp, fallbackUri, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (NavigateParams) newInstance;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Every key is named on each write. Whether a null value then appears as a JSON null or is
     * dropped depends on the writer's serializeNulls setting.
     */
    public final void writeNavigateParams(JsonWriter writer, NavigateParams navigateParams) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (navigateParams != null) {
            writer.beginObject();
            writer.name("latitude");
            this.doubleAdapter.toJson(writer, navigateParams.getLatitude());
            writer.name("longitude");
            this.doubleAdapter.toJson(writer, navigateParams.getLongitude());
            writer.name("label");
            this.stringAdapter.toJson(writer, navigateParams.getLabel());
            writer.name("query");
            this.stringAdapter.toJson(writer, navigateParams.getQuery());
            writer.name("navigationApp");
            this.stringAdapter.toJson(writer, navigateParams.getNavigationApp());
            // The key is spelled fallBackUri to match options, even though the getter is
            // getFallbackUri.
            writer.name("fallBackUri");
            this.stringAdapter.toJson(writer, navigateParams.getFallbackUri());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // The capacity 36 equals the result's length: 21 characters of prefix, 14 of type name and
        // one parenthesis.
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter(");
        sb.append("NavigateParams");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
