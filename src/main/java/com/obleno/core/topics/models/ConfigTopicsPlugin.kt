/*
 * Holds the topics plugin settings for Moshi; every property has a default, so partial JSON still
 * deserializes.
 */
package com.obleno.core.topics.models

import com.squareup.moshi.JsonClass
import com.obleno.core.Config

@JsonClass(generateAdapter = true)
public data class ConfigTopicsPlugin(
    override val enabled: Boolean = false,
    val shouldRecordObservation: Boolean = true,
    val sessionLifetime: Long = 7200L,
    val cacheType: TopicsCacheType = TopicsCacheType.OVERRIDE,
) : Config
