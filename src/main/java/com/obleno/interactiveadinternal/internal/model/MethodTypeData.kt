/*
 * Detection data with an id that defaults to DetectionId.NONE, optional params and named
 * notifications, and event lists keyed by name, empty when absent.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MethodTypeData(
    @Json(name="id") val id: DetectionId = DetectionId.NONE,
    @Json(name="params") val params: Params? = null,
    @Json(name="notifications") val notifications: Map<String, InteractiveNotification>? = null,
    @Json(name="trackingEvents") val trackingEvents: Map<String, List<String>> = HashMap<String, List<String>>()
)
