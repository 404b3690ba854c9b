/*
 * Image download parameters: the JSON key imageURL maps to the property imageUrl, and all three
 * strings default to null when absent.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DownloadImageParams(
    @Json(name = "imageURL")
    val imageUrl: String? = null,
    @Json(name = "imageTitle")
    val imageTitle: String? = null,
    @Json(name = "imageDescription")
    val imageDescription: String? = null
) : Params() {
    companion object
}
