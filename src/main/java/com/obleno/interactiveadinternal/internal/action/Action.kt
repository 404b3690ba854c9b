package com.obleno.interactiveadinternal.internal.action

import com.squareup.moshi.Json

/**
 * An action an interactive ad can run. ActionId names each kind; value is its id in the JSON,
 * matched without regard to case by ActionAdapter.
 */
interface Action {
    enum class ActionId(@JvmField val value: String) {
        @Json(name = "call") CALL("call"),
        @Json(name = "browse") BROWSE("browse"),
        @Json(name = "navigate") NAVIGATE("navigate"),
        @Json(name = "downloadPassFile") DOWNLOAD_PASS_FILE("downloadPassFile"),
        @Json(name = "downloadImageFile") DOWNLOAD_IMAGE_FILE("downloadImageFile"),
        @Json(name = "sendEmail") SEND_EMAIL("sendEmail"),
        @Json(name = "calendar") CALENDAR("calendar"),
        @Json(name = "skip") SKIP("skip"),
        @Json(name = "playMediaFile") PLAY_MEDIA_FILE("playMediaFile"),
        @Json(name = "permission") PERMISSION("permission"),
        @Json(name = "inAppNotificationDismiss") IN_APP_NOTIFICATION_DISMISS("inAppNotificationDismiss"),
        @Json(name = "none") NONE("none")
    }
}
