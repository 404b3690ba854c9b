/*
 * Optional media reference; the JSON key "URL" maps to url, and both fields default to null.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppMedia(
    @Json(name = "URL") val url: String? = null,
    @Json(name = "size") val size: String? = null,
)
