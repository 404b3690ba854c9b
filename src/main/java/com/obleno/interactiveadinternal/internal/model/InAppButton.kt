/*
 * A button with text, a hex color defaulting to white and an optional action; each instance takes
 * a unique id from a shared counter.
 */
package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class InAppButton(
    @Transient
    internal val id: Int = nextId(),

    @Json(name = "text")
    val text: String,
    @Json(name = "color")
    val color: String = "#FFFFFF",
    @Json(name = "actionType")
    val actionType: ActionTypeData? = null
) {
    companion object {
        private var idCounter = 0

        /**
         * Synchronized, so concurrent constructions never share an id; the first call returns 1.
         */
        @Synchronized
        private fun nextId(): Int {
            return ++idCounter
        }
    }
}
