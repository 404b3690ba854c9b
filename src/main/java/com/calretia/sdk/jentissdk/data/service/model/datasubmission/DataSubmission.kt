/*
 * Top-level data submission combining version, system block, per-key consent, configuration and
 * payload data.
 */
package com.calretia.sdk.jentissdk.data.service.model.datasubmission

data class DataSubmission(
    val version: String,
    val system: System,
    val consent: Map<String, ConsentStatus>,
    val configuration: Configuration,
    val data: Data
)
