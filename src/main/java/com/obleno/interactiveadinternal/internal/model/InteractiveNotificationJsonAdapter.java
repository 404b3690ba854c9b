/*
 * Converts between an InteractiveNotification and a JSON object with the string keys text, title
 * and bigIconURL. The constructor builds one name table and one String adapter, and both
 * directions share them. fromJson() matches each key against the table, reads each value through
 * that adapter, and builds the object only after the closing brace. toJson() casts the value and
 * passes it to writeInteractiveNotification(). All three properties are required and must not be
 * null: a JSON null or an absent key throws a JsonDataException, and unknown keys are skipped.
 */
package com.obleno.interactiveadinternal.internal.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;

public final class InteractiveNotificationJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    /**
     * One String adapter serves all three properties, because each of them is a String.
     */
    public final JsonAdapter stringAdapter;

    public InteractiveNotificationJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Branch indices 0, 1 and 2 in fromJson() follow this name order. Reordering the names here
        // changes which field each value lands in.
        JsonReader.Options options = JsonReader.Options.of("text", "title", "bigIconURL");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"text\", \"title\", \"bigIconURL\")");
        this.options = options;
        JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "text");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(String::cl…emptySet(),\n      \"text\")");
        this.stringAdapter = adapter;
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // The cast means a value of any other type fails with a ClassCastException before anything
        // is written.
        writeInteractiveNotification(writer, (InteractiveNotification) value);
    }

    @Override
    public InteractiveNotification fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        // The next token must be an object, so a top-level JSON null fails here rather than
        // producing a null result.
        reader.beginObject();
        String text = null;
        String title = null;
        String bigIconUrl = null;
        // Keys may come in any order. If a key repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            // selectName() returns the key's position in options, or -1 when the key is not in the
            // table.
            int index = reader.selectName(options);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Index 2 is the only match left. The assignment inside the condition
                        // stores the value and tests it for null in one step, and the other two
                        // branches work the same way.
                        if (index == 2 && (bigIconUrl = (String) stringAdapter.fromJson(reader)) == null) {
                            JsonDataException unexpectedNull = Util.unexpectedNull("bigIconURL", "bigIconURL", reader);
                            Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"bigIconU…    \"bigIconURL\", reader)");
                            throw unexpectedNull;
                        }
                    } else if ((title = (String) stringAdapter.fromJson(reader)) == null) {
                        JsonDataException unexpectedNull = Util.unexpectedNull("title", "title", reader);
                        Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"title\", …tle\",\n            reader)");
                        throw unexpectedNull;
                    }
                } else if ((text = (String) stringAdapter.fromJson(reader)) == null) {
                    JsonDataException unexpectedNull = Util.unexpectedNull("text", "text", reader);
                    Intrinsics.checkNotNullExpressionValue(unexpectedNull, "unexpectedNull(\"text\", \"text\",\n            reader)");
                    throw unexpectedNull;
                }
            } else {
                // An unknown key is skipped together with its value, so extra fields in the input
                // never fail the parse.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // The checks run in property order, so when several keys are absent the error names the
        // first one. An object holding only bigIconURL reports text as missing.
        if (text == null) {
            JsonDataException missingProperty = Util.missingProperty("text", "text", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"text\", \"text\", reader)");
            throw missingProperty;
        } else if (title == null) {
            JsonDataException missingProperty = Util.missingProperty("title", "title", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"title\", \"title\", reader)");
            throw missingProperty;
        } else if (bigIconUrl != null) {
            return new InteractiveNotification(text, title, bigIconUrl);
        } else {
            JsonDataException missingProperty = Util.missingProperty("bigIconURL", "bigIconURL", reader);
            Intrinsics.checkNotNullExpressionValue(missingProperty, "missingProperty(\"bigIcon…L\", \"bigIconURL\", reader)");
            throw missingProperty;
        }
    }

    /**
     * Keys are written with the same spelling as options, so fromJson() can read this output back. A null
     * object throws instead of being written.
     */
    public final void writeInteractiveNotification(JsonWriter writer, InteractiveNotification interactiveNotification) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (interactiveNotification != null) {
            writer.beginObject();
            writer.name("text");
            stringAdapter.toJson(writer, interactiveNotification.text);
            writer.name("title");
            stringAdapter.toJson(writer, interactiveNotification.title);
            writer.name("bigIconURL");
            stringAdapter.toJson(writer, interactiveNotification.bigIconURL);
            writer.endObject();
            return;
        }
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    public String toString() {
        // The capacity 45 is the exact length of the result, 21 characters of prefix plus 23 of
        // type name plus the closing parenthesis.
        StringBuilder sb = new StringBuilder(45);
        sb.append("GeneratedJsonAdapter(");
        sb.append("InteractiveNotification");
        sb.append(')');
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }
}
