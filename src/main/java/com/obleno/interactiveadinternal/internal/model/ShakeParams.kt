package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key shakesCount fills shakeCount. Absent fields take these defaults: one shake, and
 * the DetectorParams timings.
 */
@JsonClass(generateAdapter = true)
data class ShakeParams(
    @Json(name = "shakesCount")
    val shakeCount: Int = 1,
    @Json(name = "frequency")
    val frequency: Int = 0,
    @Json(name = "extendableTimeInMillis")
    override val extendableTimeInMillis: Long = 0,
    @Json(name = "initialInactivityTimeInMillis")
    override val initialInactivityTimeInMillis: Long = 0,
    @Json(name = "vibrate")
    override val vibrate: Boolean = true
) : DetectorParams()
