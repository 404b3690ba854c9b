/*
 * One enrichment entry with an optional argument map and an optional list of variable names.
 */
package com.calretia.sdk.jentissdk.data.service.model.datasubmission

data class EnrichmentDetail(val arguments: Map<String, Any>?, val variables: List<String>?)
