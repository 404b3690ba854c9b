/*
 * Runs the OAuth flow against a MockWebServer: the login WebView, the code exchange through
 * MainActivity, token refresh, logout with its cookies, and where back leads from the login
 * screen. setUp points the developer server setting at the mock server, routes token endpoint
 * requests through two queues, and subscribes an Events collector. Each test queues the token
 * answer before the call that consumes it, then blocks on the event queue with a time limit rather
 * than idling a looper.
 */
package de.dalvivan.android.network.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import de.dalvivan.android.Application;
import de.dalvivan.android.MainActivity;
import de.dalvivan.android.R;
import de.dalvivan.android.boarding.BoardingActivity;
import de.dalvivan.android.navigation.NavigationItemDescriptor;
import de.dalvivan.android.navigation.NavigationItemSelectedEvent;
import de.dalvivan.android.settings.debug.DeveloperSettings;
import de.dalvivan.android.tracking.Tracking;
import de.dalvivan.android.utils.EventBusImpl;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Token endpoint answer: %s is the access token, while the refresh token r1, uuid u1, uid 7
     * and a lifetime of 3600 seconds are the same in every test.
     */
    private static final String SESSION = "{\"access_token\":\"%s\",\"refresh_token\":\"r1\",\"expires_in\":3600,\"uuid\":\"u1\",\"uid\":7}";

    /** Collects the login events, posted on OkHttp's threads. */
    public static class Events {
        /**
         * Both event types share one queue in arrival order, so next must be asked for the type
         * that actually comes next or the cast fails.
         */
        final BlockingQueue<Object> queue = new LinkedBlockingQueue<>();

        @Subscribe
        public void on(final LoginStatusChangedEvent event) {
            queue.add(event);
        }

        @Subscribe
        public void on(final RefreshAccessTokenResponseEvent event) {
            queue.add(event);
        }

        <T> T next(final Class<T> type) throws InterruptedException {
            // A timeout after ten seconds fails with the awaited type's name instead of hanging
            // the test.
            final Object event = queue.poll(10, TimeUnit.SECONDS);
            assertNotNull("no " + type.getSimpleName(), event);
            return type.cast(event);
        }
    }

    private final MockWebServer server = new MockWebServer();
    /** Answers of the token endpoint; other paths (the home screen's news feed) get 404. */
    private final BlockingQueue<MockResponse> tokenAnswers = new LinkedBlockingQueue<>();
    /**
     * Each token request is recorded before its answer is taken, so tests can read the body that
     * was sent.
     */
    private final BlockingQueue<RecordedRequest> tokenRequests = new LinkedBlockingQueue<>();
    private final Events events = new Events();
    private final Context app = Application.getApplication();
    private AuthenticationController controller;

    @Before
    public void setUp() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(final RecordedRequest request) throws InterruptedException {
                // A token request holds its server thread until a test queues an answer, for up to
                // ten seconds; answers are used in the order queued.
                if (!request.getPath().startsWith("/oauth/token")) {
                    return new MockResponse().setResponseCode(404);
                }
                tokenRequests.add(request);
                return tokenAnswers.poll(10, TimeUnit.SECONDS);
            }
        });
        // commit writes synchronously, so the server setting is stored before the controller makes
        // its next request.
        app.getSharedPreferences("developer_settings", Context.MODE_PRIVATE).edit()
                .putString(DeveloperSettings.KEY_SERVER, server.url("/").toString()).commit();
        // Written after the start: Application.onCreate has already called init().
        controller = AuthenticationController.getInstance();
        // Clears cookies left by earlier tests so the cookie assertions see only this test's
        // cookies.
        CookieManager.getInstance().removeAllCookies(null);
        EventBusImpl.register(events);
    }

    @After
    public void tearDown() throws Exception {
        EventBusImpl.unregister(events);
        server.shutdown();
    }

    private void login() throws Exception {
        tokenAnswers.add(new MockResponse().setBody(String.format(SESSION, "a1")));
        // Exchanges code c0 for a session with access token a1; taking the recorded request
        // afterwards leaves the queue empty for the test's own requests.
        controller.authenticate("c0");
        assertTrue(events.next(LoginStatusChangedEvent.class).isLoggedIn);
        tokenRequests.take();
    }

    private static String sha256(final String s) throws Exception {
        // Hex form of the SHA-256 digest, zero-padded to 64 digits; signum 1 keeps the BigInteger
        // positive even when the first digest byte has its high bit set.
        return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(s.getBytes("UTF-8"))));
    }

    @Test
    public void redirectWithCodeLogsInThroughMainActivity() throws Exception {
        tokenAnswers.add(new MockResponse().setBody(String.format(SESSION, "a1")));
        final ActivityController<OAuthActivity> oauth = Robolectric.buildActivity(OAuthActivity.class).setup();
        final WebView webView = oauth.get().findViewById(R.id.oauth_web_view);
        // The authorize URL is built from the configured server, with the redirect URI
        // percent-encoded.
        assertEquals(server.url("/oauth/authorize") + "?response_type=code&client_id=dalvivan-android&redirect_uri=dalvivan%3A%2F%2Foauth",
                shadowOf(webView).getLastLoadedUrl());
        // Pages on the server load inside the WebView; only the redirect back to the app is
        // intercepted.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, server.url("/oauth/login").toString()));

        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "dalvivan://oauth?code=c1"));
        Intent main = null;
        // MainActivity is not started at once after the redirect, so the loop polls up to 100
        // times at 50 ms, five seconds in all.
        for (int i = 0; i < 100 && main == null; i++) {
            Thread.sleep(50);
            main = shadowOf(oauth.get()).getNextStartedActivity();
        }
        oauth.pause();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity built from the started intent receives the code and performs the exchange
        // whose login event is awaited next.
        final ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, main).setup();

        assertTrue(events.next(LoginStatusChangedEvent.class).isLoggedIn);
        final RecordedRequest request = tokenRequests.take();
        assertEquals("/oauth/token", request.getPath());
        // The exchange body is form-encoded: grant type, the code, the client id and the encoded
        // redirect URI.
        assertEquals("grant_type=authorization_code&code=c1&client_id=dalvivan-android&redirect_uri=dalvivan%3A%2F%2Foauth",
                request.getBody().readUtf8());
        // A rotation does not send the used code again.
        home.recreate();
        // No request reaches the token endpoint within a second after the activity is recreated.
        assertNull(tokenRequests.poll(1, TimeUnit.SECONDS));
        assertTrue(controller.isLoggedIn());
        assertEquals("a1", controller.getAccessToken());
        assertFalse(controller.isExpired());
        // Robolectric's cookie store keeps the cookie as the program writes it, spaces included.
        final String cookie = "antenneremoteauth = " + sha256("YOUR_REMOTE_AUTH_SALT" + "u1");
        for (final String host : app.getResources().getStringArray(R.array.internal_urls)) {
            assertEquals(cookie, CookieManager.getInstance().getCookie(host));
        }
    }

    @Test
    public void unauthorizedExchangeLogsOutAndIsTracked() throws Exception {
        login();
        // The second exchange gets 401, which ends the session opened by login().
        tokenAnswers.add(new MockResponse().setResponseCode(401));
        Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app).putExtra("code", "c2")).setup();
        assertFalse(events.next(LoginStatusChangedEvent.class).isLoggedIn);
        assertFalse(controller.isLoggedIn());
        // 401 is tracked as http_status_other under the token URL, the same mapping
        // SmallPublicCallsTest checks.
        final String tracked = "oauth_api | http_status_other | " + server.url("/oauth/token");
        // The tracking event is added on another thread, so the loop waits up to five seconds
        // before the final assertion.
        for (int i = 0; i < 100 && !Tracking.getInstance().getEvents().contains(tracked); i++) {
            Thread.sleep(50);
        }
        assertTrue(Tracking.getInstance().getEvents().contains(tracked));
    }

    @Test
    public void refreshStoresTheNewTokenOrPostsFailure() throws Exception {
        login();
        tokenAnswers.add(new MockResponse().setBody(String.format(SESSION, "a2")));
        // The refresh sends the stored refresh token r1 and receives the new access token a2.
        controller.refreshAccessToken();
        assertTrue(events.next(RefreshAccessTokenResponseEvent.class).isSuccessful);
        assertEquals("grant_type=refresh_token&refresh_token=r1&client_id=dalvivan-android",
                tokenRequests.take().getBody().readUtf8());
        // Running init again and reading through getInstance shows that a2 is what the stored
        // session now holds.
        AuthenticationController.init(Application.getApplication());
        assertEquals("a2", AuthenticationController.getInstance().getAccessToken());

        // An empty answer keeps the session, and the next refresh still runs.
        tokenAnswers.add(new MockResponse().setResponseCode(204));
        controller.refreshAccessToken();
        assertFalse(events.next(RefreshAccessTokenResponseEvent.class).isSuccessful);
        assertEquals("a2", controller.getAccessToken());

        // A connection dropped at the start also ends in a failed refresh event rather than an
        // exception reaching the caller.
        tokenAnswers.add(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        controller.refreshAccessToken();
        assertFalse(events.next(RefreshAccessTokenResponseEvent.class).isSuccessful);
    }

    @Test
    public void logoutClearsSessionAndCookiesButKeepsUh() throws Exception {
        login();
        // After logout every internal host still reports the uh cookie while the auth cookie is
        // gone, and the cookie on the other host is removed.
        CookieManager.getInstance().setCookie("https://www.radio-app.example", "dalvivan_uh=h1");
        CookieManager.getInstance().setCookie("https://userservice.example", "other=1");
        controller.logout();
        assertFalse(events.next(LoginStatusChangedEvent.class).isLoggedIn);
        assertFalse(controller.isLoggedIn());
        // A logged-out controller reports the literal NOT_SET as its access token and counts as
        // expired.
        assertEquals("NOT_SET", controller.getAccessToken());
        assertTrue(controller.isExpired());
        for (final String host : app.getResources().getStringArray(R.array.internal_urls)) {
            assertEquals("dalvivan_uh = h1", CookieManager.getInstance().getCookie(host));
        }
        assertNull(CookieManager.getInstance().getCookie("https://userservice.example"));
    }

    @Test
    public void backReturnsToBoardingOnlyDuringBoardingAndHomeCloses() {
        // true marks the login as part of boarding; the started intent is taken from the
        // application's shadow and replayed.
        OAuthActivity.start(app, true);
        final ActivityController<OAuthActivity> boarding = Robolectric.buildActivity(OAuthActivity.class,
                shadowOf(Application.getApplication()).getNextStartedActivity()).setup();
        // During boarding the menu icon finishes the login screen and reopens boarding on its last
        // slide.
        boarding.get().findViewById(R.id.action_bar_oauth_menu_icon).performClick();
        boarding.pause();
        assertTrue(boarding.get().isFinishing());
        final Intent last = shadowOf(boarding.get()).getNextStartedActivity();
        assertEquals(BoardingActivity.class.getName(), last.getComponent().getClassName());
        assertTrue(last.hasExtra("extra_to_last"));

        final ActivityController<OAuthActivity> plain = Robolectric.buildActivity(OAuthActivity.class).setup();
        // Outside boarding, back finishes the login screen without starting anything.
        plain.get().onBackPressed();
        plain.pause();
        assertTrue(plain.get().isFinishing());
        assertNull(shadowOf(plain.get()).getNextStartedActivity());

        final ActivityController<OAuthActivity> home = Robolectric.buildActivity(OAuthActivity.class).setup();
        // Selecting another navigation item leaves the login screen open; only HOME finishes it.
        EventBusImpl.post(new NavigationItemSelectedEvent(NavigationItemDescriptor.SETTINGS));
        assertFalse(home.get().isFinishing());
        EventBusImpl.post(new NavigationItemSelectedEvent(NavigationItemDescriptor.HOME));
        home.pause();
        assertTrue(home.get().isFinishing());
    }
}
