/*
 * Carries whether a token refresh succeeded; toString shows the flag, so the bus's log lines for
 * this event tell success from failure instead of giving just the class name.
 */
package de.dalvivan.android.network.oauth;

import de.dalvivan.android.utils.EventBase;

/**
 * Posted when a token refresh ends.
 */
public class RefreshAccessTokenResponseEvent extends EventBase {

    public final boolean isSuccessful;

    public RefreshAccessTokenResponseEvent(final boolean isSuccessful) {
        this.isSuccessful = isSuccessful;
    }

    @Override
    public String toString() {
        return "isSuccessful = " + isSuccessful;
    }
}
