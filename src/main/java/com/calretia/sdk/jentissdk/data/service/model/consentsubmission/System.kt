/*
 * Gson-mapped system details for a consent submission, with the user agent serialized under the
 * JSON key navigator-userAgent.
 */
package com.calretia.sdk.jentissdk.data.service.model.consentsubmission

import com.google.gson.annotations.SerializedName

data class System(
    val type: String,
    val timestamp: Long,
    @SerializedName("navigator-userAgent") val navigatorUserAgent: String,
    val initiator: String
)
