package com.calretia.sdk.jentissdk.data.service.model.consentsubmission

import com.google.gson.annotations.SerializedName

/**
 * The [Consent]-data class can be submitted to CALRETIA.
 *
 * @property lastUpdate Time of the last update
 * @property data Vendor data
 * @property vendors Vendors
 * @property vendorsChanged Changed vendors
 */
data class Consent(
    @SerializedName("lastupdate")
    val lastUpdate: Long,
    val data: Map<String, Any>?,
    val vendors: Map<String, Any>?,
    val vendorsChanged: Map<String, Any>?
)
