package s7

/**
 * A module's configuration; each one can be switched off.
 */
interface Config {
    val enabled: Boolean
}
