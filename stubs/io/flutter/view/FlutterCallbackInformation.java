// Stand-in for Flutter's io.flutter.view.FlutterCallbackInformation, which is not served here: a
// lookup of registered callback handles. registerCallback stands for the Dart side's registration;
// the callback's Dart function is given as the Java code that stands for it.
package io.flutter.view;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

import io.flutter.embedding.engine.dart.DartExecutor;

public final class FlutterCallbackInformation {
    private static final Map<Long, FlutterCallbackInformation> registered = new ConcurrentHashMap<>();
    private static final AtomicLong lastHandle = new AtomicLong();

    public final Consumer<DartExecutor.DartCallback> function;

    private FlutterCallbackInformation(Consumer<DartExecutor.DartCallback> function) {
        this.function = function;
    }

    /** Registers a callback and returns its handle; 0 is never a handle. */
    public static long registerCallback(Consumer<DartExecutor.DartCallback> function) {
        long handle = lastHandle.incrementAndGet();
        registered.put(handle, new FlutterCallbackInformation(function));
        return handle;
    }

    public static FlutterCallbackInformation lookupCallbackInformation(long handle) {
        return registered.get(handle);
    }
}
