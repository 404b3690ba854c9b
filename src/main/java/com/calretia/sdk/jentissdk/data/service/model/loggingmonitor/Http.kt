/*
 * Groups one logged HTTP exchange: general details, a loosely typed payload, headers, query
 * parameters and the response.
 */
package com.calretia.sdk.jentissdk.data.service.model.loggingmonitor

import com.google.gson.annotations.SerializedName

data class Http(
    val general: General,
    val payload: Map<String, Any>,
    @SerializedName("request_headers") val requestHeaders: Map<String, Any>,
    @SerializedName("query_string_parameters") val queryStringParameters: Map<String, Any>,
    val response: Response
)
