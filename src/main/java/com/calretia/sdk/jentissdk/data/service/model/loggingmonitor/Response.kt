/*
 * Response side of a logged HTTP exchange, with the body kept as a raw string and the headers as a
 * loose map.
 */
package com.calretia.sdk.jentissdk.data.service.model.loggingmonitor

import com.google.gson.annotations.SerializedName

data class Response(
    val status: Int,
    @SerializedName("statusText") val statusText: String,
    val data: String,
    val success: Boolean,
    val headers: Map<String, Any>
)
