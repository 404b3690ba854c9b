/*
 * Sends connectivity broadcasts through the real application and records the
 * ConnectivityChangedEvents that reach the event bus, checking that the application's receiver
 * posts only when the connection state changes. The test object itself subscribes; tearDown
 * unregisters it so later tests do not keep adding to this list.
 */
package de.dalvivan.android.network.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import de.dalvivan.android.Application;
import de.dalvivan.android.utils.EventBusImpl;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityChangedReceiverTest {

    /**
     * Events print as "isConnected = ...", the form the assertions compare.
     */
    private final List<ConnectivityChangedEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(final ConnectivityChangedEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBusImpl.unregister(this);
    }

    @Test
    public void theReceiverOfTheApplicationPostsOnlyWhenTheConnectionFlips() {
        final ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) Application.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        EventBusImpl.register(this);

        // With no active network the connection counts as down.
        connectivity.setActiveNetworkInfo(null);
        broadcast(false);
        // Without EXTRA_NO_CONNECTIVITY nothing is posted, so the receiver acts only when that
        // extra is present.
        assertEquals("a broadcast without extras is ignored", "[]", events.toString());
        // The first broadcast with extras reports the down state; the identical second one posts
        // nothing, since the state has not changed.
        broadcast(true);
        broadcast(true);
        assertEquals("[isConnected = false]", events.toString());

        // An available wifi network that is still connecting already flips the reported state to
        // connected.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        broadcast(true);
        broadcast(true);
        // Again only the first of two equal broadcasts posts an event.
        assertEquals("[isConnected = false, isConnected = true]", events.toString());
    }

    private static void broadcast(final boolean withExtras) {
        final Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        if (withExtras) {
            intent.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        }
        Application.getApplication().sendBroadcast(intent);
        // sendBroadcast only queues delivery; idling the main looper runs the receiver before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
