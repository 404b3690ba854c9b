package com.calretia.sdk.jentissdk.data.service.model.consentsubmission

/**
 * [ConsentIdentifier] is a subnode of [Data].
 *
 * @param id consent id.
 * @param action consent action.
 */
data class ConsentIdentifier(
    val id: String,
    val action: String
)
