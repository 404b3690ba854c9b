/*
 * Checks where the splash screen routes: to boarding on a fresh install, home once every slide is
 * seen, boarding again when the developer flag forces it, and home for an older install whose
 * legacy setting says boarding was done. start builds the splash screen, asserts it finished
 * itself, and returns the intent it started.
 */
package de.dalvivan.android.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import de.dalvivan.android.MainActivity;
import de.dalvivan.android.boarding.BoardingActivity;
import de.dalvivan.android.boarding.BoardingSettings;
import de.dalvivan.android.boarding.BoardingSlide;
import de.dalvivan.android.settings.debug.DeveloperSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private Intent start() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // In every case tested here the splash screen finishes right after choosing the next
        // screen.
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private void markAllSeen() {
        BoardingSettings settings = new BoardingSettings(context);
        // Marks each slide through the same BoardingSettings the splash screen consults.
        for (BoardingSlide slide : BoardingSlide.values()) {
            settings.markSeen(slide);
        }
    }

    @Test
    public void freshInstallGoesToBoarding() {
        assertEquals(BoardingActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void allSlidesSeenGoesHome() {
        markAllSeen();
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void developerFlagAlwaysShowsBoarding() {
        markAllSeen();
        // The flag lives in the separate developer_settings file and overrides the seen marks.
        context.getSharedPreferences("developer_settings", Context.MODE_PRIVATE).edit()
                .putBoolean(DeveloperSettings.KEY_ALWAYS_SHOW_BOARDING, true).apply();
        assertEquals(BoardingActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void oldInstallPastBoardingIsMigratedOnce() {
        // An older install recorded finished boarding only as show_boarding false in
        // user_settings; creating a BoardingSettings turns that into seen marks for every slide.
        context.getSharedPreferences("user_settings", Context.MODE_PRIVATE).edit().putBoolean("show_boarding", false).apply();
        assertTrue(new BoardingSettings(context).hasSeenAll());
        // With the migrated marks the splash screen goes straight home.
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());

        // The migration ran; clearing the marks afterwards is not undone by a second run.
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(BoardingSlide.Like.getPreferenceKey()).apply();
        assertFalse(new BoardingSettings(context).hasSeenAll());
    }
}
