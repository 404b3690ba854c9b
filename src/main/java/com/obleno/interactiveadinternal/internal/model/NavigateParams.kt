package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A place to navigate to, by coordinates or a query. All fields are optional.
 */
@JsonClass(generateAdapter = true)
data class NavigateParams(
    @Json(name = "latitude")
    val latitude: Double? = null,
    @Json(name = "longitude")
    val longitude: Double? = null,
    @Json(name = "label")
    val label: String? = null,
    @Json(name = "query")
    val query: String? = null,
    @Json(name = "navigationApp")
    val navigationApp: String? = null,
    @Json(name = "fallBackUri")
    val fallbackUri: String? = null
) : Params()
