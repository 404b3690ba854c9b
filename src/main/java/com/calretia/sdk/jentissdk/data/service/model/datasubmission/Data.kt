/*
 * Payload body holding identifiers, free-form variables and optional enrichment entries keyed by
 * string.
 */
package com.calretia.sdk.jentissdk.data.service.model.datasubmission

data class Data(
    val identifier: Identifier,
    val variables: Map<String, Any>,
    val enrichment: Map<String, EnrichmentDetail>?
)
