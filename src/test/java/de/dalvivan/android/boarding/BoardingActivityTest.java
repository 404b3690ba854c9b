/*
 * Exercises BoardingActivity under Robolectric: which slides the pager offers given the seen marks
 * in BoardingSettings, where the continue, later and sign-in buttons lead, and how back treats the
 * consent layer and the pager. Tests write their seen marks first and call start afterwards, since
 * the activity reads them when it is created. The @Before step resets the consent helper
 * singleton, so a consent layer from one test does not carry into the next.
 */
package de.dalvivan.android.boarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import de.dalvivan.android.MainActivity;
import de.dalvivan.android.R;
import de.dalvivan.android.network.oauth.OAuthActivity;
import de.dalvivan.android.usercentrics.UserCentricsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BoardingActivityTest {

    /**
     * Robolectric gives each test a fresh application, so the preferences behind BoardingSettings
     * start empty in every test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private BoardingActivity activity;
    private ViewPager pager;

    @Before
    public void resetConsentHelper() {
        // The helper is a singleton that outlives any one activity, so its content root and state
        // are cleared before each test; each new activity then attaches its own consent layer.
        UserCentricsHelper.get().setPredefinedUIContentRoot(null);
        UserCentricsHelper.get().onDestroy();
    }

    private void start(final Intent intent) {
        // setup runs the activity through create, start and resume, so the pager and buttons exist
        // when they are looked up.
        ActivityController<BoardingActivity> controller = Robolectric.buildActivity(BoardingActivity.class, intent).setup();
        activity = controller.get();
        pager = activity.findViewById(R.id.layout_boarding_viewPager);
    }

    private void start() {
        start(new Intent(context, BoardingActivity.class));
    }

    private void click(final int id) {
        activity.findViewById(id).performClick();
    }

    private String nextStarted() {
        // Used only after an action that should have started a screen; if nothing was started,
        // getComponent is called on null and the test fails.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void pagesInOrderMarkingEachSlideSeen() {
        // Opening the activity shows the first slide and marks it seen; later slides are marked
        // only when the pager reaches them.
        start();
        BoardingSettings settings = new BoardingSettings(context);
        assertTrue(settings.hasSeen(BoardingSlide.Channels));
        assertFalse(settings.hasSeen(BoardingSlide.Listen));

        // Two continues reach index 2, the HotButtons slide, where the continue button is still
        // shown.
        click(R.id.layout_boarding_continueButton);
        click(R.id.layout_boarding_continueButton);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(settings.hasSeen(BoardingSlide.HotButtons));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_boarding_continueButton).getVisibility());

        // The third continue reaches the last slide: every slide now counts as seen and the
        // continue button gives way to the later and sign-in pair.
        click(R.id.layout_boarding_continueButton);
        assertTrue(settings.hasSeenAll());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_boarding_continueButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_boarding_dualButtons).getVisibility());
    }

    @Test
    public void onlyUnseenSlidesAreShown() {
        BoardingSettings settings = new BoardingSettings(context);
        settings.markSeen(BoardingSlide.Channels);
        settings.markSeen(BoardingSlide.Listen);
        start();
        // The adapter holds only the slides not yet seen, here the two left after Channels and
        // Listen.
        assertEquals(2, pager.getAdapter().getCount());
    }

    @Test
    public void likeShownFirstOffersLaterAndSignIn() {
        BoardingSettings settings = new BoardingSettings(context);
        settings.markSeen(BoardingSlide.Channels);
        settings.markSeen(BoardingSlide.Listen);
        settings.markSeen(BoardingSlide.HotButtons);
        start();
        // Only the Like slide remains, so the first page shown is already the last one, with the
        // two buttons.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_boarding_continueButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_boarding_dualButtons).getVisibility());
    }

    @Test
    public void laterOnLikeGoesHome() {
        // extra_to_last opens the pager directly on the last page, index 3, although no slide was
        // marked seen.
        start(new Intent(context, BoardingActivity.class).putExtra("extra_to_last", true));
        assertEquals(3, pager.getCurrentItem());
        // Later on the last slide starts MainActivity and finishes boarding.
        click(R.id.layout_boarding_negative_button);
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInOnLikeOpensLoginFromBoarding() {
        // openLast starts boarding from the application context; the intent is taken from the
        // application's shadow and replayed, so the test uses exactly the intent openLast builds.
        BoardingActivity.openLast(context);
        start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(R.id.layout_boarding_positive_button);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(OAuthActivity.class.getName(), login.getComponent().getClassName());
        // The extra tells the login screen it came from boarding; LoginTest shows that back then
        // returns to the last boarding slide.
        assertTrue(login.hasExtra("extra_is_boarding"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everythingSeenGoesStraightHome() {
        BoardingSettings settings = new BoardingSettings(context);
        for (BoardingSlide slide : BoardingSlide.values()) {
            settings.markSeen(slide);
        }
        // Android does not resume an activity that finishes in onCreate.
        activity = Robolectric.buildActivity(BoardingActivity.class).create().get();
        // With every slide seen, onCreate itself starts MainActivity and finishes.
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheConsentLayer() {
        start();
        FrameLayout consentRoot = activity.findViewById(R.id.layout_boarding_uc_root);
        // Each start attaches exactly one consent view here, and back removes it before the pager
        // is touched.
        assertEquals(1, consentRoot.getChildCount());
        activity.onBackPressed();
        assertEquals(0, consentRoot.getChildCount());
    }

    @Test
    public void backPagesBackButNeverLeavesTheFirstSlide() {
        start();
        ViewGroup consent = (ViewGroup) ((FrameLayout) activity.findViewById(R.id.layout_boarding_uc_root)).getChildAt(0);
        // Accepting the consent removes the layer, so the back presses below reach the pager.
        consent.getChildAt(1).performClick();

        click(R.id.layout_boarding_continueButton);
        // Back from index 1 returns to index 0; a second back on the first slide neither moves the
        // pager nor finishes the activity.
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(activity.isFinishing());
    }
}
