/*
 * Variable values split into four loosely typed maps named frontend, backend, constant and
 * enrichment.
 */
package com.calretia.sdk.jentissdk.data.service.model.loggingmonitor

data class Variables(
    val frontend: Map<String, Any>,
    val backend: Map<String, Any>,
    val constant: Map<String, Any>,
    val enrichment: Map<String, Any>
)
