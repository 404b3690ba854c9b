package com.obleno.interactiveadinternal.internal.action

/**
 * Holds the PermissionActivity while it is started, else null.
 */
object PermissionActivityHolder {
    var activity: PermissionActivity? = null
}
