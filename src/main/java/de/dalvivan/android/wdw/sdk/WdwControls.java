/*
 * Turns a stop request into the not-running state on the injected monitor; both are singletons, so
 * every holder of the monitor sees the change.
 */
package de.dalvivan.android.wdw.sdk;

import de.dalvivan.android.utils.ConstantsLog;
import de.dalvivan.android.utils.Timber;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Controls the WDW session.
 */
@Singleton
public class WdwControls {

    private final WdwSdkStatusMonitor monitor;

    @Inject
    public WdwControls(final WdwSdkStatusMonitor monitor) {
        this.monitor = monitor;
    }

    public void onStopRequested(final boolean byUser) {
        Timber.i(ConstantsLog.WDW, "onStopRequested(byUser = %b)", byUser);
        monitor.setRunning(false);
    }
}
