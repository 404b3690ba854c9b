/*
 * Maps a PermissionParams to and from a JSON object with the single key list, which holds an array
 * of strings. fromJson() notes whether the key appeared. If it did, the public one-argument
 * constructor is called directly. If it did not, a reflective constructor that also takes the mask
 * and a marker is used, and it is cached in constructorRef after the first lookup. No path fails
 * on a missing or null list, and toJson() goes through writePermissionParams().
 */
package com.obleno.interactiveadinternal.internal.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

import kotlin.collections.SetsKt;

public final class PermissionParamsJsonAdapter extends JsonAdapter {
    /**
     * The field is volatile so that the cached constructor is visible across threads. A race at
     * first use only repeats the same lookup.
     */
    public volatile Constructor constructorRef;
    public final JsonReader.Options options;
    public final JsonAdapter listOfStringAdapter;

    public PermissionParamsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("list");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"list\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "list");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…emptySet(),\n      \"list\")");
        this.listOfStringAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writePermissionParams(writer, (PermissionParams) value);
    }

    @Override
    public PermissionParams fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // -1 means the key has not been seen yet. Bit 0 is the only bit this class tracks.
            int mask = -1;
            List list = null;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        list = (List) this.listOfStringAdapter.fromJson(reader);
                        // The mask is set outright rather than cleared with &, because with one
                        // key the only outcomes are -1 and -2. A present key still counts as
                        // present even when its value is a JSON null.
                        mask = -2;
                    }
                } else {
                    reader.skipName();
                    // Unknown keys and their values are skipped, so an object containing only
                    // unrelated keys takes the reflective path with a mask of -1.
                    reader.skipValue();
                }
            }
            reader.endObject();
            // -2 means the key was present, so the direct constructor receives whatever was read,
            // including null.
            if (mask == -2) {
                return new PermissionParams(list);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                constructor = PermissionParams.class.getDeclaredConstructor(List.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "PermissionParams::class.…his.constructorRef = it }");
            }
            // The mask and a trailing null fill the constructor's int and Util.DEFAULT_CONSTRUCTOR_MARKER parameters.
            Object newInstance = constructor.newInstance(list, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst\u2026torMarker */ null\n      )");
            return (PermissionParams) newInstance;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void writePermissionParams(JsonWriter writer, PermissionParams permissionParams) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (permissionParams != null) {
            writer.beginObject();
            writer.name("list");
            // The key is always named. A null list is either written as JSON null or dropped,
            // depending on the writer's serializeNulls setting.
            this.listOfStringAdapter.toJson(writer, permissionParams.getList());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // The capacity 38 is the exact length of GeneratedJsonAdapter(PermissionParams).
        StringBuilder sb = new StringBuilder(38);
        sb.append("GeneratedJsonAdapter(");
        sb.append("PermissionParams");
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
