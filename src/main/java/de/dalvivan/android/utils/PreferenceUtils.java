/*
 * Static helpers that open the named private preferences file on every call and read or write one
 * string.
 */
package de.dalvivan.android.utils;

import android.content.Context;

/**
 * Reads and writes values of a named SharedPreferences file.
 */
public class PreferenceUtils {

    public static String getString(final String key, final String defaultValue, final String fileName, final Context context) {
        // Returns defaultValue when the key is absent.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void setString(final String key, final String value, final String fileName, final Context context) {
        // Logs only the key, never the value.
        Timber.v(ConstantsLog.PREFERENCE_ACCESS, "setString(%s)", key);
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
