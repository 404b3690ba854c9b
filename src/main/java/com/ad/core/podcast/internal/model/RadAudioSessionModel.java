/*
 * Moshi model for a JSON object with a single required "audioSessions" array, where each session
 * is kept as an untyped string-keyed map. Equality, hash code and string form all depend only on
 * that list, which RadAudioSessionModelJsonAdapter reads and writes.
 */
package com.ad.core.podcast.internal.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.List;
import java.util.Map;

@JsonClass(generateAdapter = true)
public final class RadAudioSessionModel {
    public final List<Map<String, Object>> audioSessions;

    public RadAudioSessionModel(@Json(name = "audioSessions") List<Map<String, Object>> list) {
        this.audioSessions = list;
    }

    /**
     * Builds a new instance around the given list; the list itself is shared, not copied.
     */
    public final RadAudioSessionModel copy(@Json(name = "audioSessions") List<Map<String, Object>> list) {
        return new RadAudioSessionModel(list);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RadAudioSessionModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.audioSessions, ((RadAudioSessionModel) obj).audioSessions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This dereferences the list directly, so it relies on the list being non-null, which the
        // adapter enforces when reading.
        return this.audioSessions.hashCode();
    }

    @Override
    public final String toString() {
        return "RadAudioSessionModel(audioSessions=" + this.audioSessions + ')';
    }
}
