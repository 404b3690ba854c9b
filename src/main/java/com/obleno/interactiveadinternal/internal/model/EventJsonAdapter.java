/*
 * Reads and writes Event as a JSON object with the keys method and actionType. Each value is
 * delegated to an adapter Moshi resolves for MethodTypeData or ActionTypeData. method is required:
 * a JSON null for it, or its absence, raises JsonDataException. actionType may be null or absent,
 * and then stays null. Unlike the mask-based adapters, this one always builds through the
 * two-argument constructor, since no defaults are involved.
 */
package com.obleno.interactiveadinternal.internal.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EventJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    /**
     * Delegate used for the method key in both directions.
     */
    public final JsonAdapter methodAdapter;
    /**
     * Delegate for the actionType key. It is resolved with the field name action, while the JSON
     * key is actionType.
     */
    public final JsonAdapter actionTypeAdapter;

    public EventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("method", "actionType");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"method\", \"actionType\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(MethodTypeData.class, SetsKt.emptySet(), "method");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(MethodType…va, emptySet(), \"method\")");
        this.methodAdapter = adapter;
        adapter = moshi.adapter(ActionTypeData.class, SetsKt.emptySet(), "action");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(ActionType…va, emptySet(), \"action\")");
        this.actionTypeAdapter = adapter;
    }

    @Override
    public final void toJson(JsonWriter writer, Object event) throws IOException {
        writeEvent(writer, (Event) event);
    }

    @Override
    public final Event fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Both start null, but only method is checked after the loop.
        MethodTypeData method = null;
        ActionTypeData actionType = null;

        while (reader.hasNext()) {
            // Index 0 is method and 1 is actionType, matching the order passed to Options.of.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    method = (MethodTypeData) this.methodAdapter.fromJson(reader);
                    // A method key that is present but null is rejected at once, before the rest
                    // of the object is read.
                    if (method == null) {
                        JsonDataException exception = Util.unexpectedNull("method",
                                "method",
                                reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"method\",…        \"method\", reader)");
                        throw exception;
                    }
                    break;
                case 1:
                    // No null check here: a JSON null leaves actionType null, the same as omitting
                    // the key. If the key repeats, the last value wins.
                    actionType = (ActionTypeData) this.actionTypeAdapter.fromJson(reader);
            }
        }

        reader.endObject();
        // An absent method key fails with missingProperty, only after the whole object has been
        // consumed.
        if (method == null) {
            JsonDataException exception = Util.missingProperty("method",
                    "method",
                    reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"method\", \"method\", reader)");
            throw exception;
        } else {
            return new Event(method, actionType);
        }
    }

    @Override
    public final String toString() {
        // 27 = 21 prefix characters + 5 for the class name + 1 parenthesis.
        StringBuilder builder = new StringBuilder(27);
        builder.append("GeneratedJsonAdapter(");
        builder.append("Event");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    public final void writeEvent(JsonWriter writer, Event value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null input throws instead of writing JSON null.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("method");
            this.methodAdapter.toJson(writer, value.method);
            writer.name("actionType");
            // actionType is passed to its delegate even when it is null.
            this.actionTypeAdapter.toJson(writer, value.actionType);
            writer.endObject();
        }
    }
}
