package com.calretia.sdk.jentissdk.data.service.model.consentsubmission

/**
 * [Data] is the main data node of the [ConsentSubmission]-class.
 *
 * @property identifier [Identifier]
 * @property consent [Consent]
 */
data class Data(
    val identifier: Identifier,
    val consent: Consent
)
