package com.obleno.interactiveadinternal.internal.model

/**
 * The detection method that starts an interactive ad's action; value is its id in the JSON,
 * matched without regard to case by MethodAdapter.
 */
enum class DetectionId(@JvmField val value: String) {
    SHAKE("shake"),
    SPEECH("speech"),
    IN_APP_NOTIFICATION("inAppNotification"),
    TAP_TAP("tapTap"),
    NONE("none")
}
