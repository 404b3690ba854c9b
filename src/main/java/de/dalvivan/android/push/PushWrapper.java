package de.dalvivan.android.push;

import de.dalvivan.android.network.oauth.AuthenticationController;
import de.dalvivan.android.utils.ConstantsLog;
import de.dalvivan.android.utils.Timber;

/**
 * The push SDK is not part of the program: this records the user uuid that pushes are sent for.
 */
public class PushWrapper {

    private static String uuid = "";

    /**
     * Takes the uuid of the user now logged in, or none after a logout.
     */
    public static void changeUuid() {
        uuid = AuthenticationController.getInstance().getUserUuid();
        Timber.i(ConstantsLog.PUSH_V2, "changeUuid() | uuid = %s", uuid);
    }
}
