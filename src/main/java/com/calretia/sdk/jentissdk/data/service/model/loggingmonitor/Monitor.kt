/*
 * Monitor snapshot for Gson: a debug id, consent and document maps, a state, tags and the event
 * document id.
 */
package com.calretia.sdk.jentissdk.data.service.model.loggingmonitor

import com.google.gson.annotations.SerializedName

data class Monitor(
    val debugid: String,
    val consent: Map<String, Any>,
    val docs: Map<String, Any>,
    val state: String,
    val tags: List<Tag>,
    @SerializedName("eventDocumentId") val eventDocumentId: String
)
