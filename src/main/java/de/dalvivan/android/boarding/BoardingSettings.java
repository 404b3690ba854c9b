/*
 * Keeps one timestamp per onboarding slide in the default SharedPreferences, keyed by the slide's
 * preference key. A slide counts as seen when its stored value is above zero. The constructor runs
 * a one-time migration: if UserSettings says boarding need not show, four slides are marked seen.
 */
package de.dalvivan.android.boarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import de.dalvivan.android.settings.user.UserSettings;
import de.dalvivan.android.utils.ConstantsLog;
import de.dalvivan.android.utils.Timber;

public class BoardingSettings {

    private static final String KEY_MIGRATE_BOARDING_SETTINGS_DONE = "KEY_MIGRATE_BOARDING_SETTINGS_DONE";
    private final SharedPreferences sharedPreferences;

    public BoardingSettings(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The done flag is written whether or not the migration ran, so this check passes only on
        // the first construction.
        if (!sharedPreferences.contains(KEY_MIGRATE_BOARDING_SETTINGS_DONE)) {
            if (!UserSettings.getInstance().shouldShowBoarding(context)) {
                migrateSetting();
            }
            sharedPreferences.edit().putBoolean(KEY_MIGRATE_BOARDING_SETTINGS_DONE, true).apply();
        }
    }

    private void migrateSetting() {
        Timber.v(ConstantsLog.BOARDING, "migrateSettings()");
        // A fixed list rather than BoardingSlide.values(), so any other slide stays unseen and
        // hasSeenAll returns false until it is shown.
        BoardingSlide[] allSlides = {
                BoardingSlide.Channels,
                BoardingSlide.Listen,
                BoardingSlide.HotButtons,
                BoardingSlide.Like
        };
        for (final BoardingSlide slide : allSlides) {
            markSeen(slide);
        }
    }

    public void markSeen(final BoardingSlide slide) {
        Timber.v(ConstantsLog.BOARDING, "markSeen(%s)", slide);
        sharedPreferences.edit().putLong(slide.getPreferenceKey(), System.currentTimeMillis()).apply();
    }

    public boolean hasSeenAll() {
        for (final BoardingSlide slide : BoardingSlide.values()) {
            if (!hasSeen(slide)) {
                Timber.v(ConstantsLog.BOARDING, "hasSeenAll() == false | not seen: %s", slide);
                return false;
            }
        }
        Timber.v(ConstantsLog.BOARDING, "hasSeenAll() == true");
        return true;
    }

    public boolean hasSeen(final BoardingSlide slide) {
        // A missing key reads as 0, so a slide that was never stored counts as unseen.
        return sharedPreferences.getLong(slide.getPreferenceKey(), 0) > 0;
    }
}
