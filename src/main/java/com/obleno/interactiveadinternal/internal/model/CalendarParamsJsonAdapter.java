/*
 * Reads and writes CalendarParams as a JSON object with eleven optional keys. fromJson reads each
 * recognised key through a delegate shared by its type and clears that key's bit in an int mask,
 * so the mask records which keys were present. If every key appeared, it calls the public
 * constructor directly. Otherwise it calls the mask-taking default-arguments constructor through
 * reflection, so absent keys take their declared defaults. That constructor is looked up once and
 * cached in a volatile field. toJson writes all eleven keys on every call.
 */
package com.obleno.interactiveadinternal.internal.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.reflect.Constructor;

public final class CalendarParamsJsonAdapter extends JsonAdapter<CalendarParams> {
    /**
     * Shared by beginTime and endTime because both are Long; it is named after the first property
     * that needed it.
     */
    public final JsonAdapter<Long> beginTimeAdapter;
    public final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Filled on first use. volatile makes the cached constructor visible to other threads, and a
     * race between two first calls only repeats the lookup.
     */
    public volatile Constructor<CalendarParams> constructorRef;
    public final JsonAdapter<Integer> intAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;

    public CalendarParamsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The option indexes follow this order, from 0 for beginTime to 10 for rFreq, and index i
        // corresponds to bit i of the mask in fromJson.
        JsonReader.Options of = JsonReader.Options.of("beginTime", "endTime", "title", "allDay", "relativeOffset", "description", "eventLocation", "availability", "mail", "rCount", "rFreq");
        Intrinsics.checkNotNullExpressionValue(of, "of(\"beginTime\", \"endTime… \"rCount\",\n      \"rFreq\")");
        this.options = of;
        JsonAdapter<Long> adapter = moshi.adapter(Long.class, SetsKt.emptySet(), "beginTime");
        Intrinsics.checkNotNullExpressionValue(adapter, "moshi.adapter(Long::clas… emptySet(), \"beginTime\")");
        this.beginTimeAdapter = adapter;
        JsonAdapter<String> adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "title");
        Intrinsics.checkNotNullExpressionValue(adapter2, "moshi.adapter(String::cl…     emptySet(), \"title\")");
        // One delegate serves all seven String properties.
        this.stringAdapter = adapter2;
        JsonAdapter<Boolean> adapter3 = moshi.adapter(Boolean.class, SetsKt.emptySet(), "allDay");
        Intrinsics.checkNotNullExpressionValue(adapter3, "moshi.adapter(Boolean::c…pe, emptySet(), \"allDay\")");
        this.booleanAdapter = adapter3;
        JsonAdapter<Integer> adapter4 = moshi.adapter(Integer.class, SetsKt.emptySet(), "relativeOffset");
        Intrinsics.checkNotNullExpressionValue(adapter4, "moshi.adapter(Int::class…ySet(), \"relativeOffset\")");
        this.intAdapter = adapter4;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final CalendarParams fromJson(JsonReader jsonReader) throws IOException {
        CalendarParams newInstance;
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        // -1 has every bit set, which means every key is still absent.
        int mask = -1;
        Long beginTime = null;
        Long endTime = null;
        String title = null;
        Boolean allDay = null;
        Integer relativeOffset = null;
        String description = null;
        String eventLocation = null;
        String availability = null;
        String mail = null;
        String rCount = null;
        String rFreq = null;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(this.options)) {
                // Unknown keys are skipped and leave the mask unchanged.
                case -1:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
                case 0:
                    // A JSON null still clears the bit, so an explicit null reaches the
                    // constructor as null instead of being replaced by the default.
                    beginTime = this.beginTimeAdapter.fromJson(jsonReader);
                    // -2 is ~1, which clears bit 0. Each following case clears the next bit: -3
                    // for bit 1, -5 for bit 2, and so on up to -1025 for bit 10.
                    mask &= -2;
                    break;
                case 1:
                    // endTime goes through the beginTime delegate because the two share the Long
                    // adapter.
                    endTime = this.beginTimeAdapter.fromJson(jsonReader);
                    mask &= -3;
                    break;
                case 2:
                    title = this.stringAdapter.fromJson(jsonReader);
                    mask &= -5;
                    break;
                case 3:
                    allDay = this.booleanAdapter.fromJson(jsonReader);
                    mask &= -9;
                    break;
                case 4:
                    relativeOffset = this.intAdapter.fromJson(jsonReader);
                    mask &= -17;
                    break;
                case 5:
                    description = this.stringAdapter.fromJson(jsonReader);
                    mask &= -33;
                    break;
                case 6:
                    eventLocation = this.stringAdapter.fromJson(jsonReader);
                    mask &= -65;
                    break;
                case 7:
                    availability = this.stringAdapter.fromJson(jsonReader);
                    mask &= -129;
                    break;
                case 8:
                    mail = this.stringAdapter.fromJson(jsonReader);
                    mask &= -257;
                    break;
                case 9:
                    rCount = this.stringAdapter.fromJson(jsonReader);
                    mask &= -513;
                    break;
                case 10:
                    rFreq = this.stringAdapter.fromJson(jsonReader);
                    mask &= -1025;
                    break;
            }
        }
        jsonReader.endObject();
        // -2048 is ~0x7FF, the value left once all eleven low bits are cleared, and that happens
        // only when every key appeared at least once.
        if (mask == -2048) {
            return new CalendarParams(beginTime, endTime, title, allDay, relativeOffset, description, eventLocation, availability, mail, rCount, rFreq);
        }
        // Otherwise the synthetic constructor receives the mask, and each set bit makes it use
        // that property's default and ignore the value passed. For example, with only beginTime
        // and title present, mask = -1 & ~1 & ~4 = -6.
        try {
            Constructor<CalendarParams> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter list must match the default-arguments constructor: the eleven
                // property types in declaration order, then the int mask, then the marker type. A
                // mismatch makes getDeclaredConstructor throw NoSuchMethodException.
                constructor = CalendarParams.class.getDeclaredConstructor(Long.class, Long.class, String.class, Boolean.class, Integer.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "CalendarParams::class.ja…his.constructorRef = it }");
            }
            // The final null fills the marker parameter.
            newInstance = constructor.newInstance(beginTime, endTime, title, allDay, relativeOffset, description, eventLocation, availability, mail, rCount, rFreq, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "localConstructor.newInst…torMarker */ null\n      )");
            return newInstance;
        } catch (Throwable thrown) {
            // Reflection failures, such as an InvocationTargetException wrapping a constructor
            // error, propagate as thrown: they are neither wrapped nor unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter jsonWriter, CalendarParams calendarParams) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (calendarParams != null) {
            // Every key is written, including null properties, which the delegates receive as null
            // values.
            jsonWriter.beginObject();
            jsonWriter.name("beginTime");
            this.beginTimeAdapter.toJson(jsonWriter, calendarParams.getBeginTime());
            jsonWriter.name("endTime");
            this.beginTimeAdapter.toJson(jsonWriter, calendarParams.getEndTime());
            jsonWriter.name("title");
            this.stringAdapter.toJson(jsonWriter, calendarParams.getTitle());
            jsonWriter.name("allDay");
            this.booleanAdapter.toJson(jsonWriter, calendarParams.getAllDay());
            jsonWriter.name("relativeOffset");
            this.intAdapter.toJson(jsonWriter, calendarParams.getRelativeOffset());
            jsonWriter.name("description");
            this.stringAdapter.toJson(jsonWriter, calendarParams.getDescription());
            jsonWriter.name("eventLocation");
            this.stringAdapter.toJson(jsonWriter, calendarParams.getEventLocation());
            jsonWriter.name("availability");
            this.stringAdapter.toJson(jsonWriter, calendarParams.getAvailability());
            jsonWriter.name("mail");
            this.stringAdapter.toJson(jsonWriter, calendarParams.getMail());
            jsonWriter.name("rCount");
            this.stringAdapter.toJson(jsonWriter, calendarParams.getRCount());
            jsonWriter.name("rFreq");
            this.stringAdapter.toJson(jsonWriter, calendarParams.getRFreq());
            jsonWriter.endObject();
            return;
        }
        // A null model throws; callers that need JSON null must wrap the adapter with nullSafe().
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    @Override
    public final String toString() {
        // 36 is the exact length of the fixed adapter name.
        StringBuilder sb = new StringBuilder(36);
        sb.append("GeneratedJsonAdapter(CalendarParams)");
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "StringBuilder(capacity).…builderAction).toString()");
        return result;
    }

    // Rethrows checked reflection exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
