/*
 * Gson-mapped record of the general part of a logged HTTP exchange: target URL, method, numeric
 * status and remote address.
 */
package com.calretia.sdk.jentissdk.data.service.model.loggingmonitor

import com.google.gson.annotations.SerializedName

data class General(
    @SerializedName("requestUrl")
    val requestUrl: String,

    @SerializedName("requestMethod")
    val requestMethod: String,

    @SerializedName("requestStatus")
    val requestStatus: Int,

    @SerializedName("remoteAddress")
    val remoteAddress: String
)
