/*
 * Session id paired with an action string, the same shape as User.
 */
package com.calretia.sdk.jentissdk.data.service.model.datasubmission

data class Session(
    val id: String,
    val action: String
)
