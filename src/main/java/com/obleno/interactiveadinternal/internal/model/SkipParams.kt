package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Where to skip to in the ad; 0 when absent.
 */
@JsonClass(generateAdapter = true)
data class SkipParams(
    @Json(name = "skipOffsetInMillis")
    val skipOffsetInMillis: Int = 0
) : Params()
