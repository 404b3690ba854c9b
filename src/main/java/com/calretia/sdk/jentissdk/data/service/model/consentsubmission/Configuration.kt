package com.calretia.sdk.jentissdk.data.service.model.consentsubmission

import com.google.gson.annotations.SerializedName

/**
 * The [Configuration]-data class can be submitted to CALRETIA.
 *
 * @property container Container (required)
 * @property environment Environment (required)
 * @property version Container version (optional)
 * @property debugCode Debug code (optional)
 */
data class Configuration(
    val container: String,
    val environment: String,
    val version: String?,

    @SerializedName("debugcode")
    val debugCode: String?
)
