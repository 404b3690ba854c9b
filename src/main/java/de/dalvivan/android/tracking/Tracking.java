package de.dalvivan.android.tracking;

import android.content.Context;

import de.dalvivan.android.utils.ConstantsLog;
import de.dalvivan.android.utils.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the tracked views and events and logs them; no analytics service is part of the program.
 */
public class Tracking {

    private static final Tracking instance = new Tracking();

    private final List<String> events = new ArrayList<>();

    public static Tracking getInstance() {
        return instance;
    }

    public void trackView(final Context context, final Screen screen, final String label) {
        record("view", screen.name(), label);
    }

    public void trackDebugEvent(final String action) {
        record("debug", action, null);
    }

    public void trackEventWithUrl(final String category, final String action, final String url) {
        record(category, action, url);
    }

    /**
     * The recorded entries, oldest first, each "category | action | label".
     */
    public List<String> getEvents() {
        return events;
    }

    private void record(final String category, final String action, final String label) {
        final String event = category + " | " + action + " | " + label;
        Timber.i(ConstantsLog.TRACKING, "track %s", event);
        events.add(event);
    }
}
