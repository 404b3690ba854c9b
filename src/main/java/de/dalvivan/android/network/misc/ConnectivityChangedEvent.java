package de.dalvivan.android.network.misc;

import de.dalvivan.android.utils.EventBase;

/**
 * This event is posted if {@link ConnectivityChangedReceiver} handled a <b>changed</b> state in the non-sticky event.
 */
public class ConnectivityChangedEvent extends EventBase {

    public final boolean isConnected;

    public ConnectivityChangedEvent(final boolean isConnected) {
        // Immutable snapshot of the new state, taken when the receiver saw it change.
        this.isConnected = isConnected;
    }

    @Override
    public String toString() {
        return "isConnected = " + isConnected;
    }

}
