/*
 * Helpers for WebView cookies used by the OAuth flow. tryToGetUhCookie checks a fixed list of
 * hosts in order and pulls the dalvivan_uh value from the first cookie string that has one. Two
 * methods write cookies on the hosts listed in the internal_urls resource: getHostsToSetHashCookie
 * supplies that list, and addTrackingCookie uses it to write the privacy-settings cookie. The user
 * service host that gets checked depends on the staging build flag.
 */
package de.dalvivan.android.network.oauth;

import android.content.Context;
import android.webkit.CookieManager;

import androidx.annotation.Nullable;

import de.dalvivan.android.BuildConfig;
import de.dalvivan.android.R;
import de.dalvivan.android.settings.user.UserSettings;
import de.dalvivan.android.utils.ExceptionUtils;
import de.dalvivan.android.utils.Timber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CookieUtils {

    private static void logCookie(final String host, final String value) {
        try {
            if (value != null) {
                // CookieManager returns every cookie for a host as one "k=v; k=v" string, so
                // splitting on "; " logs each pair on its own line with a running index.
                final String[] split = value.split("; ");
                int i = 0;
                for (final String s : split) {
                    Timber.v(false, "host: %s | %d | value: %s", host, i++, s);
                }
            } else {
                Timber.v(false, "host: %s | value: NULL", host);
            }
        } catch (Exception e) {
            ExceptionUtils.logAndSend(e);
        }

    }

    /**
     * @return the value or null of the uh cookie
     */
    @Nullable
    public static String tryToGetUhCookie() {
        Timber.v(false, "tryGetUhCookie()");
        // Hosts are checked in list order, and the first match wins.
        for (final String host : getHostsToCheck()) {
            final String currentValue = CookieManager.getInstance().getCookie(host);
            final String newValue = tryExtractUhValue(host, currentValue);
            if (newValue != null) {
                Timber.d(false, "tryGetUhCookie() | found: " + newValue);
                return newValue;
            }
        }
        return null;
    }


    @Nullable
    private static String tryExtractUhValue(final String host, final String currentValue) {
        if (currentValue != null) {
            try {
                // Only pairs that split into exactly two parts match. A value containing '=' is
                // skipped. Example: "a=1; dalvivan_uh=xyz" returns "xyz".
                final String[] split = currentValue.split("; ");
                for (final String s : split) {
                    final String[] keyAndvalue = s.split("=");
                    if (keyAndvalue.length == 2 && "dalvivan_uh".equals(keyAndvalue[0])) {
                        final String value = keyAndvalue[1];
                        Timber.v(true, "tryExtractUhValue() - will return %s", value);
                        return value;
                    }
                }
            } catch (Exception e) {
                ExceptionUtils.logAndSend(e);
            }
        }
        return null;
    }



    /**
     * Builds a new list on each call: two fixed hosts, then exactly one user service host chosen
     * by BuildConfig.USERSERVICE_STAGING.
     */
    public static List<String> getHostsToCheck() {
        final List<String> hosts = new ArrayList<>();
        hosts.add("https://app.radio-app.example");
        hosts.add("https://www.radio-app.example");
        if (BuildConfig.USERSERVICE_STAGING) {
            hosts.add("https://staging.userservice.example");
        } else {
            hosts.add("https://userservice.example");
        }
        return hosts;
    }


    public static List<String> getHostsToSetHashCookie(final Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.internal_urls));
    }

    public static void addTrackingCookie(final Context context) {

        final CookieManager cookieManager = CookieManager.getInstance();
        // Cookies must be accepted, or the setCookie calls below would have no effect.
        cookieManager.setAcceptCookie(true);

        final boolean isFirebaseEnabled = UserSettings.getInstance()
                .isUserCentricsFirebaseEnabled(context);

        // Both flags take the same user setting. When it is enabled, the value is
        // app_privacy_settings={ "google_analytics": true, "infonline": true }.
        final String cookieValue = "app_privacy_settings=" +
                "{ \"google_analytics\": " + isFirebaseEnabled + ", \"infonline\": " + isFirebaseEnabled + " }";

        for (final String host : CookieUtils.getHostsToSetHashCookie(context)) {
            cookieManager.setCookie(host, cookieValue);
        }

    }

    public static void logCookies(final Context context) {
    }
}
