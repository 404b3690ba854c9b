package resources;

import de.dalvivan.android.R;

/**
 * String resources of the plug-in that its code looks up by id.
 */
public final class StringIds {
    public static final int castApplicationId = R.string.cast_application_id;

    private StringIds() {
    }
}
