package com.calretia.sdk.jentissdk.data.service.model.loggingmonitor

/**
 * A tag as the UI lists it.
 */
data class TagUI(
    val id: String,
    val name: String,
    val timestamp: Long
)
