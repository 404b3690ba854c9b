/*
 * Stores the user's boarding flag, a consent id, per-service consent flags and the last news JSON
 * in one private SharedPreferences file, and reads the device's Android ID. The single instance
 * keeps no fields, so each call opens the file through the context passed in. Writes use apply():
 * the new value is in memory at once and is written to disk in the background. Boolean reads
 * default to false, except the boarding flag.
 */
package de.dalvivan.android.settings.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.google.gson.Gson;

import de.dalvivan.android.hotbuttons.news.NewsList;

/**
 * The user's settings and consent flags, kept in SharedPreferences; flags default to false.
 */
public class UserSettings {

    /**
     * Every accessor here uses this one file name; renaming it would leave all values stored
     * earlier behind in the old file.
     */
    private static final String FILE_NAME = "user_settings";
    private static final String KEY_SHOW_BOARDING = "show_boarding";
    private static final String KEY_USERCENTRICS_ID = "usercentrics_id";
    private static final String KEY_ACCEPTED_ALL_VENDORS = "usercentrics_accepted_all_vendors";
    /**
     * Each key from here to KEY_RA_ACCENGAGE holds one consent flag, written by its matching
     * setter through setBoolean.
     */
    private static final String KEY_FIREBASE = "usercentrics_firebase";
    private static final String KEY_CRASHLYTICS = "usercentrics_crashlytics";
    private static final String KEY_OBLENO = "usercentrics_obleno";
    private static final String KEY_ABY_BOSCH_WDW = "usercentrics_aby_bosch_wdw";
    private static final String KEY_ABY_QUANTYOO = "usercentrics_aby_quantyoo";
    private static final String KEY_ABY_ACCENGAGE = "usercentrics_aby_accengage";
    private static final String KEY_RA_BOSCH_WDW = "usercentrics_ra_bosch_wdw";
    private static final String KEY_RA_QUANTYOO = "usercentrics_ra_quantyoo";
    private static final String KEY_RA_ACCENGAGE = "usercentrics_ra_accengage";
    private static final String KEY_NEWS = "news";

    /**
     * Created when the class loads and never replaced.
     */
    private static final UserSettings instance = new UserSettings();

    public static UserSettings getInstance() {
        return instance;
    }

    /**
     * Opens the file through the given context on each call; the platform hands back the same
     * SharedPreferences object for the same file name, so repeated calls share state.
     */
    private SharedPreferences preferences(final Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() changes the in-memory value at once and writes to disk asynchronously, so a read
     * right after this sees the new value.
     */
    private void setBoolean(final Context context, final String key, final boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * The flag of installs from before BoardingSettings; true until an old version cleared it.
     */
    public boolean shouldShowBoarding(final Context context) {
        // A missing key reads as true, so boarding shows until the flag is written as false.
        return preferences(context).getBoolean(KEY_SHOW_BOARDING, true);
    }

    /**
     * The device's Android ID (Settings.Secure.ANDROID_ID).
     */
    public String getAndroidId(final Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getUserCentricsId(final Context context) {
        return preferences(context).getString(KEY_USERCENTRICS_ID, null);
    }

    public void setUserCentricsId(final Context context, final String id) {
        // Storing null removes the key, so getUserCentricsId returns null again.
        preferences(context).edit().putString(KEY_USERCENTRICS_ID, id).apply();
    }

    public void setHasAcceptedAllUSercentricVendors(final Context context, final boolean accepted) {
        setBoolean(context, KEY_ACCEPTED_ALL_VENDORS, accepted);
    }

    public boolean isUserCentricsFirebaseEnabled(final Context context) {
        // False while unset, so this reads as disabled until a setter stores true.
        return preferences(context).getBoolean(KEY_FIREBASE, false);
    }

    public void setUserCentricsFirebaseEnabled(final Context context, final boolean enabled) {
        setBoolean(context, KEY_FIREBASE, enabled);
    }

    public void setUserCentricsCrashlyticsEnabled(final Context context, final boolean enabled) {
        setBoolean(context, KEY_CRASHLYTICS, enabled);
    }

    public void setUserCentricsOblenoEnabled(final Context context, final boolean enabled) {
        setBoolean(context, KEY_OBLENO, enabled);
    }

    public void setUserCentricsAbyBoschWDWEnabled(final Context context, final boolean enabled) {
        setBoolean(context, KEY_ABY_BOSCH_WDW, enabled);
    }

    public void setUserCentricsAbyQuantyooEnabled(final Context context, final boolean enabled) {
        setBoolean(context, KEY_ABY_QUANTYOO, enabled);
    }

    public void setUserCentricsAbyAccengageEnabled(final Context context, final boolean enabled) {
        setBoolean(context, KEY_ABY_ACCENGAGE, enabled);
    }

    public void setUserCentricsRaBoschWDWEnabled(final Context context, final boolean enabled) {
        setBoolean(context, KEY_RA_BOSCH_WDW, enabled);
    }

    public void setUserCentricsRaQuantyooEnabled(final Context context, final boolean enabled) {
        setBoolean(context, KEY_RA_QUANTYOO, enabled);
    }

    public void setUserCentricsRaAccengageEnabled(final Context context, final boolean enabled) {
        setBoolean(context, KEY_RA_ACCENGAGE, enabled);
    }

    /**
     * The news last persisted by the news panel, or null before the first fetch.
     */
    public NewsList getPersistedNews(final Context context) {
        final String json = preferences(context).getString(KEY_NEWS, null);
        // Parsed with a new Gson on each call; a stored string that is not valid JSON makes
        // fromJson throw instead of returning null.
        return json == null ? null : new Gson().fromJson(json, NewsList.class);
    }

    public void persistNews(final Context context, final String json) {
        // Stores the caller's JSON as given; it is parsed only when getPersistedNews reads it.
        preferences(context).edit().putString(KEY_NEWS, json).apply();
    }
}
