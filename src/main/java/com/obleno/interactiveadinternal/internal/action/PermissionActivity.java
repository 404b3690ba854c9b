/*
 * Runs a full-screen activity with no title bar that passes runtime permission results on to
 * registered listeners. Between onStart and onStop the activity is published through
 * PermissionActivityHolder, and both onStop and finish clear that reference again. When a result
 * arrives, each listener that is still alive in the weak list receives the same request code,
 * permissions and grant results.
 */
package com.obleno.interactiveadinternal.internal.action;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PermissionActivity extends Activity {
    /**
     * Listeners are held weakly, so registering one does not keep it alive. An entry whose
     * listener has been collected stays in the list and is skipped during dispatch.
     */
    public List<WeakReference<PermissionResultListener>> permissionListeners = new ArrayList<>();

    public final List<WeakReference<PermissionResultListener>> getPermissionListeners() {
        return this.permissionListeners;
    }

    @Override // android.app.Activity
    public void finish() {
        // Cleared before super.finish(), so the holder stops exposing an activity that is closing
        // even if onStop has not yet run.
        PermissionActivityHolder.INSTANCE.setActivity(null);
        super.finish();
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Passed as both the flag and the mask.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override // android.app.Activity
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A listener must not add or remove entries from inside its callback, because changing an
        // ArrayList during this for-each loop makes the iterator throw
        // ConcurrentModificationException.
        for (WeakReference<PermissionResultListener> weakReference : this.permissionListeners) {
            PermissionResultListener listener = weakReference.get();
            if (listener != null) {
                listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override // android.app.Activity
    public final void onStart() {
        super.onStart();
        // The activity is published only once it has started; onStop and finish remove it again.
        PermissionActivityHolder.INSTANCE.setActivity(this);
    }

    @Override // android.app.Activity
    public final void onStop() {
        super.onStop();
        PermissionActivityHolder.INSTANCE.setActivity(null);
    }
}
