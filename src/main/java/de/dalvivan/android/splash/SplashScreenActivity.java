/*
 * At launch, sends the user either to the boarding flow or straight to the main screen, then
 * finishes so Back does not return here.
 */
package de.dalvivan.android.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import de.dalvivan.android.MainActivity;
import de.dalvivan.android.boarding.BoardingActivity;
import de.dalvivan.android.boarding.BoardingSettings;
import de.dalvivan.android.settings.debug.DeveloperSettings;

/**
 * Startet beim Start der App entweder das Boarding oder die MainActivity.
 */
public class SplashScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The main screen is chosen only when every boarding page has been seen and the developer
        // setting to always show boarding is off.
        startActivity(new BoardingSettings(this).hasSeenAll() && !DeveloperSettings.getInstance(this).alwaysShowBoarding() ? MainActivity.createIntent(this) : new Intent(this, BoardingActivity.class));
        finish();
    }
}
