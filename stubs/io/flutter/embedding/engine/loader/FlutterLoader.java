// Stand-in for Flutter's io.flutter.embedding.engine.loader.FlutterLoader, which is not served
// here: it names the app bundle, the folder of the APK's assets that Flutter builds into.
package io.flutter.embedding.engine.loader;

public final class FlutterLoader {
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
