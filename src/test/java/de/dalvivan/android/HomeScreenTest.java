/*
 * Drives MainActivity under Robolectric against a MockWebServer. The server's root URL is stored
 * as the developer server before each test, so the RSS, news and comedy requests go to it. Each
 * test persists news items backdated by a chosen number of minutes, queues feed responses and
 * starts the activity. It then waits for NewsFetchedEvent deliveries, counted in fetches, before
 * checking the news panel, the placeholder, the persisted news and the request count. The last two
 * tests check what the hybrid WebView loads, its settings, and the consent cookie and JavaScript
 * interface.
 */
package de.dalvivan.android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.dalvivan.android.hybrid.UserCentricsJavaScriptInterface;
import de.dalvivan.android.hybrid.WebViewWrapper;
import de.dalvivan.android.network.api.rss.NewsFetchedEvent;
import de.dalvivan.android.settings.debug.DeveloperSettings;
import de.dalvivan.android.settings.user.UserSettings;
import de.dalvivan.android.tracking.Tracking;
import de.dalvivan.android.usercentrics.UserCentricsHelper;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The home screen's news and comedy panels and the hybrid view, against a MockWebServer. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Milliseconds in one minute, used to backdate item publication dates.
     */
    private static final long MINUTE = 60 * 1000L;

    /**
     * Settings and persisted news are written through this application context before the activity
     * is built.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every controller made by start(), in start order; tearDown takes each down, and
     * homeVisibleAgain acts on the last one.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();
    private MockWebServer server;
    /**
     * Counts NewsFetchedEvent deliveries over the whole test, across every activity it starts;
     * JUnit makes a new instance per test, so it begins at zero each time.
     */
    private int fetches;

    @Before
    public void setUp() throws Exception {
        // A new server for every test, started before its URL is read below.
        server = new MockWebServer();
        server.start();
        // commit() writes at once, so the server URL is stored before any activity reads its
        // settings.
        context.getSharedPreferences("developer_settings", Context.MODE_PRIVATE).edit()
                .putString(DeveloperSettings.KEY_SERVER, server.url("/").toString()).commit();
        // A new default bus: the old one's main-thread poster may hold an event that an earlier
        // test's main looper dropped, and would deliver nothing on the main thread after it.
        final Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        // The field is private and static, so setAccessible opens it and set(null, null) clears
        // it; the next getDefault() then builds a fresh bus.
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        // Registered on the fresh bus so onNewsFetchedEvent receives this test's events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // Each activity is driven to destroyed so none stays running into the next test.
        for (ActivityController<MainActivity> controller : started) {
            controller.pause().stop().destroy();
        }
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    /** Runs after the panel's own subscriber (lower priority), so the panel has handled the event. */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = -1)
    public void onNewsFetchedEvent(final NewsFetchedEvent event) {
        fetches++;
    }

    /**
     * Polls every 10 ms for up to 10 s, then asserts the exact total. One fetch too many fails as
     * surely as one too few, and a test with an earlier fetch waits for 2, not 1.
     */
    private void awaitFetches(final int count) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; fetches < count && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            // Robolectric's paused main looper runs posted tasks only when idled, and the
            // MAIN-thread event deliveries are such tasks.
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(count, fetches);
    }

    /**
     * JSON for one item published ageMinutes before now, e.g. 120 gives an item two hours old;
     * Locale.US keeps the day and month names English for the date pattern.
     */
    private static String item(final String title, final long ageMinutes) {
        final String date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US)
                .format(new Date(System.currentTimeMillis() - ageMinutes * MINUTE));
        // The title also ends the link, and it must contain no double quote, since feed() splits
        // on that sign.
        return "{\"title\":\"" + title + "\",\"link\":\"https://www.radio-app.example/" + title + "\",\"pubDate\":\"" + date + "\"}";
    }

    private void persist(final String... items) {
        // Joins the items into one JSON array, e.g. two items give "[{…},{…}]", and stores it as
        // the persisted news.
        UserSettings.getInstance().persistNews(context, "[" + String.join(",", items) + "]");
    }

    /** An RSS feed of the given items (built from the JSON form of item()). */
    private static MockResponse feed(final String... items) {
        final StringBuilder xml = new StringBuilder("<rss version=\"2.0\"><channel><title>News</title>");
        for (String json : items) {
            // Splitting {"title":"T","link":"L","pubDate":"D"} on double quotes puts T, L and D at
            // indexes 3, 7 and 11.
            final String[] parts = json.split("\"");
            xml.append("<item><title>").append(parts[3]).append("</title><link>").append(parts[7])
                    .append("</link><description>x</description><pubDate>").append(parts[11]).append("</pubDate></item>");
        }
        // Served with MockResponse's default 200 status.
        return new MockResponse().setBody(xml.append("</channel></rss>").toString());
    }

    private MainActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible.
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    private void homeVisibleAgain() {
        // Pausing and resuming the newest activity makes the home screen visible again, which the
        // failed-fetch test shows starts another fetch.
        started.get(started.size() - 1).pause().resume();
    }

    private static ViewGroup news(final MainActivity activity) {
        return activity.findViewById(R.id.hotbutton_news_content_container);
    }

    private static String firstTitle(final MainActivity activity) {
        return ((TextView) news(activity).getChildAt(0).findViewById(R.id.news_content)).getText().toString();
    }

    /**
     * Shown means the placeholder is visible and the news container holds no item.
     */
    private static boolean placeholderShown(final MainActivity activity) {
        return activity.findViewById(R.id.hotbutton_news_placeholder).getVisibility() == View.VISIBLE
                && news(activity).getChildCount() == 0;
    }

    /**
     * The WebView is the first child of the WebViewWrapper.
     */
    private static WebView webView(final MainActivity activity) {
        return (WebView) ((WebViewWrapper) activity.findViewById(R.id.main_hybrid_view)).getChildAt(0);
    }

    @Test
    public void freshPersistedNewsShownWithoutFetch() {
        // Ten minutes old counts as fresh: the item is shown and no request reaches the server,
        // even after a pause and resume.
        persist(item("fresh", 10));
        final MainActivity activity = start();
        homeVisibleAgain();
        // Runs whatever the resume posted before the checks.
        shadowOf(getMainLooper()).idle();

        assertEquals(1, news(activity).getChildCount());
        assertEquals("fresh", firstTitle(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.hotbutton_news_placeholder).getVisibility());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void missingNewsFetchedShownAndPersisted() throws Exception {
        // Four items are served, but on this default configuration only the first in feed order is
        // shown and persisted.
        server.enqueue(feed(item("a", 5), item("b", 6), item("c", 7), item("d", 8)));
        final MainActivity activity = start();
        awaitFetches(1);

        // takeRequest returns the recorded request, whose path shows which feed was fetched.
        assertEquals("/rss/latest", server.takeRequest().getPath());
        assertEquals(1, news(activity).getChildCount());
        assertEquals("a", firstTitle(activity));
        assertEquals(1, UserSettings.getInstance().getPersistedNews(context).size());
        assertEquals("a", UserSettings.getInstance().getPersistedNews(context).get(0).getTitle());
    }

    /**
     * The sw600dp qualifier gives a screen at least 600 dp wide, where three items are shown and
     * persisted instead of one.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void staleNewsShownThenReplacedByThreeWhereLandscapeIsAvailable() throws Exception {
        persist(item("stale", 120));
        final MainActivity activity = start();
        // The two-hour-old item is on screen before any fetch completes.
        assertEquals("stale", firstTitle(activity));
        // The response is queued after the activity starts; MockWebServer's default dispatcher
        // holds a request until a response is queued, so a fetch that started earlier simply waits
        // for it.
        server.enqueue(feed(item("a", 5), item("b", 6), item("c", 7), item("d", 8)));
        awaitFetches(1);

        assertEquals(3, news(activity).getChildCount());
        assertEquals("a", firstTitle(activity));
        assertEquals(3, UserSettings.getInstance().getPersistedNews(context).size());
    }

    @Test
    public void emptyFetchKeepsShownNewsOrThePlaceholder() throws Exception {
        // One empty feed for each of the two activities this test starts.
        server.enqueue(feed());
        server.enqueue(feed());
        persist(item("stale", 120));
        final MainActivity shown = start();
        awaitFetches(1);
        // After an empty fetch the two-hour-old item stays on screen.
        assertEquals("stale", firstTitle(shown));
        // This activity is removed from started as it is destroyed here, so tearDown does not
        // drive it a second time.
        started.remove(0).pause().stop().destroy();

        // A 13-hour-old item is not shown: after another empty fetch the placeholder appears
        // instead.
        persist(item("old", 13 * 60));
        final MainActivity old = start();
        // Two, because fetches counts across both activities.
        awaitFetches(2);
        assertTrue(placeholderShown(old));
    }

    @Test
    public void failedFetchesKeepThePlaceholderUntilHomeBecomesVisibleAgain() throws Exception {
        // Three queued answers, taken one per fetch: a dropped connection, a 503 status and a feed
        // with one item.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(feed(item("a", 5)));
        final MainActivity activity = start();
        // Even a failed fetch posts NewsFetchedEvent, so it can be awaited like a successful one.
        awaitFetches(1);
        assertTrue(placeholderShown(activity));

        // The second fetch starts only once the home screen becomes visible again.
        homeVisibleAgain();
        awaitFetches(2);
        assertTrue(placeholderShown(activity));
        final List<String> events = Tracking.getInstance().getEvents();
        // The newest tracking event joins the service name, the HTTP status and the requested URL
        // with " | ".
        assertEquals("rss_service | http_status_503 | " + server.url("/rss/latest"), events.get(events.size() - 1));

        homeVisibleAgain();
        awaitFetches(3);
        assertEquals("a", firstTitle(activity));
        // Three requests in all, one per visible phase, with no extra fetch between them.
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void panelsOpenTheirPagesInTheHybridViewWithCookieAndUserAgent() {
        // A fresh item keeps this test from fetching and gives the panel a child to click.
        persist(item("fresh", 10));
        final MainActivity activity = start();
        final WebView webView = webView(activity);

        // Clicking a news item loads its link, while the news and comedy buttons load paths on the
        // developer server.
        news(activity).getChildAt(0).performClick();
        assertEquals("https://www.radio-app.example/fresh", shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.hotbutton_news_button).performClick();
        assertEquals(server.url("/news").toString(), shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.hotbutton_comedy_button).performClick();
        assertEquals(server.url("/comedy").toString(), shadowOf(webView).getLastLoadedUrl());

        // Each host in internal_urls carries the privacy cookie with both tracking flags false, as
        // no consent has been given.
        for (String host : context.getResources().getStringArray(R.array.internal_urls)) {
            assertEquals("app_privacy_settings={ \"google_analytics\": false, \"infonline\": false }",
                    CookieManager.getInstance().getCookie(host));
        }
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        // The user agent ends with the app's own suffix appended after a space.
        assertTrue(webView.getSettings().getUserAgentString().endsWith(" DalvivanApp/4.14.0.928"));
    }

    @Test
    public void consentReachesTheCookieAndUcMobileSdkAndRetryReloads() {
        final UserCentricsHelper helper = UserCentricsHelper.get();
        // The helper is one shared instance, so it is torn down and then set up again with a new
        // container for this test.
        helper.onDestroy();
        helper.initUserCentrics(context, new FrameLayout(context));
        final MainActivity activity = start();
        final WebView webView = webView(activity);
        // The WebView exposes this interface under the name "ucMobileSdk"; before consent it has
        // no session data.
        final UserCentricsJavaScriptInterface ucMobileSdk =
                (UserCentricsJavaScriptInterface) shadowOf(webView).getJavascriptInterface("ucMobileSdk");
        assertNull(ucMobileSdk.getUserSessionData());

        final ViewGroup consentView = (ViewGroup) helper.getPredefinedUI();
        for (int i = 0; i < consentView.getChildCount(); i++) {
            // Finds the button whose text is "Accept all" in the consent view and clicks it,
            // before the wrapper is asked to retry a page.
            if ("Accept all".contentEquals(((TextView) consentView.getChildAt(i)).getText())) {
                ((Button) consentView.getChildAt(i)).performClick();
            }
        }
        ((WebViewWrapper) activity.findViewById(R.id.main_hybrid_view)).onRetryLoading("https://www.radio-app.example/x");

        // onRetryLoading loads the given URL again in the WebView.
        assertEquals("https://www.radio-app.example/x", shadowOf(webView).getLastLoadedUrl());
        // After consent both tracking flags in the cookie turn true.
        assertEquals("app_privacy_settings={ \"google_analytics\": true, \"infonline\": true }",
                CookieManager.getInstance().getCookie("https://www.radio-app.example"));
        // The session data offered to the page names the stored controller id.
        assertTrue(ucMobileSdk.getUserSessionData().contains(
                "\"controllerId\":\"" + UserSettings.getInstance().getUserCentricsId(context) + "\""));
    }
}
