package com.obleno.core.adFetcher

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.time.Duration

/**
 * This class represents configuration for a background zone.
 *
 * To identify a zone, either zoneId or zoneAlias must be provided.
 * If both are omitted or both are set, an exception will be thrown during OblenoShimZone class initialization.
 */
@JsonClass(generateAdapter = false)
data class OblenoShimZone(
    /**
     * ID of the zone
     */
    @Json(name = "zoneId") val zoneId: String?,
    /**
     * Maximum duration of dead air for the background zone.
     */
    @Json(name = "maxDeadAir") val maxDeadAir: Duration?,
    /**
     * Alias of the zone
     */
    @Json(name = "zoneAlias") val zoneAlias: String?
) {
    /**
     * Exactly one of zoneId and zoneAlias must be non-null. Any construction or decode that breaks
     * this fails with a plain Exception.
     */
    init {
        if (zoneId == null && zoneAlias == null) {
            throw Exception ("zoneId and zoneAlias can't be both null in OblenoShimZone")
        }

        if (zoneId != null && zoneAlias != null) {
            throw Exception("zoneId and zoneAlias can't be both set in OblenoShimZone")
        }
    }
}
