package com.obleno.core

/**
 * A plug-in's configuration; each one can be switched off.
 */
interface PluginConfig {
    val enabled: Boolean
}
