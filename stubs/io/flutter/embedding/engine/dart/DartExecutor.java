// Stand-in for the Flutter engine's Dart executor (io.flutter.embedding.engine.dart.DartExecutor),
// which is not served here: runs a looked-up callback with the bundle path and assets it is given.
package io.flutter.embedding.engine.dart;

import android.content.res.AssetManager;

import io.flutter.view.FlutterCallbackInformation;

public class DartExecutor {
    public void executeDartCallback(DartCallback callback) {
        callback.callbackHandle.function.accept(callback);
    }

    public static class DartCallback {
        public final AssetManager androidAssetManager;
        public final String pathToBundle;
        public final FlutterCallbackInformation callbackHandle;

        public DartCallback(AssetManager androidAssetManager, String pathToBundle, FlutterCallbackInformation callbackHandle) {
            this.androidAssetManager = androidAssetManager;
            this.pathToBundle = pathToBundle;
            this.callbackHandle = callbackHandle;
        }
    }
}
