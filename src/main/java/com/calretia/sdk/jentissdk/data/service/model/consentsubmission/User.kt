/*
 * Pairs a user id with an action string for consent submissions.
 */
package com.calretia.sdk.jentissdk.data.service.model.consentsubmission

data class User(
    val id: String,
    val action: String
)
