package com.calretia.sdk.jentissdk.data.service.model.consentsubmission

/**
 * [Identifier] is a subnode of the [Data]-class.
 *
 * @property user [User]
 * @property consent [ConsentIdentifier]
 */
data class Identifier(
    val user: User,
    val consent: ConsentIdentifier
)
