/*
 * Maps a MultipleKeyWordParams to and from a JSON object whose triggerKeyword key holds an array
 * of strings and whose actionType key holds a value read by Moshi's ActionTypeData adapter. The
 * constructor resolves both delegate adapters once from the Moshi instance. fromJson() fills
 * locals key by key and builds the object after the closing brace, and toJson() goes through
 * writeMultipleKeyWordParams(). Both keys are required. A JSON null or a missing key throws a
 * JsonDataException that names both the property and the JSON key, and for action these two
 * differ.
 */
package com.obleno.interactiveadinternal.internal.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;

import kotlin.collections.SetsKt;

public final class MultipleKeyWordParamsJsonAdapter extends JsonAdapter {
    public final JsonAdapter actionTypeDataAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter listOfStringAdapter;

    public MultipleKeyWordParamsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("triggerKeyword", "actionType");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"triggerKeyword\", \"actionType\")");
        this.options = options;
        // Types.newParameterizedType() describes List<String>, so Moshi returns a collection
        // adapter rather than a plain String adapter.
        JsonAdapter listAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "triggerKeyword");
        Intrinsics.checkNotNullExpressionValue(listAdapter, "moshi.adapter(Types.newP…,\n      \"triggerKeyword\")");
        this.listOfStringAdapter = listAdapter;
        // The delegate is looked up by class, so the JSON shape of actionType depends entirely on
        // whichever adapter Moshi supplies for ActionTypeData.
        JsonAdapter actionAdapter = moshi.adapter(ActionTypeData.class, SetsKt.emptySet(), "action");
        Intrinsics.checkNotNullExpressionValue(actionAdapter, "moshi.adapter(ActionType…va, emptySet(), \"action\")");
        this.actionTypeDataAdapter = actionAdapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        writeMultipleKeyWordParams(writer, (MultipleKeyWordParams) value);
    }

    @Override
    public MultipleKeyWordParams fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        ActionTypeData action = null;
        List triggerKeywords = null;
        while (reader.hasNext()) {
            int index = reader.selectName(options);
            if (index != -1) {
                if (index != 0) {
                    // Index 1 is the actionType key. The property name action and the JSON key
                    // actionType are passed separately so that the error message shows both.
                    if (index == 1 && (action = (ActionTypeData) actionTypeDataAdapter.fromJson(reader)) == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("action", "actionType", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"action\",…    \"actionType\", reader)");
                        throw unexpectedNull;
                    }
                } else if ((triggerKeywords = (List) listOfStringAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("triggerKeyword", "triggerKeyword", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"triggerK…\"triggerKeyword\", reader)");
                    throw unexpectedNull;
                }
            } else {
                // Unknown keys and their values are discarded, so extra input fields do not fail
                // the parse.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // triggerKeyword is checked before action, so an object missing both keys reports
        // triggerKeyword.
        if (triggerKeywords == null) {
            JsonDataException missingProperty = Util.missingProperty("triggerKeyword", "triggerKeyword", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"trigger…\"triggerKeyword\", reader)");
            throw missingProperty;
        } else if (action != null) {
            // The id argument 0 is fixed, whatever the input holds. Only the list and
            // the action come from the JSON.
            return new MultipleKeyWordParams(0, triggerKeywords, action);
        } else {
            JsonDataException missingProperty = Util.missingProperty("action", "actionType", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"action\", \"actionType\", reader)");
            throw missingProperty;
        }
    }

    /**
     * Writes the property action under the key actionType, mirroring the mapping used in fromJson(). A
     * null object throws.
     */
    public final void writeMultipleKeyWordParams(JsonWriter writer, MultipleKeyWordParams multipleKeyWordParams) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (multipleKeyWordParams != null) {
            writer.beginObject();
            writer.name("triggerKeyword");
            listOfStringAdapter.toJson(writer, multipleKeyWordParams.getTriggerKeywords());
            writer.name("actionType");
            // Writing uses the same two delegates as reading, so a round trip keeps the keywords
            // and the action but not the id, which fromJson() always sets to 0.
            actionTypeDataAdapter.toJson(writer, multipleKeyWordParams.getAction());
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // The capacity 43 equals the length of the result, 21 characters of prefix plus 21 of type
        // name plus the closing parenthesis.
        StringBuilder sb = new StringBuilder(43);
        sb.append("GeneratedJsonAdapter(");
        sb.append("MultipleKeyWordParams");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
