package com.obleno.interactiveadinternal.internal.action

/**
 * Receives the permission results that PermissionActivity forwards.
 */
interface PermissionResultListener {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
}
