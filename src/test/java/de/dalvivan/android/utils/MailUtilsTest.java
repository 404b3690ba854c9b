/*
 * Robolectric tests of MailUtils.createMailAndOpenMailClient. When the mail intent can be started,
 * it sends an ACTION_SENDTO mailto intent whose German body lists the device model, SDK level, app
 * version, ANDROID_ID and login state. When intents are resolved against the package manager and
 * no mail app answers, it shows a "Keine E-Mail-App gefunden" dialog whose positive button opens
 * the system settings.
 */
package de.dalvivan.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;

import de.dalvivan.android.Application;
import de.dalvivan.android.network.oauth.AuthenticationController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MailUtilsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void composesTheFeedbackMailForLoggedOutAndLoggedInUsers() {
        // Fixes ANDROID_ID so that the body's "ID:" line is the known "a1b2c3".
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        MailUtils.createMailAndOpenMailClient(activity);
        // Robolectric records started activities without resolving them unless checkActivities is
        // on, so this mail intent is recorded with no mail app installed.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("mailto", intent.getScheme());
        assertEquals("feedback@radio-app.example", intent.getData().getSchemeSpecificPart());
        assertEquals("Feedback zur Dalvivan App (Android)", intent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Dein Feedback:\n\nGerät: " + Build.MODEL + "\nAndroid SDK: " + Build.VERSION.SDK_INT
                + "\nApp-Version: 4.14.0.928\n\n\nID: a1b2c3\nNutzer: nicht angemeldet\nToken: -\nStatistik: -\n\n",
                intent.getStringExtra(Intent.EXTRA_TEXT));

        // Stores a user in the "authData" preferences; init reloads them, so the next body shows
        // the uuid "u-7" and "***" where a token is present, never the token "t-9" itself.
        PreferenceUtils.setString("userData", "{\"uuid\":\"u-7\",\"access_token\":\"t-9\"}", "authData", activity);
        AuthenticationController.init(Application.getApplication());
        MailUtils.createMailAndOpenMailClient(activity);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Dein Feedback:\n\nGerät: " + Build.MODEL + "\nAndroid SDK: " + Build.VERSION.SDK_INT
                + "\nApp-Version: 4.14.0.928\n\n\nID: a1b2c3\nNutzer: u-7\nToken: ***\nStatistik: -\n\n",
                intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutMailAppTheDialogsPositiveButtonOpensTheSettings() {
        // Makes Robolectric resolve each started intent against the package manager, so the mailto
        // intent finds no handler while the settings intent registered below does.
        shadowOf(Application.getApplication()).checkActivities(true);
        final ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "com.android.settings.Settings";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS), settings);

        MailUtils.createMailAndOpenMailClient(activity);
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Keine E-Mail-App gefunden", shadowOf(dialog).getTitle().toString());
        // Null means no intent was started: the failed mail intent leaves nothing in the
        // started-activity queue.
        assertNull("no mail was started", shadowOf(activity).getNextStartedActivity());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click handling queued on the main looper, which starts the settings intent
        // checked next.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
