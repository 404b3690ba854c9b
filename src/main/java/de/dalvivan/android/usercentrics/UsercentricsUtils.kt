/*
 * Picks which Usercentrics settings id string resource to return, depending on
 * ConstantsApplication.isRock().
 */
package de.dalvivan.android.usercentrics

import android.content.Context
import de.dalvivan.android.R
import de.dalvivan.android.utils.ConstantsApplication

class UsercentricsUtils {

    companion object {
        fun getSettingsId(context: Context): String {
            // Any result other than true, including every non-rock case, falls through to the aby
            // resource.
            return if (ConstantsApplication.isRock()) {
                context.getString(R.string.usercentrics_settingsid_ra)
            } else {
                context.getString(R.string.usercentrics_settingsid_aby)
            }
        }
    }
}
