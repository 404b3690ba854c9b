// Stand-in for the Google Cast framework's OptionsProvider (com.google.android.gms.cast.framework),
// which is not served here: the app's source of Cast options, named in the manifest.
package cast;

import android.content.Context;

import java.util.List;

public interface OptionsSource {
    CastSettings getCastOptions(Context context);

    List<SessionSource> getAdditionalSessionProviders(Context context);
}
