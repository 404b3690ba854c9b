/*
 * Converts shim-zone objects to and from JSON with the keys zoneId, zoneAlias, shims and
 * maxDeadAir. fromJson sends each name through a chain of hash-code tests. It keeps zoneId,
 * zoneAlias and the millisecond maxDeadAir, reads and discards shims, and skips any other key; a
 * repeated key overwrites the earlier value. toJson writes at most one zone identifier, preferring
 * zoneId, then the shims marker, then maxDeadAir when it is set.
 */
package com.obleno.core.adFetcher;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.ToJson;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import ks.a_2;

/**
 * Moshi adapter for OblenoShimZone. maxDeadAir is carried as milliseconds, and "shims" is always
 * written as true.
 */
public final class OblenoShimZoneAdapter extends JsonAdapter<OblenoShimZone> {
    @Override // com.squareup.moshi.JsonAdapter
    @FromJson
    public OblenoShimZone fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Long maxDeadAirMillis = null;
        String zoneId = null;
        String zoneAlias = null;
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if (nextName != null) {
                // The hash code picks the candidate name and equals() confirms it. A name that
                // does not match has its value skipped and moves on to the next name.
                int hashCode = nextName.hashCode();
                if (hashCode != -1580805054) {
                    if (hashCode != -696323609) {
                        if (hashCode != 109407578) {
                            if (hashCode != 508358148) {
                                reader.skipValue();
                                // No known hash matched, so the value is skipped without calling
                                // equals().
                                continue;
                            } else if (!nextName.equals("zoneAlias")) {
                                reader.skipValue();
                                continue;
                            }
                        } else {
                            if (!nextName.equals("shims")) {
                                reader.skipValue();
                                continue;
                            } else {
                                // The value is consumed so that the reader stays on the next name,
                                // but the value itself is dropped. nextBoolean throws if it is not
                                // a JSON boolean, so even an ignored shims must be true or false.
                                reader.nextBoolean();
                                continue;
                            }
                        }
                    } else if (!nextName.equals("zoneId")) {
                        reader.skipValue();
                        continue;
                    } else {
                        zoneId = reader.nextString();
                        continue;
                    }
                } else if (!nextName.equals("maxDeadAir")) {
                    reader.skipValue();
                    continue;
                } else {
                    // A JSON null or a fractional number here makes nextLong throw.
                    maxDeadAirMillis = Long.valueOf(reader.nextLong());
                    continue;
                }
                // Only a name equal to "zoneAlias" reaches this line; every other branch above
                // ends in continue.
                zoneAlias = reader.nextString();
            }
        }
        reader.endObject();
        // A missing maxDeadAir gives a null duration. A value of 250 becomes a 250-millisecond
        // duration that passes through a_2.l. The last constructor argument is always null here.
        return new OblenoShimZone(zoneId, maxDeadAirMillis != null ? a_2.l(DurationKt.toDuration(maxDeadAirMillis.longValue(), DurationUnit.MILLISECONDS)) : null, zoneAlias, null);
    }

    @Override // com.squareup.moshi.JsonAdapter
    @ToJson
    public void toJson(JsonWriter writer, OblenoShimZone value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            return;
        }
        writer.beginObject();
        // When both identifiers are set, only zoneId is written, so the alias does not survive a
        // round trip.
        if (value.getZoneId() != null) {
            writer.name("zoneId");
            writer.value(value.getZoneId());
        } else if (value.getZoneAlias() != null) {
            writer.name("zoneAlias");
            writer.value(value.getZoneAlias());
        }
        writer.name("shims");
        writer.value(true);
        // Skipped when null, which matches fromJson treating an absent key as a null duration.
        if (value.getMaxDeadAir() != null) {
            writer.name("maxDeadAir");
            writer.value(a_2.v(value.getMaxDeadAir().S()));
        }
        writer.endObject();
    }
}
