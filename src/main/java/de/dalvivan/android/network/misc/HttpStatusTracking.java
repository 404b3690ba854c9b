/*
 * Turns an HTTP status code into a tracking action name and sends it, together with the category
 * and label, as a single tracking event. Only 400, 403, 404, 500, 503 and 511 get their own action
 * name. Every other code, including 401 and any success code, is reported as "http_status_other".
 */
package de.dalvivan.android.network.misc;

import de.dalvivan.android.tracking.Tracking;
import de.dalvivan.android.utils.ConstantsLog;
import de.dalvivan.android.utils.Timber;

public class HttpStatusTracking {

    public static void trackHttpStatus(final String category,
                                       final int statusCode,
                                       final String label) {

        Timber.v(ConstantsLog.NETWORK, "trackHttpStatus() | category = %s, statusCode = %d, label = %s", category, statusCode, label);

        // Default for unlisted codes, for example 401 or 502. The checks below are independent,
        // and at most one can match, so the order does not matter.
        String action = "http_status_other";
        if (statusCode == 400) {
            action = "http_status_400";
        }
        if (statusCode == 403) {
            action = "http_status_403";
        }
        if (statusCode == 404) {
            action = "http_status_404";
        }
        if (statusCode == 500) {
            action = "http_status_500";
        }
        if (statusCode == 503) {
            action = "http_status_503";
        }
        if (statusCode == 511) {
            action = "http_status_511";
        }
        Tracking.getInstance().trackEventWithUrl(category, action, label);
    }

}
