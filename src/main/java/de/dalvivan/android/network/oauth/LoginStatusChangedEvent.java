/*
 * Announces a login or logout. postAndNotify updates the push registration's uuid before posting,
 * and the private constructor allows no other way to create the event.
 */
package de.dalvivan.android.network.oauth;

import de.dalvivan.android.push.PushWrapper;
import de.dalvivan.android.utils.EventBase;
import de.dalvivan.android.utils.EventBusImpl;

public class LoginStatusChangedEvent extends EventBase {

    public final boolean isLoggedIn;

    public static void postAndNotify(final boolean isLoggedIn) {
        PushWrapper.changeUuid();
        EventBusImpl.post(new LoginStatusChangedEvent(isLoggedIn));
    }

    private LoginStatusChangedEvent(final boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }
}
