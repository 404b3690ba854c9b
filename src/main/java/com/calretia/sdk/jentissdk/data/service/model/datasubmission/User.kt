/*
 * User id and action for data submissions, the same shape as the consent-submission User.
 */
package com.calretia.sdk.jentissdk.data.service.model.datasubmission

data class User(
    val id: String,
    val action: String
)
