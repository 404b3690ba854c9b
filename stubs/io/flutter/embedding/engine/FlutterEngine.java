// Stand-in for the Flutter engine (io.flutter.embedding.engine.FlutterEngine), which is not served
// here: a new engine with its own executor for Dart callbacks, and destroy() to release it.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    /** The stand-in holds no native resources, so there is nothing to release. */
    public void destroy() {
    }
}
