/*
 * Pass download parameters: JSON keys ending in URL map to properties ending in Url, and all three
 * strings default to null when missing from the payload.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DownloadPassParams(
    @Json(name = "passFileURL")
    val passFileUrl: String? = null,
    @Json(name = "passMimeType")
    val passMimeType: String? = null,
    @Json(name = "fallbackImageURL")
    val fallbackImageUrl: String? = null
): Params() {
    companion object
}
