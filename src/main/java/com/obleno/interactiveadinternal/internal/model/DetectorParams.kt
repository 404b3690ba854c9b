/*
 * Open timing and vibration parameters: both millisecond durations default to 0 and vibrate
 * defaults to true, and the open properties let subclasses override them.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class DetectorParams(
    @Json(name = "extendableTimeInMillis")
    open val extendableTimeInMillis: Long = 0,
    @Json(name = "initialInactivityTimeInMillis")
    open val initialInactivityTimeInMillis: Long = 0,
    @Json(name = "vibrate")
    open val vibrate: Boolean = true
) : Params()
