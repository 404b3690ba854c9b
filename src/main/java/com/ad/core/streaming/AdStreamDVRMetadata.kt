/*
 * Moshi-parsed holder that maps the JSON "buffer-info" object onto a DvrBufferInfo value.
 */
package com.ad.core.streaming

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This class contains DVR metadata
 */
@JsonClass(generateAdapter = true)
data class AdStreamDVRMetadata(@Json(name = "buffer-info") val bufferInfo: DvrBufferInfo) {

    companion object {
    }
}
