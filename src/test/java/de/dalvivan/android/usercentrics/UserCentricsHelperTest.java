/*
 * Robolectric tests of the UserCentricsHelper singleton, driven through BoardingActivity and
 * MainActivity against the Usercentrics SDK classes under stubs, whose first layer is a vertical
 * layout of a text, an "Accept all" button and a "Deny all" button. The singleton outlives each
 * test instance, so setUp clears its UI content root and calls onDestroy before every test. The
 * test also registers itself on the default EventBus to collect the RequestHybridOpenEvent posts
 * the helper makes. Consent results are checked in the "user_settings" SharedPreferences, where
 * the helper writes one boolean per tracking key and the controller id.
 */
package de.dalvivan.android.usercentrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import de.dalvivan.android.MainActivity;
import de.dalvivan.android.R;
import de.dalvivan.android.boarding.BoardingActivity;
import de.dalvivan.android.hybrid.HybridEntryPoint;
import de.dalvivan.android.hybrid.events.RequestHybridOpenEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserCentricsHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Preferences the helper writes consent flags and "usercentrics_id" into; only
     * denyingAllClearsTheFlags writes here itself, to seed values the helper must overwrite.
     */
    private final SharedPreferences userSettings = context.getSharedPreferences("user_settings", Context.MODE_PRIVATE);
    /**
     * JUnit builds a new instance for each test method, so this list starts empty in every test.
     */
    private final List<RequestHybridOpenEvent> hybridRequests = new ArrayList<>();

    /**
     * Only called while this instance is registered, between setUp and tearDown.
     */
    @Subscribe
    public void onRequestHybridOpenEvent(final RequestHybridOpenEvent event) {
        hybridRequests.add(event);
    }

    @Before
    public void setUp() {
        UserCentricsHelper.get().setPredefinedUIContentRoot(null);
        // Drops the helper's in-memory SDK state, so each test starts as if the app were freshly
        // started; stored preferences are not touched here.
        UserCentricsHelper.get().onDestroy();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus is process-wide, so without this, instances from earlier tests
        // would keep collecting events.
        EventBus.getDefault().unregister(this);
    }

    /** Shows boarding's first layer and presses one of its two buttons (accept all, deny all). */
    private void answerFirstLayer(final boolean accept) {
        BoardingActivity boarding = Robolectric.buildActivity(BoardingActivity.class).setup().get();
        FrameLayout root = boarding.findViewById(R.id.layout_boarding_uc_root);
        // The root's only child is the layer built by the stub's getPredefinedUI: child 0 is the
        // text, 1 the accept button, 2 the deny button.
        ViewGroup firstLayer = (ViewGroup) root.getChildAt(0);
        // The click saves the answer for every service and vendor in the stub's preferences, then
        // runs the dismiss callback the helper passed in.
        firstLayer.getChildAt(accept ? 1 : 2).performClick();
        // Dismissing removes the layer from the root and clears the helper's reference to it.
        assertEquals(0, root.getChildCount());
        assertNull(UserCentricsHelper.get().getPredefinedUI());
    }

    @Test
    public void acceptingAllSetsEveryFlagAndSavesTheController() {
        answerFirstLayer(true);
        for (String key : new String[]{"usercentrics_firebase", "usercentrics_crashlytics", "usercentrics_obleno",
                "usercentrics_aby_bosch_wdw", "usercentrics_aby_quantyoo", "usercentrics_ra_bosch_wdw",
                "usercentrics_ra_quantyoo", "usercentrics_aby_accengage", "usercentrics_accepted_all_vendors"}) {
            assertTrue(key, userSettings.getBoolean(key, false));
        }
        // Accengage follows the ABY tracking consent while the station is not the rock one.
        assertFalse(userSettings.contains("usercentrics_ra_accengage"));
        // The stub keeps the controller id from the options, from its own preferences or from a
        // new random UUID, so this checks that the helper stored the same id the SDK uses.
        assertEquals(UserCentricsHelper.get().getUserCentrics().getControllerId(), userSettings.getString("usercentrics_id", null));
        // The stub's userSessionData is null until a controller id is stored in its preferences,
        // which happens only once a button saves consent.
        assertNotNull(new de.dalvivan.android.hybrid.UserCentricsJavaScriptInterface(UserCentricsHelper.get().getUserCentrics()).getUserSessionData());
    }

    @Test
    public void denyingAllClearsTheFlags() {
        // Seeded true so that reading with a default of true below proves deny wrote false, not
        // merely that the key is absent.
        userSettings.edit().putBoolean("usercentrics_firebase", true).putBoolean("usercentrics_aby_accengage", true).apply();
        answerFirstLayer(false);
        assertFalse(userSettings.getBoolean("usercentrics_firebase", true));
        assertFalse(userSettings.getBoolean("usercentrics_aby_accengage", true));
        // These two keys were not seeded; with a default of true, false means deny wrote them
        // explicitly.
        assertFalse(userSettings.getBoolean("usercentrics_obleno", true));
        assertFalse(userSettings.getBoolean("usercentrics_accepted_all_vendors", true));
    }

    @Test
    public void firstLayerIsShownOnlyWhileNoConsentIsStored() {
        answerFirstLayer(true);
        // Clears the helper's in-memory state while the stub's stored controller id stays, so the
        // next start answers InitialView.NONE instead of the first layer.
        UserCentricsHelper.get().onDestroy();
        BoardingActivity boarding = Robolectric.buildActivity(BoardingActivity.class).setup().get();
        assertEquals(0, ((FrameLayout) boarding.findViewById(R.id.layout_boarding_uc_root)).getChildCount());
    }

    @Test
    public void tcStringIsReadFromTheIabKey() {
        // The TC string is read from the IAB TCF key in the default SharedPreferences, which is
        // empty at this point.
        assertNull(UserCentricsHelper.get().getTCString());
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("IABTCF_TCString", "CPXxRfAPXxRfAAfKABENB-CgAAAAAAAAAAYgAAAAAAAA").apply();
        assertEquals("CPXxRfAPXxRfAAfKABENB-CgAAAAAAAAAAYgAAAAAAAA", UserCentricsHelper.get().getTCString());
    }

    @Test
    public void wdwDialogOpensPrivacyPageOrConsentSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = UserCentricsHelper.get().showWDWConsentMissingDialog(main);
        dialog.show();
        // The positive button posts a request to open the WDW privacy page through the hybrid
        // layer.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work queued on the main looper, so the posted event reaches the subscriber before
        // the count is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, hybridRequests.size());
        assertSame(HybridEntryPoint.WDW_PRIVACY, hybridRequests.get(0).entryPoint);

        dialog = UserCentricsHelper.get().showWDWConsentMissingDialog(main);
        dialog.show();
        // The negative button shows the consent settings in main_uc_root instead of posting
        // another hybrid request.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        FrameLayout root = main.findViewById(R.id.main_uc_root);
        assertEquals(1, root.getChildCount());
        // The settings view is padded at the bottom by the combined mini-player height, so the
        // player does not cover its lower part.
        assertEquals(main.getResources().getDimensionPixelSize(R.dimen.mini_player_wdw_combined_height), root.getChildAt(0).getPaddingBottom());
        // Still one event, the one from the positive button: the negative button posted nothing.
        assertEquals(1, hybridRequests.size());
    }
}
