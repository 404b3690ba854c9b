package com.calretia.sdk.jentissdk.data.service.model.loggingmonitor

/**
 * One tag of a [Monitor] request: the tag shown in the UI, with where and how it was logged.
 */
data class Tag(
    val id: String,
    val name: String,
    val source: String,
    val level: String,
    val timestamp: Long,
    val trigger: Trigger,
    val http: Http,
    val variables: Variables,
    val data: Map<String, Any>
)
