/*
 * Drives the app from the splash screen through the boarding slides to whatever screen follows,
 * printing the visible text of every screen, then launches once more to show where a second start
 * lands. An optional system property is written into the developer settings before anything
 * launches. launch and follow turn each started intent into a new Robolectric activity, and show
 * idles the main looper before print walks the view tree.
 */
package de.dalvivan.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.dalvivan.android.settings.debug.DeveloperSettings;
import de.dalvivan.android.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program as its launcher does, under Robolectric with the real Application and the
 * stand-ins, and prints what each screen shows. Not a test: run it with
 * mvn -q test -Dtest=StartProgram [-Ddalvivan.server=http://127.0.0.1:8080]
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() {
        final Context context = RuntimeEnvironment.getApplication();
        // Without the property the stored server setting is left as it is.
        final String server = System.getProperty("dalvivan.server");
        if (server != null) {
            // Written before the first launch so the setting is already stored when the splash
            // screen starts.
            context.getSharedPreferences("developer_settings", Context.MODE_PRIVATE).edit()
                    .putString(DeveloperSettings.KEY_SERVER, server).apply();
        }
        System.out.println("== first start ==");
        Activity screen = launch();
        // Boarding: accept the consent layer, then continue through the slides and choose "later".
        final ViewGroup consent = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.layout_boarding_uc_root)).getChildAt(0);
        System.out.println("> consent: accept all");
        consent.getChildAt(1).performClick();
        // Each click advances one slide; the loop ends once the continue button is no longer
        // visible.
        while (screen.findViewById(R.id.layout_boarding_continueButton).getVisibility() == View.VISIBLE) {
            System.out.println("> continue");
            screen.findViewById(R.id.layout_boarding_continueButton).performClick();
            show(screen);
        }
        System.out.println("> later");
        // The negative button is "later"; follow then walks through whatever screens this starts.
        screen.findViewById(R.id.layout_boarding_negative_button).performClick();
        follow(screen);

        System.out.println("== second start ==");
        // Seen marks written during the first walk are still stored, so this start shows which
        // screen a returning user reaches; the returned activity is not used.
        launch();
    }

    private Activity launch() {
        // setup runs create, start and resume, and the splash screen starts its successor, which
        // follow picks up.
        return follow(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
    }

    /** Follows the screens each screen starts, printing each one. */
    private Activity follow(Activity screen) {
        Intent next;
        // Each new activity is built from the exact started intent so its extras reach it; the
        // walk stops at the first screen that starts nothing, and that screen is returned.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            screen = (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
            show(screen);
        }
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(final Intent intent) {
        try {
            // Only intents that name a class can be followed; an unknown class name becomes an
            // IllegalStateException that ends the run.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (final ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void show(final Activity screen) {
        // Idling runs tasks queued on the main looper, so text set by posted work appears before
        // the tree is read.
        ShadowLooper.idleMainLooper();
        System.out.println("[" + screen.getClass().getSimpleName() + "]");
        print(screen.getWindow().getDecorView(), "  ");
    }

    /**
     * Recursive: an invisible view hides its whole subtree, and any TextView with non-empty text
     * is printed, buttons included since Button extends TextView; the indent is not deepened, so
     * output stays flat.
     */
    private void print(final View view, final String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
