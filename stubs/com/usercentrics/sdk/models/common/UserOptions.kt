// Stand-in for the Usercentrics consent SDK (not served here): its start options and layers.
package com.usercentrics.sdk.models.common

class UserOptions(
    val controllerId: String?,
    val defaultLanguage: String?,
    val version: String?,
    val predefinedUI: Boolean,
    val timeoutMillis: Int,
    val debugMode: Boolean
)

enum class InitialView {
    FIRST_LAYER,
    NONE
}
