/*
 * Styling values for an in-app overlay, read by Moshi through a generated adapter. Every property
 * has a default, so JSON may omit any key, and only borderWidth can be null.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppLayout(
    @param:Json(name = "backdropColor") val backdropColor: String = "#000000",
    @param:Json(name = "backdropAlpha") val backdropAlpha: Double = .254,
    @param:Json(name = "backgroundColor") val backgroundColor: String = "#3E80A4",
    @param:Json(name = "borderColor") val borderColor: String = "#4C91B8",
    @param:Json(name = "borderWidth") val borderWidth: Double? = null,
    @param:Json(name = "roundCorners") val roundCorners: Double = 4.0,
    @param:Json(name = "alpha") val alpha: Double = .96
) {
    companion object
}
