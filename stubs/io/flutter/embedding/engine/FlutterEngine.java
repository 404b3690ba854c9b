// Stand-in for the Flutter engine (io.flutter.embedding.engine.FlutterEngine), which is not served
// here: a new engine with its own executor for Dart callbacks.
package io.flutter.embedding.engine;

import android.content.Context;

import dart.CallbackExecutor;

public class FlutterEngine {
    private final CallbackExecutor dartExecutor = new CallbackExecutor();

    public FlutterEngine(Context context) {
    }

    public CallbackExecutor getDartExecutor() {
        return dartExecutor;
    }
}
