/*
 * Reads and writes RadAudioSessionModel as JSON with Moshi. Parsing walks the object's keys,
 * delegates the "audioSessions" value to a nested list-of-maps adapter and skips every other key.
 * It fails when that value is null or absent. Writing emits the single field through the same
 * nested adapter.
 */
package com.ad.core.podcast.internal.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.SetsKt;

public final class RadAudioSessionModelJsonAdapter extends JsonAdapter {
    public final JsonAdapter audioSessionsAdapter;
    public final JsonReader.Options options;

    public RadAudioSessionModelJsonAdapter(Moshi moshi) {
        // The position in these options is the index selectName returns, so 0 always means
        // "audioSessions".
        this.options = JsonReader.Options.of("audioSessions");
        // The nested adapter is resolved once for List<Map<String, Object>> with no qualifier
        // annotations, and is reused for every read and write.
        this.audioSessionsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Types.newParameterizedType(Map.class, String.class, Object.class)), SetsKt.emptySet(), "audioSessions");
    }

    @Override
    public final void toJson(JsonWriter jsonWriter, Object value) throws IOException {
        // This untyped override only casts and forwards to the typed toJson below.
        toJson(jsonWriter, (RadAudioSessionModel) value);
    }

    @Override
    public final RadAudioSessionModel fromJson(JsonReader jsonReader) throws IOException {
        jsonReader.beginObject();
        List<Map<String, Object>> list = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            // Unknown keys return -1; both the name and its value are skipped so extra server
            // fields don't break parsing.
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0 && (list = (List) this.audioSessionsAdapter.fromJson(jsonReader)) == null) {
                throw Util.unexpectedNull("audioSessions", "audioSessions", jsonReader);
            }
        }
        jsonReader.endObject();
        // If the key never appeared, list is still null, and parsing fails with a missing-property
        // error after the whole object has been consumed.
        if (list != null) {
            return new RadAudioSessionModel(list);
        }
        throw Util.missingProperty("audioSessions", "audioSessions", jsonReader);
    }

    public final void toJson(JsonWriter jsonWriter, RadAudioSessionModel radAudioSessionModel) throws IOException {
        // A null model is rejected; nullable values need the adapter wrapped with nullSafe.
        Objects.requireNonNull(radAudioSessionModel, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("audioSessions");
        this.audioSessionsAdapter.toJson(jsonWriter, radAudioSessionModel.audioSessions);
        jsonWriter.endObject();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(42);
        builder.append("GeneratedJsonAdapter(");
        builder.append("RadAudioSessionModel");
        builder.append(')');
        return builder.toString();
    }
}
