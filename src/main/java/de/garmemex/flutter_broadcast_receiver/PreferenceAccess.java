/*
 * Static access to a private preferences file named after the package; the private constructor
 * keeps the class from being instantiated.
 */
package de.garmemex.flutter_broadcast_receiver;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The broadcast receiver plug-in's own SharedPreferences.
 */
public final class PreferenceAccess {
    private PreferenceAccess() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("de.garmemex.flutter_broadcast_receiver", Context.MODE_PRIVATE);
    }
}
