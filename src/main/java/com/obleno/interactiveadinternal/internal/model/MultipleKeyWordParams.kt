package com.obleno.interactiveadinternal.internal.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.jvm.Transient

/**
 * One set of spoken keywords and the action it starts. id is kept out of JSON.
 */
@JsonClass(generateAdapter = true)
data class MultipleKeyWordParams(
    @Transient
    val id: Int = 0,
    @Json(name = "triggerKeyword")
    val triggerKeywords: List<String>,
    @Json(name = "actionType")
    val action: ActionTypeData
)
