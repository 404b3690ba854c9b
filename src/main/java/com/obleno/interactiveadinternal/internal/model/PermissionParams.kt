package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The permissions to ask for. The list is optional.
 */
@JsonClass(generateAdapter = true)
data class PermissionParams(
    @Json(name = "list")
    val list: List<String>? = null
) : Params()
