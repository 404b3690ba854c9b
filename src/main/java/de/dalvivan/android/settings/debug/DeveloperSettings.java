package de.dalvivan.android.settings.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Developer options, kept in SharedPreferences; all default to off. The server option points the
 * program's server URLs (OAuth, RSS, web pages) at another host, such as this machine.
 */
public class DeveloperSettings {

    private static final String FILE_NAME = "developer_settings";
    public static final String KEY_ALWAYS_SHOW_BOARDING = "always_show_boarding";
    public static final String KEY_ROTATE_ALWAYS = "rotate_always";
    public static final String KEY_SHOW_OAUTH_TOASTS = "show_oauth_toasts";
    public static final String KEY_FEEDBACK_TEST = "feedback_test";
    public static final String KEY_SERVER = "server";

    private final SharedPreferences preferences;

    public static DeveloperSettings getInstance(final Context context) {
        return new DeveloperSettings(context);
    }

    private DeveloperSettings(final Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public boolean alwaysShowBoarding() {
        return preferences.getBoolean(KEY_ALWAYS_SHOW_BOARDING, false);
    }

    public boolean isRotateAlways() {
        return preferences.getBoolean(KEY_ROTATE_ALWAYS, false);
    }

    public boolean isShowOAuthToasts() {
        return preferences.getBoolean(KEY_SHOW_OAUTH_TOASTS, false);
    }

    public boolean isFeedbackTestEnabled() {
        return preferences.getBoolean(KEY_FEEDBACK_TEST, false);
    }

    /**
     * The url itself, or with the server option set (e.g. "http://127.0.0.1:8080") the same path
     * and query on that server.
     */
    public String resolveServerUrl(final String url) {
        final String server = preferences.getString(KEY_SERVER, null);
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        final Uri uri = Uri.parse(url);
        final Uri target = Uri.parse(server);
        return uri.buildUpon().scheme(target.getScheme()).encodedAuthority(target.getEncodedAuthority()).build().toString();
    }
}
