/*
 * Holds one running flag, false until set; setRunning is package-private, so only classes in this
 * package, such as WdwControls, can change it.
 */
package de.dalvivan.android.wdw.sdk;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Knows whether a WDW session runs.
 */
@Singleton
public class WdwSdkStatusMonitor {

    private boolean running;

    @Inject
    public WdwSdkStatusMonitor() {
    }

    public boolean isRunning() {
        return running;
    }

    void setRunning(final boolean running) {
        this.running = running;
    }
}
