// Stand-in for the Flutter engine (io.flutter.embedding.engine.FlutterEngine), which is not served
// here: a new engine with its own executor for Dart callbacks, and destroy() to release it.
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

    /** The stand-in holds no native resources, so there is nothing to release. */
    public void destroy() {
    }
}
