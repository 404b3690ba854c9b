/*
 * Watches system connectivity broadcasts and posts a ConnectivityChangedEvent only when the
 * connected state actually flips. createAndRegister builds one receiver for the application and
 * registers it for CONNECTIVITY_ACTION. The constructor reads the current state once, so the first
 * broadcast is compared against the real state instead of the default false. After that, each
 * broadcast runs checkStateChanged, which both updates isConnected and reports whether it differs
 * from the previous value.
 */
package de.dalvivan.android.network.misc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.dalvivan.android.Application;
import de.dalvivan.android.utils.ConstantsLog;
import de.dalvivan.android.utils.EventBusImpl;
import de.dalvivan.android.utils.Timber;

public class ConnectivityChangedReceiver extends BroadcastReceiver {

    private ConnectivityManager mManager;
    /**
     * Last observed state, shared between the constructor's seeding call and every onReceive;
     * starts false until the constructor reads the manager.
     */
    private boolean isConnected;

    public static void createAndRegister(final Application application) {
        application.registerReceiver(new ConnectivityChangedReceiver(application), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public ConnectivityChangedReceiver(final Context context) {
        super();
        mManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Seeds isConnected; the returned change flag is ignored here because there is no earlier
        // state to compare with.
        checkStateChanged();
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Broadcasts without extras are ignored, and the stored state stays as it was.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        if (checkStateChanged()) {
            Timber.i(ConstantsLog.NETWORK, "ConnectivityChangedEvent | isConnected == %s", isConnected);
            EventBusImpl.post(new ConnectivityChangedEvent(isConnected));
        }

    }

    private boolean checkStateChanged() {
        final boolean wasConnected = isConnected;
        final NetworkInfo networkInfo = mManager.getActiveNetworkInfo();
        // A missing active network counts as disconnected; a network that is still connecting
        // already counts as connected. Example: previously false, and the active network reports
        // connecting, so this becomes true and the method returns true.
        isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        return wasConnected != isConnected;
    }

}
