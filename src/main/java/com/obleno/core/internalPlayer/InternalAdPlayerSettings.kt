/*
 * Immutable option set for the internal ad player; both hints default to true and timeoutInterval
 * to null.
 */
package com.obleno.core.internalPlayer

data class InternalAdPlayerSettings(
        val cacheAssetsHint: Boolean = true,
        val enqueueEnabledHint: Boolean = true,
        val timeoutInterval: Double? = null,
        val automaticallyManageAudioFocus: Boolean = false,
)
