/*
 * Checks PermissionActivity under Robolectric. PermissionActivityHolder exposes the activity only
 * while it is started and not finishing. Permission results reach each listener that is still held
 * through the activity's weak references.
 */
package com.obleno.interactiveadinternal.internal.action;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {
    @Test
    public void isPublishedOnlyWhileStarted() {
        // Creating the activity alone is not enough; the holder stays empty until start.
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class).create();
        assertNull(PermissionActivityHolder.INSTANCE.getActivity());
        controller.start();
        assertSame(controller.get(), PermissionActivityHolder.INSTANCE.getActivity());
        controller.stop();
        assertNull(PermissionActivityHolder.INSTANCE.getActivity());
        controller.start();
        // Only finish() is called here, with no stop driven through the controller, so finishing
        // by itself has to clear the holder.
        controller.get().finish();
        assertNull(PermissionActivityHolder.INSTANCE.getActivity());
    }

    @Test
    public void forwardsResultsToLiveListeners() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        Object[] received = new Object[3];
        PermissionResultListener listener = (code, permissions, results) -> {
            received[0] = code;
            received[1] = permissions;
            received[2] = results;
        };
        // An entry whose target is already gone must be passed over without stopping delivery to
        // the listener after it.
        activity.getPermissionListeners().add(new WeakReference<>(null));
        // The local variable keeps the listener strongly reachable, so its weak reference stays
        // set while results are delivered.
        activity.getPermissionListeners().add(new WeakReference<>(listener));
        String[] permissions = {"android.permission.RECORD_AUDIO"};
        int[] results = {0};
        activity.onRequestPermissionsResult(7, permissions, results);
        // The listener receives the same request code and the very arrays that were passed in.
        assertArrayEquals(new Object[] {7, permissions, results}, received);
    }
}
