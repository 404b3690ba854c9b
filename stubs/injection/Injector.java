// Stand-in for Flutter's io.flutter.FlutterInjector and its FlutterLoader, which are not served
// here: the loader names the app bundle, the folder of the APK's assets that Flutter builds into.
package injection;

public final class Injector {
    private static final Injector instance = new Injector();
    private final Loader loader = new Loader();

    public static Injector instance() {
        return instance;
    }

    public Loader loader() {
        return loader;
    }

    public static final class Loader {
        public String findAppBundlePath() {
            return "flutter_assets";
        }
    }
}
