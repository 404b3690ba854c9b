/*
 * Moshi-parsed DVR buffer description: the JSON key "max-buffer-size" fills maxBufferSize, while
 * start and latest keep their own names.
 */
package com.ad.core.streaming

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DvrBufferInfo(
    @Json(name = "max-buffer-size") val maxBufferSize: Long,
    val start: Long,
    val latest: Long
)
