/*
 * Reads and writes EventContainer as a JSON object with the single key events, which holds a JSON
 * array of Event values. The list adapter comes from Moshi for List<Event>, so each element is
 * handled by whatever adapter Moshi supplies for Event. Reading requires the key to be present and
 * non-null, and writing emits it from the container's field.
 */
package com.obleno.interactiveadinternal.internal.model;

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
import kotlin.jvm.internal.Intrinsics;

public final class EventContainerJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    /**
     * Built for the parameterized type List<Event>; it handles both the array and its elements.
     */
    public final JsonAdapter listAdapter;

    public EventContainerJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("events");
        Intrinsics.checkNotNullExpressionValue(options, "of(\"events\")");
        this.options = options;
        JsonAdapter adapter = moshi.<List<Event>>adapter(Types.newParameterizedType(List.class,
                        Event.class),
                SetsKt.emptySet(),
                "events");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Types.newP…ptySet(),\n      \"events\")");
        this.listAdapter = adapter;
    }

    @Override
    public final void toJson(JsonWriter writer, Object eventContainer) throws IOException {
        writeEventContainer(writer, (EventContainer) eventContainer);
    }

    @Override
    public final EventContainer fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Stays null until the events key is read. The check after the loop relies on that null to
        // detect a missing key.
        List events = null;

        while (reader.hasNext()) {
            // Case 0 has no break, but it is the last case, so control leaves the switch either
            // way. A repeated events key replaces the earlier list.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    events = (List) this.listAdapter.fromJson(reader);
                    // A JSON null for events fails here, which is a separate case from the key
                    // being absent.
                    if (events == null) {
                        JsonDataException exception = Util.unexpectedNull("events",
                                "events",
                                reader);
                        Intrinsics.checkNotNullExpressionValue(exception, "unexpectedNull(\"events\",…        \"events\", reader)");
                        throw exception;
                    }
            }
        }

        reader.endObject();
        // Reached when no events key appeared. There is no default, so an object without events
        // always fails.
        if (events == null) {
            JsonDataException exception = Util.missingProperty("events",
                    "events",
                    reader);
            Intrinsics.checkNotNullExpressionValue(exception, "missingProperty(\"events\", \"events\", reader)");
            throw exception;
        } else {
            // The decoded list is handed to the constructor without change.
            return new EventContainer(events);
        }
    }

    @Override
    public final String toString() {
        // 36 = 21 prefix characters + 14 for the class name + 1 parenthesis.
        StringBuilder builder = new StringBuilder(36);
        builder.append("GeneratedJsonAdapter(");
        builder.append("EventContainer");
        builder.append(')');
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    public final void writeEventContainer(JsonWriter writer, EventContainer eventContainer) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Null input throws instead of writing JSON null.
        if (eventContainer == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("events");
            // The field is read directly. An empty list is written as an empty JSON array.
            this.listAdapter.toJson(writer, eventContainer.events);
            writer.endObject();
        }
    }
}
