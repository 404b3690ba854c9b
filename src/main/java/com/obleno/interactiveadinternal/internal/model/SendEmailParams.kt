package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A mail to compose. All fields are optional.
 */
@JsonClass(generateAdapter = true)
data class SendEmailParams(
    @Json(name = "email")
    val email: String? = null,
    @Json(name = "content")
    val content: String? = null,
    @Json(name = "subject")
    val subject: String? = null
) : Params()
