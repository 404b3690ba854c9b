package com.calretia.sdk.jentissdk.data.service.model.consentsubmission

/**
 * The [ConsentSubmission]-data class can be submitted to CALRETIA.
 *
 * @param version submission version
 * @param system [System]
 * @param configuration [Configuration]
 * @param data [Data]
 */
data class ConsentSubmission(
    val version: String,
    val system: System,
    val configuration: Configuration,
    val data: Data
)
