/*
 * Runs a stored Dart callback in a new Flutter engine whenever a broadcast arrives. The callback
 * handle is read from shared preferences obtained through PreferenceAccess and resolved to
 * callback information. That information, together with the app bundle path and assets, starts the
 * Dart code.
 */
package de.garmemex.flutter_broadcast_receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.view.FlutterCallbackInformation;

@Keep
public final class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        SharedPreferences preferences = PreferenceAccess.getPreferences(context);
        // Missing preferences and a missing key both give handle 0, which then goes through the
        // same lookup as any stored handle.
        long callbackHandle = preferences != null ? preferences.getLong("de.garmemex.flutter_broadcast_receiver.callback_handle", 0) : 0;
        // A new engine is created for every broadcast, before it is known whether a callback
        // exists. Only the failure path below destroys it here.
        FlutterEngine engine = new FlutterEngine(context);
        String appBundlePath = FlutterInjector.instance().flutterLoader().findAppBundlePath();
        Intrinsics.checkNotNullExpressionValue(appBundlePath, "findAppBundlePath(...)");
        AssetManager assets = context.getAssets();
        // The lookup gives null for a handle with no registered callback, which the check below
        // relies on.
        FlutterCallbackInformation callbackInfo = FlutterCallbackInformation.lookupCallbackInformation(callbackHandle);
        // Without a registered callback the broadcast is logged and dropped, no Dart code runs,
        // and the engine is released.
        if (callbackInfo == null) {
            Log.e("MyBroadcastReceiver", "Did not find callback");
            engine.destroy();
            return;
        }
        DartExecutor dartExecutor = engine.getDartExecutor();
        Intrinsics.checkNotNullExpressionValue(dartExecutor, "getDartExecutor(...)");
        // The Dart callback runs inside this engine, and the received intent is not passed on to
        // it.
        dartExecutor.executeDartCallback(new DartExecutor.DartCallback(assets, appBundlePath, callbackInfo));
    }
}
