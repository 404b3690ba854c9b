/*
 * Hosts the login screen. While resumed, the activity listens on the event bus: a BACK action bar
 * click runs back handling, and a HOME navigation event closes the screen. An OAuth redirect takes
 * the code query parameter and passes it to MainActivity as the "code" extra. The start helpers
 * launch it as a new task without history, optionally marked as part of boarding, so that going
 * back returns to the last boarding step.
 */
package de.dalvivan.android.network.oauth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import de.dalvivan.android.MainActivity;
import de.dalvivan.android.R;
import de.dalvivan.android.actionbar.ActionBarClickEvent;
import de.dalvivan.android.actionbar.ActionBarClickType;
import de.dalvivan.android.boarding.BoardingActivity;
import de.dalvivan.android.navigation.NavigationItemDescriptor;
import de.dalvivan.android.navigation.NavigationItemSelectedEvent;
import de.dalvivan.android.tracking.Screen;
import de.dalvivan.android.tracking.Tracking;
import de.dalvivan.android.utils.EventBusImpl;
import de.dalvivan.android.utils.ExceptionUtils;
import de.dalvivan.android.utils.Timber;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OAuthActivity extends AppCompatActivity {

    /**
     * Only the presence of this extra is checked, not its value.
     */
    private static final String EXTRA_IS_BOARDING = "extra_is_boarding";

    private boolean isBoarding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_oauth);
        Tracking.getInstance().trackView(this, Screen.LOGIN, null);
        if (getIntent().hasExtra(EXTRA_IS_BOARDING)) {
            isBoarding = true;
        }
        // The resource flag decides whether the user may rotate; otherwise orientation ignores the
        // sensor.
        if (getResources().getBoolean(R.bool.isLandscapeAvailable)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.v(true, "onResume()");
        // Registration spans only onResume to onPause, so events posted while the screen is in the
        // background are not delivered here.
        EventBusImpl.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Timber.v(true, "onPause()");
        EventBusImpl.unregister(this);
    }

    /**
     * Handles backclick on action bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionBarClickEvent(final ActionBarClickEvent event) {
        if (event.getActionBarClickType() == ActionBarClickType.BACK) {
            onBackPressed();
        }
    }

    /**
     * Called after successful OAuth login
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onOAuthRedirectEvent(@NonNull final OAuthRedirectEvent event) {
        final String code = event.getUri().getQueryParameter("code");
        final Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("code", code);
        Timber.v(true, "onOAuthRedirectEvent()");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigationItemSelectedEvent(@NonNull final NavigationItemSelectedEvent event) {
        if (event.descriptor == NavigationItemDescriptor.HOME) {
            Timber.d(true, "onNavigationItemSelectedEvent() | HOME | calling finish");
            finish();
        } else {
            // Any destination other than HOME is only reported and does not change the screen.
            ExceptionUtils.logAndSend("unexpected event, check who triggered this: " + event);
        }
    }

    /**
     * Launches this activity as new task
     *
     * @param context the {@link Context}
     */
    public static void start(@NonNull final Context context) {
        start(context, false);
    }

    /**
     * Launches this activity as new task
     *
     * @param context    the {@link Context}
     * @param isBoarding is the user going to login through Boarding
     */
    public static void start(@NonNull final Context context, final boolean isBoarding) {
        final Intent intent = new Intent(context, OAuthActivity.class);
        // NO_HISTORY keeps this screen off the back stack once the user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isBoarding) {
            intent.putExtra(EXTRA_IS_BOARDING, true);
        }
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, a boarding login returns the user to the last boarding
        // screen.
        if (isBoarding) {
            BoardingActivity.openLast(this);
        }
    }
}
