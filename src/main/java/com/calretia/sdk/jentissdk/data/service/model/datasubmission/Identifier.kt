/*
 * Groups the user and session records carried in a submission's data.
 */
package com.calretia.sdk.jentissdk.data.service.model.datasubmission

data class Identifier(
    val user: User,
    val session: Session
)
