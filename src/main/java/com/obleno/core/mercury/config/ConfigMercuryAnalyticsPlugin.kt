/*
 * Mercury analytics plugin config read from JSON; missing keys fall back to disabled, an empty
 * endpoint and batches of 25.
 */
package com.obleno.core.mercury.config

import com.squareup.moshi.JsonClass
import com.obleno.core.PluginConfig

@JsonClass(generateAdapter = true)
internal data class ConfigMercuryAnalyticsPlugin(
    override val enabled: Boolean = false,
    val mercuryEndpoint: String = "",
    val eventBatchSize: Int = 25
) : PluginConfig
