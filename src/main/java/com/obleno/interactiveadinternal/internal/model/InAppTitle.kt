/*
 * Title text and color; an absent color decodes as "#FFFFFF".
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppTitle(
    val text: String? = null,
    val color: String = "#FFFFFF"
) {
    companion object {
    }
}
