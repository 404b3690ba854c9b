/*
 * Moshi-parsed DetectorParams subtype that holds only the three shared fields. If the key is
 * missing, extendableTimeInMillis defaults to 10000, where SpeechParams defaults it to 0.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TapTapParams(
    @Json(name = "extendableTimeInMillis")
    override val extendableTimeInMillis: Long = 10000,
    @Json(name = "initialInactivityTimeInMillis")
    override val initialInactivityTimeInMillis: Long = 0,
    @Json(name = "vibrate")
    override val vibrate: Boolean = true
) : DetectorParams()
