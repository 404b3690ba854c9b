/*
 * Trigger record with its id, whether it executed, and untyped condition and exclusion lists.
 */
package com.calretia.sdk.jentissdk.data.service.model.loggingmonitor

data class Trigger(
    val id: String,
    val executed: Boolean,
    val conditions: List<Any>,
    val excludeTriggers: List<Any>
)
