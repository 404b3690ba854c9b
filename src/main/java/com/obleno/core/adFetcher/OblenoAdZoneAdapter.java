/*
 * Converts ad-zone objects to and from a flat JSON object with the keys zoneId, zoneAlias, maxAds
 * and maxDuration. fromJson walks the object's names once and keeps each recognised value in a
 * local variable. A repeated key overwrites the earlier value, and any other key is skipped. The
 * zone is built only after endObject. toJson writes only non-null properties and at most one zone
 * identifier, so a zone with both an id and an alias loses the alias in a round trip.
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
 * Moshi adapter for OblenoAdZone written by hand. maxDuration is carried in JSON as a whole
 * number of milliseconds.
 */
public final class OblenoAdZoneAdapter extends JsonAdapter<OblenoAdZone> {
    @Override // com.squareup.moshi.JsonAdapter
    @FromJson
    public OblenoAdZone fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Never assigned, so it stays null; it is the fallback passed to the constructor when no
        // maxDuration key was read.
        a_2 duration = null;
        String zoneId = null;
        String zoneAlias = null;
        Integer maxAds = null;
        Long maxDurationMillis = null;
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            if (nextName != null) {
                // The cases are the String hash codes of the four field names. equals() still
                // confirms each match, because different strings can share a hash. The value of
                // any other name is skipped.
                switch (nextName.hashCode()) {
                    case -1081167700:
                        if (!nextName.equals("maxAds")) {
                            reader.skipValue();
                            break;
                        } else {
                            // nextInt throws unless the value is a number that fits exactly in an
                            // int, and that includes a JSON null, so maxAds ends up either a real
                            // number or absent.
                            maxAds = Integer.valueOf(reader.nextInt());
                            break;
                        }
                    case -696323609:
                        if (!nextName.equals("zoneId")) {
                            reader.skipValue();
                            break;
                        } else {
                            zoneId = reader.nextString();
                            break;
                        }
                    case 40284952:
                        if (!nextName.equals("maxDuration")) {
                            reader.skipValue();
                            break;
                        } else {
                            // nextLong also throws on a JSON null or a fractional value, so
                            // maxDuration must be a whole number of milliseconds when present.
                            maxDurationMillis = Long.valueOf(reader.nextLong());
                            break;
                        }
                    case 508358148:
                        if (!nextName.equals("zoneAlias")) {
                            reader.skipValue();
                            break;
                        } else {
                            zoneAlias = reader.nextString();
                            break;
                        }
                    default:
                        reader.skipValue();
                }
            }
        }
        reader.endObject();
        // The duration is built only when the key was present. For example, maxDuration 1500
        // becomes toDuration(1500, MILLISECONDS), which is 1.5 seconds, before it passes through
        // a_2.l. Without the key the zone gets null. The trailing null goes to the constructor's
        // last parameter.
        return new OblenoAdZone(zoneId, maxAds, maxDurationMillis != null ? a_2.l(DurationKt.toDuration(maxDurationMillis.longValue(), DurationUnit.MILLISECONDS)) : duration, zoneAlias, null);
    }

    @Override // com.squareup.moshi.JsonAdapter
    @ToJson
    public void toJson(JsonWriter writer, OblenoAdZone value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null zone produces no output at all, not even a JSON null.
        if (value == null) {
            return;
        }
        writer.beginObject();
        // zoneId takes precedence: the alias is written only when the id is null.
        if (value.getZoneId() != null) {
            writer.name("zoneId");
            writer.value(value.getZoneId());
        } else if (value.getZoneAlias() != null) {
            writer.name("zoneAlias");
            writer.value(value.getZoneAlias());
        }
        if (value.getMaxAds() != null) {
            writer.name("maxAds");
            writer.value(value.getMaxAds());
        }
        // Written only when set; fromJson turns a missing key back into a null duration, so an
        // unset value survives a round trip.
        if (value.getMaxDuration() != null) {
            writer.name("maxDuration");
            writer.value(a_2.v(value.getMaxDuration().S()));
        }
        writer.endObject();
    }
}
