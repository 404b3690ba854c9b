/*
 * Checks three small public helpers against exact strings: the HTTP status tracker, the JSON
 * bodies for app start and stream start, and the user agent. Robolectric supplies the Build fields
 * and the Tracking singleton these calls read.
 */
package de.dalvivan.android;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.google.gson.Gson;

import de.dalvivan.android.network.api.userservice.TrackingPostBody;
import de.dalvivan.android.network.misc.HttpStatusTracking;
import de.dalvivan.android.tracking.Tracking;
import de.dalvivan.android.utils.ConstantsApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmallPublicCallsTest {

    @Test
    public void eachHttpStatusIsTrackedUnderItsAction() {
        // The Tracking singleton's event list is shared with other tests, so only the entries
        // added after the recorded size are compared.
        final List<String> events = Tracking.getInstance().getEvents();
        final int before = events.size();
        // Codes 400, 403, 404, 500, 503 and 511 each get their own action, while 401 and 200 both
        // fall into http_status_other; the events keep call order.
        for (final int code : new int[]{400, 403, 404, 500, 503, 511, 401, 200}) {
            HttpStatusTracking.trackHttpStatus("rss", code, "u" + code);
        }
        assertEquals(Arrays.asList("rss | http_status_400 | u400", "rss | http_status_403 | u403", "rss | http_status_404 | u404",
                "rss | http_status_500 | u500", "rss | http_status_503 | u503", "rss | http_status_511 | u511",
                "rss | http_status_other | u401", "rss | http_status_other | u200"), events.subList(before, events.size()));
    }

    @Test
    public void trackingBodiesForAppStartAndStreamStart() {
        // Because whole strings are compared, the expected JSON also fixes the order in which Gson
        // writes the three fields; the event key carries the version with the build number in
        // parentheses.
        assertEquals("{\"platformkey\":\"android\",\"eventtype\":\"open\",\"eventkey\":\"android-4.14.0.928(928)\"}",
                new Gson().toJson(TrackingPostBody.createAppStartBody()));
        assertEquals("{\"platformkey\":\"android\",\"eventtype\":\"listen\",\"eventkey\":\"channel-7\"}",
                new Gson().toJson(TrackingPostBody.createStreanStartBody("channel-7")));
    }

    @Test
    public void userAgentNamesAppVersionAndDevice() {
        // Android release, device and build id come from Robolectric's configured device, so the
        // expected string is built from them rather than written out.
        assertEquals("AB/Dalvik/4.14.0.928 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.DEVICE + "/" + Build.ID + ")",
                ConstantsApplication.getUserAgent());
    }
}
