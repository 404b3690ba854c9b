/*
 * Finds the Cast options provider as the Cast framework does, by the class name in the manifest's
 * meta-data, creates it through its no-argument constructor and checks the CastOptions it builds.
 * These are a receiver id from resources, resuming a saved session, no media session,
 * DrateviaActivity as expanded controller and a notification without actions.
 */
package de.garmemex.dratevia_flutter_plugin.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import de.dalvivan.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CastStartupTest {
    @Test
    public void buildsTheCastOptionsOfTheManifestsProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Cast finds its options provider by the class name in the manifest.
        String provider = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
        // Needs a public no-argument constructor on the named class; a wrong or missing name fails
        // here with a reflection exception.
        OptionsProvider source = (OptionsProvider) Class.forName(provider).getDeclaredConstructor().newInstance();
        CastOptions options = source.getCastOptions(context);
        assertEquals(context.getString(R.string.cast_application_id), options.getReceiverApplicationId());
        assertTrue(options.getResumeSavedSession());
        CastMediaOptions media = options.getCastMediaOptions();
        assertFalse(media.getMediaSessionEnabled());
        assertEquals("de.garmemex.dratevia_flutter_plugin.DrateviaActivity", media.getExpandedControllerActivityClassName());
        NotificationOptions notification = media.getNotificationOptions();
        // The options classes under stubs keep only what their builders are given, so a provider
        // that never called setActions would return null here and throw instead of failing the
        // assertion.
        assertTrue(notification.getActions().isEmpty());
        assertEquals(0, notification.getCompatActionIndices().length);
    }
}
