package de.dalvivan.android.hybrid.events;

import de.dalvivan.android.hybrid.HybridEntryPoint;
import de.dalvivan.android.utils.EventBase;

/**
 * Asks the home screen to open the entry point in the hybrid web view.
 */
public class RequestHybridOpenEvent extends EventBase {

    public final HybridEntryPoint entryPoint;

    public RequestHybridOpenEvent(final HybridEntryPoint entryPoint) {
        this.entryPoint = entryPoint;
    }

    @Override
    public String toString() {
        return "entryPoint = " + entryPoint;
    }
}
