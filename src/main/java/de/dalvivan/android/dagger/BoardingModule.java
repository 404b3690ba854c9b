/*
 * Supplies boarding objects to Dagger from the context given at construction. Dagger passes the
 * settings from the first provider into the second, so the slide collection reads those settings.
 */
package de.dalvivan.android.dagger;

import android.content.Context;

import de.dalvivan.android.boarding.BoardingSettings;
import de.dalvivan.android.boarding.BoardingSlideCollection;

import dagger.Module;
import dagger.Provides;

/**
 * A new settings object and slide snapshot for every injection.
 */
@Module
public class BoardingModule {

    /**
     * DaggerSingleton passes the application context here, so no activity is held.
     */
    private final Context context;

    public BoardingModule(final Context context) {
        this.context = context;
    }

    @Provides
    BoardingSettings provideBoardingSettings() {
        return new BoardingSettings(context);
    }

    @Provides
    BoardingSlideCollection provideBoardingSlideCollection(final BoardingSettings settings) {
        return new BoardingSlideCollection(context, settings);
    }
}
