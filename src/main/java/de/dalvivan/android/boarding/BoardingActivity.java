/*
 * Shows the onboarding slides that have not been seen yet, one page per slide in a ViewPager. Each
 * page that becomes selected is marked seen. The continue button either pages forward or, on the
 * last page, opens MainActivity. A slide that asks for dual buttons swaps continue for a pair
 * whose positive button opens OAuth sign-in. The UserCentrics consent UI is hosted in the root
 * frame, and back presses close it before they move the pager.
 */
package de.dalvivan.android.boarding;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dalvivan.android.MainActivity;
import de.dalvivan.android.R;
import de.dalvivan.android.dagger.DaggerSingleton;
import de.dalvivan.android.network.oauth.OAuthActivity;
import de.dalvivan.android.settings.debug.DeveloperSettings;
import de.dalvivan.android.usercentrics.UserCentricsHelper;
import de.dalvivan.android.utils.ConstantsLog;
import de.dalvivan.android.utils.ExceptionUtils;
import de.dalvivan.android.utils.Timber;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

public class BoardingActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {

    /**
     * Only the presence of this extra is checked, never its boolean value.
     */
    private static final String EXTRA_TO_LAST = "extra_to_last";

    @Inject
    BoardingSlideCollection boardingSlideCollection;
    @Inject
    BoardingSettings boardingSettings;
    @BindView(R.id.layout_boarding_viewPager)
    BoardingViewPager viewPager;
    @BindView(R.id.layout_boarding_circleIndicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.layout_boarding_uc_root)
    FrameLayout rootView;

    private UserCentricsHelper userCentricsHelper;
    @BindView(R.id.layout_boarding_continueButton)
    TextView continueButton;

    @BindView(R.id.layout_boarding_dualButtons)
    LinearLayout dualButtonsContainer;

    @BindView(R.id.layout_boarding_negative_button)
    TextView negativeButton;
    @BindView(R.id.layout_boarding_positive_button)
    TextView positiveButton;

    private BoardingPagerAdapter boardingPagerAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boarding);
        // Injection has to run before the slide count below is read, because the collection is
        // injected.
        DaggerSingleton.get(this).boardingComponent.inject(this);
        ButterKnife.bind(this);

        // With no unseen slides there is nothing to page through. The activity goes home and
        // returns before any pager or consent setup.
        if (boardingSlideCollection.getSlideCount() == 0) {
            ExceptionUtils.logAndSend("boardingSlideCollection.getSlideCount() == 0, will finish activity");
            showHome();
            return;
        }

        // USER allows rotation, either through the developer override or where the resources allow
        // landscape; NOSENSOR otherwise.
        if (DeveloperSettings.getInstance(this).isRotateAlways()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            if (getResources().getBoolean(R.bool.isLandscapeAvailable)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
            }
        }

        boardingPagerAdapter = new BoardingPagerAdapter(getSupportFragmentManager(), boardingSlideCollection);
        // The listener is registered before the adapter is set, so later page changes reach
        // onPageSelected.
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(boardingPagerAdapter);

        // Called after setAdapter so the index is valid. The pager fires no onPageSelected for the
        // page it opens on, so the buttons of the current slide are set up here.
        if (getIntent().hasExtra(EXTRA_TO_LAST)) viewPager.setCurrentItem(boardingPagerAdapter.getCount() - 1);
        onPageSelected(viewPager.getCurrentItem());
        circleIndicator.setViewPager(viewPager);
        continueButton.setOnClickListener((view) -> onContinueClick());

        userCentricsHelper = UserCentricsHelper.get();
        // The consent UI is attached to rootView; onBackPressed removes it from there.
        userCentricsHelper.initUserCentrics(this, rootView);
    }

    /**
     * On the last page this goes home. On any other page it marks the current slide seen and moves
     * one page on, which also fires onPageSelected for the next slide. Any exception also ends in
     * showHome.
     */
    private void onContinueClick() {
        try {
            if (isLastItem()) {
                Timber.v(ConstantsLog.BOARDING, "continue.onClick() with all seen");
                showHome();
            } else {
                Timber.v(ConstantsLog.BOARDING, "continue.onClick() with more slides");
                boardingSettings.markSeen(boardingSlideCollection.getSlide(viewPager.getCurrentItem()));
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
        } catch (final Exception e) {
            ExceptionUtils.logAndSend("Should not be called, this button should be invisible on last slide");
            showHome();
        }
    }

    /**
     * With three slides the adapter count is 3, so index 2 is the last item.
     */
    private boolean isLastItem() {
        return viewPager.getCurrentItem() == (boardingPagerAdapter.getCount() - 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the current slide again on every resume; markSeen writes the current time, so the
        // timestamp is refreshed.
        boardingSettings.markSeen(boardingSlideCollection.getSlide(viewPager.getCurrentItem()));
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        //unused
    }

    /**
     * finish() keeps the onboarding screen off the back stack once home is shown.
     */
    private void showHome() {
        startActivity(MainActivity.createIntent(BoardingActivity.this));
        finish();
    }

    private void showOauth() {
        OAuthActivity.start(this, true);
        finish();
    }

    /**
     * NO_HISTORY drops the activity once the user leaves it, and NEW_TASK lets a non-Activity
     * context start it.
     */
    public static void openLast(final Context context) {
        Intent intent = new Intent(context, BoardingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(BoardingActivity.EXTRA_TO_LAST, true);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open consent UI. On the first page it does nothing, because super
        // is never called and the activity stays. Otherwise it moves one page back.
        if (userCentricsHelper.getPredefinedUI() != null) {
            rootView.removeView(userCentricsHelper.getPredefinedUI());
        } else if (viewPager.getCurrentItem() == 0) {
            Timber.w(ConstantsLog.BOARDING, "disabled onBackPressed in boarding!");
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        // Runs for every selected page, including the starting page through the explicit call in
        // onCreate.
        boardingSettings.markSeen(boardingPagerAdapter.getSlide(position));

        BoardingSlide selectedSlide = boardingPagerAdapter.getSlide(position);

        // The slide alone decides which button layout is shown.
        if (selectedSlide.shouldShowDualButtons()) {
            setupDualButtons(selectedSlide);
        } else {
            setupSingleButton();
        }
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        //unused
    }

    private void setupSingleButton() {
        dualButtonsContainer.setVisibility(View.GONE);
        continueButton.setVisibility(View.VISIBLE);
    }

    private void setupDualButtons(final BoardingSlide selectedSlide) {
        // Only Like wires texts and listeners. For any other slide that asks for dual buttons, the
        // container is still shown with whatever texts and listeners were set before.
        switch (selectedSlide) {
            case Like:
                negativeButton.setText(getString(R.string.boarding_general_button_later));
                positiveButton.setText(getString(R.string.boarding_general_button_signIn));
                // Sign-in starts OAuth and finishes this activity; "later" acts exactly like
                // continue.
                positiveButton.setOnClickListener((view) -> showOauth());
                negativeButton.setOnClickListener((view) -> onContinueClick());
                break;
            default:
                Timber.e("positiveButton click on %s - shouldn't happen!", selectedSlide);
                break;
        }
        dualButtonsContainer.setVisibility(View.VISIBLE);
        continueButton.setVisibility(View.GONE);
    }
}
