/*
 * Robolectric tests of MyBroadcastReceiver. A broadcast aimed at it looks up a callback handle
 * stored in PreferenceAccess's preferences; if one is found, the receiver runs that callback in a
 * new Flutter engine with the app bundle path and the context's assets, otherwise it logs "Did not
 * find callback" as an error. The FlutterCallbackInformation under stubs stands a Java consumer in
 * for the Dart function, so `ran` captures the DartCallback the receiver builds.
 */
package de.garmemex.flutter_broadcast_receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.FlutterInjector;
import io.flutter.view.FlutterCallbackInformation;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyBroadcastReceiverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final AtomicReference<DartExecutor.DartCallback> ran = new AtomicReference<>();
    /**
     * Handles come from a static counter starting at 1, so each test instance gets a new, nonzero
     * handle.
     */
    private final long handle = FlutterCallbackInformation.registerCallback(ran::set);

    private void broadcast() {
        // An explicit class intent reaches the manifest-registered receiver; idling the main
        // looper then runs its onReceive.
        context.sendBroadcast(new Intent().setClass(context, MyBroadcastReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void runsTheStoredCallbackInANewEngine() {
        // commit writes synchronously, so the handle is stored before the broadcast is handled.
        PreferenceAccess.getPreferences(context).edit()
                .putLong("de.garmemex.flutter_broadcast_receiver.callback_handle", handle).commit();
        broadcast();
        DartExecutor.DartCallback callback = ran.get();
        // Same instance means the receiver looked up exactly the handle stored above.
        assertSame(FlutterCallbackInformation.lookupCallbackInformation(handle), callback.callbackHandle);
        assertEquals(FlutterInjector.instance().flutterLoader().findAppBundlePath(), callback.pathToBundle);
        assertSame(context.getAssets(), callback.androidAssetManager);
    }

    @Test
    public void onlyLogsWithoutAStoredCallback() {
        // Nothing was stored, so the receiver finds no handle and must only log.
        broadcast();
        assertNull(ran.get());
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("MyBroadcastReceiver").get(0);
        assertEquals(Log.ERROR, item.type);
        assertEquals("Did not find callback", item.msg);
    }
}
