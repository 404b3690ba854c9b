package de.dalvivan.android;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.dalvivan.android.content.HomeVisibilityChangedEvent;
import de.dalvivan.android.hybrid.HybridOpener;
import de.dalvivan.android.network.oauth.AuthenticationController;
import de.dalvivan.android.usercentrics.UserCentricsHelper;
import de.dalvivan.android.utils.EventBusImpl;

/**
 * The home screen.
 */
public class MainActivity extends AppCompatActivity {

    private HybridOpener hybridOpener;

    public static Intent createIntent(final Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The consent UI opened from here goes above the home content.
        UserCentricsHelper.get().setPredefinedUIContentRoot(findViewById(R.id.main_uc_root));
        // The news and comedy panels open their pages in the hybrid view.
        hybridOpener = new HybridOpener(findViewById(R.id.main_hybrid_view));
        // A re-created screen (after a rotation) holds the code that was already exchanged.
        if (savedInstanceState == null) {
            authenticateIfCode(getIntent());
        }
    }

    /**
     * Exchanges the login code that OAuthActivity sends after the login page, if any.
     */
    private static void authenticateIfCode(final Intent intent) {
        final String code = intent.getStringExtra("code");
        if (code != null) {
            AuthenticationController.getInstance().authenticate(code);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBusImpl.post(new HomeVisibilityChangedEvent(true));
    }

    @Override
    protected void onPause() {
        EventBusImpl.post(new HomeVisibilityChangedEvent(false));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        hybridOpener.unregister();
        UserCentricsHelper.get().setPredefinedUIContentRoot(null);
        super.onDestroy();
    }
}
