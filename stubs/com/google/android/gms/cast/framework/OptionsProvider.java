// Stand-in for the Google Cast framework's OptionsProvider (com.google.android.gms.cast.framework),
// which is not served here: the app's source of Cast options, named in the manifest.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
    CastOptions getCastOptions(Context context);

    List<SessionProvider> getAdditionalSessionProviders(Context context);
}
