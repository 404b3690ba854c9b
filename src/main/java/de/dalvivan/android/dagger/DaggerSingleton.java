/*
 * get returns a shared holder of the Dagger components. It rebuilds the holder when the caller's
 * application context is not the one it was built with. Each holder creates both components once.
 */
package de.dalvivan.android.dagger;

import android.content.Context;

/**
 * Holds the program's Dagger components, built once for each application context.
 */
public class DaggerSingleton {

    /**
     * The holder keeps only the application context, so this static field never keeps an activity
     * alive.
     */
    private static DaggerSingleton instance;

    private final Context context;

    public final BoardingComponent boardingComponent;
    public final WdwComponent wdwComponent;

    public static synchronized DaggerSingleton get(final Context context) {
        // This compares by identity, so any other application context object makes a fresh holder.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DaggerSingleton(context.getApplicationContext());
        }
        return instance;
    }

    private DaggerSingleton(final Context context) {
        this.context = context;
        boardingComponent = DaggerBoardingComponent.builder().boardingModule(new BoardingModule(context)).build();
        wdwComponent = DaggerWdwComponent.create();
    }
}
