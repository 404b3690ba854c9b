package com.obleno.core

/**
 * A module's configuration; each one can be switched off.
 */
interface Config {
    val enabled: Boolean
}
