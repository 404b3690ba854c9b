/*
 * Gson-mapped system block of a data submission: the consent-submission System fields plus href,
 * requestType and domain, with the user agent serialized as navigator-userAgent.
 */
package com.calretia.sdk.jentissdk.data.service.model.datasubmission

import com.google.gson.annotations.SerializedName

data class System(
    val type: String,
    val timestamp: Long,
    @SerializedName("navigator-userAgent") val navigatorUserAgent: String,
    val initiator: String,
    val href: String,
    val requestType: String,
    val domain: String
)
