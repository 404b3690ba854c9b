/*
 * Holds one parsed action: an id, optional parameters, and optional maps of notifications and of
 * string lists, both keyed by string; every field has a default, so any key may be absent.
 */
package com.obleno.interactiveadinternal.internal.model

import com.obleno.interactiveadinternal.internal.action.Action.ActionId
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActionTypeData(
    @Json(name = "id")
    val id: ActionId = ActionId.NONE,

    @Json(name = "params")
    val params: Params? = null,

    @Json(name = "notifications")
    val notifications: Map<String, InteractiveNotification>? = null,

    @Json(name = "trackingEvents")
    val trackingEvents: Map<String, List<String>>? = null
)
