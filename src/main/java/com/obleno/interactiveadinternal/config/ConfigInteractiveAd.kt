/*
 * Holds the interactive ad settings for Moshi; every property has a default, so any subset of keys
 * deserializes.
 */
package com.obleno.interactiveadinternal.config

import com.squareup.moshi.JsonClass
import com.obleno.core.Config

@JsonClass(generateAdapter = true)
public data class ConfigInteractiveAd(
    override val enabled: Boolean = true,
    val enableAWSTranscriber: Boolean = false,
    val maxMicOpen: Double = 10.0,
    val ignoreSilenceDuration: Boolean = true,
    val speech: Map<String, Any> = emptyMap(),
) : Config
