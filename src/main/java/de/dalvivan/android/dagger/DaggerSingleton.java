package de.dalvivan.android.dagger;

import android.content.Context;

/**
 * Holds the program's Dagger components, built once for the application context.
 */
public class DaggerSingleton {

    private static DaggerSingleton instance;

    public final BoardingComponent boardingComponent;
    public final WdwComponent wdwComponent;

    public static synchronized DaggerSingleton get(final Context context) {
        if (instance == null) {
            instance = new DaggerSingleton(context.getApplicationContext());
        }
        return instance;
    }

    private DaggerSingleton(final Context context) {
        boardingComponent = DaggerBoardingComponent.builder().boardingModule(new BoardingModule(context)).build();
        wdwComponent = DaggerWdwComponent.create();
    }
}
