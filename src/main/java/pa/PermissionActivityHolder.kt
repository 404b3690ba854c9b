package pa

import com.obleno.interactiveadinternal.internal.action.PermissionActivity

/**
 * Holds the PermissionActivity while it is started, else null.
 */
object PermissionActivityHolder {
    var activity: PermissionActivity? = null
}
