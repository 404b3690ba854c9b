/*
 * Container and environment settings for a data submission; version and debugcode may be null.
 */
package com.calretia.sdk.jentissdk.data.service.model.datasubmission

import com.google.gson.annotations.SerializedName

data class Configuration(
    val container: String,
    val environment: String,
    val version: String?,
    @SerializedName("debugcode") val debugCode: String?
)
