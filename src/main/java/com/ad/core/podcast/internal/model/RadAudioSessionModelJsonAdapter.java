package com.ad.core.podcast.internal.model;

import bk.h_2;
import bk.j_2;
import bk.m_2;
import bk.r_2;
import bk.u_2;
import bk.y_2;

import ck.c_2;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import nr.n0_2;

public final class RadAudioSessionModelJsonAdapter extends h_2 {
    public final h_2 audioSessionsAdapter;
    public final m_2.b_2 options;

    public RadAudioSessionModelJsonAdapter(u_2 moshi) {
        // options holds only audioSessions, so index 0 is the only index the reader acts on.
        m_2.b_2 names = m_2.b_2.a("audioSessions");
        this.options = names;
        h_2 adapter = moshi.f(y_2.j(List.class, y_2.j(Map.class, String.class, Object.class)), n0_2.f(), "audioSessions");
        this.audioSessionsAdapter = adapter;
    }

    @Override
    public final void h(r_2 jsonWriter, Object value) throws IOException {
        toJson(jsonWriter, (RadAudioSessionModel) value);
    }

    @Override
    public final RadAudioSessionModel a(m_2 jsonReader) {
        jsonReader.k();
        List<Map<String, Object>> list = null;
        while (jsonReader.n()) {
            int index = jsonReader.N(this.options);
            if (index == -1) {
                jsonReader.a0();
                jsonReader.d0();
            } else if (index == 0 && (list = (List) this.audioSessionsAdapter.a(jsonReader)) == null) {
                j_2 unexpectedNull = c_2.w("audioSessions", "audioSessions", jsonReader);
                throw unexpectedNull;
            }
        }
        jsonReader.m();
        if (list != null) {
            return new RadAudioSessionModel(list);
        }
        j_2 missingProperty = c_2.o("audioSessions", "audioSessions", jsonReader);
        throw missingProperty;
    }

    public final void toJson(r_2 jsonWriter, RadAudioSessionModel radAudioSessionModel) throws IOException {
        // Writing a null model throws. The message names the nullSafe wrapper for nullable values.
        Objects.requireNonNull(radAudioSessionModel, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.k();
        jsonWriter.o("audioSessions");
        this.audioSessionsAdapter.h(jsonWriter, radAudioSessionModel.audioSessions);
        jsonWriter.n();
    }

    @Override
    public final String toString() {
        // 42 is the exact length of "GeneratedJsonAdapter(RadAudioSessionModel)": 21 + 20 + 1
        // characters.
        StringBuilder builder = new StringBuilder(42);
        builder.append("GeneratedJsonAdapter(");
        builder.append("RadAudioSessionModel");
        builder.append(')');
        String result = builder.toString();
        return result;
    }
}
