/*
 * Wraps the Retrofit interface DalvivanApiService in a process-wide singleton. init(Context) reads
 * the base URL, station, API key and API context from string resources, starts the security
 * provider update, and builds the Retrofit client on a cached OkHttpClient. Each public method
 * logs its arguments and returns an unexecuted Call, adding the API key and the station, context
 * or percent-encoded channel identifier. init must run before getInstance; otherwise getInstance
 * reports the problem and returns null.
 */
package de.dalvivan.android.network.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.security.ProviderInstaller;

import de.dalvivan.android.R;
import de.dalvivan.android.breakingnews.data.BreakingNewsListResponse;
import de.dalvivan.android.channels.Channel;
import de.dalvivan.android.channels.ChannelController;
import de.dalvivan.android.hotbuttons.shared.location.LocationWrapper;
import de.dalvivan.android.hotbuttons.traffic.data.TrafficDataLocationApiResponse;
import de.dalvivan.android.hotbuttons.traffic.data.TrafficDataMapviewApiResponse;
import de.dalvivan.android.hotbuttons.weather.api.data.WeatherDataApiResponse;
import de.dalvivan.android.mp3.ComedyResponse;
import de.dalvivan.android.network.api.songs.SongApiBulkResponse;
import de.dalvivan.android.network.api.songs.SongListResponse;
import de.dalvivan.android.network.oauth.AuthenticationController;
import de.dalvivan.android.utils.ExceptionUtils;
import de.dalvivan.android.utils.Timber;
import de.dalvivan.android.utils.TimestampInfo;
import de.dalvivan.android.utils.network.HttpClientProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DalvivanApiServiceImpl {

    public static final int ERROR_THROWABLE = 900;
    /**
     * Written only by init, and each init call replaces the previous instance.
     */
    private static DalvivanApiServiceImpl instance;
    private final DalvivanApiService dalvivanApiService;
    /**
     * Formats only the calendar day sent to the shows endpoint, e.g. "2020-03-07" style, in the
     * device's default time zone.
     */
    private final SimpleDateFormat SHOW_DATE_INPUT_PARAM_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
    private final String station;
    private final String apiKey;
    private final String apiContext;

    private DalvivanApiServiceImpl(final Context context) {
        String apiBaseUrl = context.getResources().getString(R.string.song_api_base_url);
        station = context.getResources().getString(R.string.api_station);
        apiKey = context.getResources().getString(R.string.api_key);
        apiContext = context.getResources().getString(R.string.api_context);

        // The provider install runs asynchronously and its outcome is only logged, so building the
        // client does not wait for it.
        initializeSSLContext(context);

        OkHttpClient client = HttpClientProvider.provideOkHttpClientWithCache(context);

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(apiBaseUrl);
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(client);
        // Retrofit generates the implementation of DalvivanApiService, resolving each endpoint
        // against apiBaseUrl.
        dalvivanApiService = builder.build().create(DalvivanApiService.class);

        Timber.d(true, "ctor DalvivanApiServiceImpl() finish | baseUrl: %s | station %s", apiBaseUrl, station);
    }

    /**
     * Call this once with a Context before any getInstance call; calling it again discards the
     * earlier client.
     */
    public static void init(final Context context) {
        instance = new DalvivanApiServiceImpl(context);
    }

    /**
     * Returns null, after logging and reporting it, when init has not run yet.
     */
    public static DalvivanApiServiceImpl getInstance() {
        if (instance == null) {
            ExceptionUtils.logAndSend("instance == null | did you call init(Context) first?");
        }
        return instance;
    }

    /**
     * Each step has its own try block, so a failure in the TLS lookup does not skip the provider
     * install. ProviderInstaller is the Google Play services helper that updates the device
     * security provider, and both listener callbacks only log.
     */
    static void initializeSSLContext(final Context context) {

        try {
            SSLContext.getInstance("TLSv1.2");
        } catch (Exception e) {
            ExceptionUtils.logAndSend(e);
        }

        try {
            ProviderInstaller.installIfNeededAsync(context.getApplicationContext(), new ProviderInstaller.ProviderInstallListener() {
                @Override
                public void onProviderInstalled() {
                    Timber.v(true, "onProviderInstalled()");
                }

                @Override
                public void onProviderInstallFailed(int i, Intent intent) {
                    Timber.w(true, "onProviderInstallFailed(%d | %s)", i, intent);
                }
            });
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    /**
     * dateTimestamp is in milliseconds, because it goes straight into new Date. An invalid
     * timestamp is only warned about, and the request is still sent. For example, 0 becomes
     * "1970-01-01" in a time zone east of UTC.
     */
    public Call<ShowListResponse> getShows(long dateTimestamp) {
        TimestampInfo tsi = TimestampInfo.forTimestamp(dateTimestamp);
        if (tsi != TimestampInfo.VALID) {
            Timber.w(true, "provided timestamp seems invalid: %d | %s ", dateTimestamp, tsi);
        }

        String dateString = SHOW_DATE_INPUT_PARAM_FORMAT.format(new Date(dateTimestamp));
        Timber.v(true, "getShows(%s, %s)", station, dateString);
        return dalvivanApiService.getShows(station, dateString, apiKey);
    }

    public Call<SongListResponse> getSongs(final Channel channel, int historyItemLimit) {
        Timber.v(true, "getSongs() | historyItemLimit == %d, channel == %s", historyItemLimit, channel);
        // Uri.encode escapes reserved characters such as '/' and spaces in the identifier before
        // it is placed in the request.
        String channelIdentifier = Uri.encode(channel.getIdentifier());
        return dalvivanApiService.getSongs(channelIdentifier, historyItemLimit, apiKey);
    }

    public Call<SongListResponse> getSongInfo(final Channel channel, final Map<String, String> liveParameters) {
        Timber.v(true, "getSongInfo() | channel == %s, liveParameters == ...", channel);
        String channelIdentifier = Uri.encode(channel.getIdentifier());
        return dalvivanApiService.getSongInfo(channelIdentifier, liveParameters, 0, apiKey);
    }

    public Call<SongApiBulkResponse> getSongInfoFromIds(final Set<String> songIds) {
        Timber.v(true, "getSongInfoFromIds() | ids.size() == %d", songIds.size());
        // Always queries against the simulcast channel's identifier, whichever channel the ids
        // came from.
        String channelIdentifier = Uri.encode(ChannelController.getInstance().getSimulcast().getIdentifier());
        return dalvivanApiService.getSongsFromIds(channelIdentifier, apiKey, songIds);
    }

    // weather

    public Call<WeatherDataApiResponse> getWeatherUpdate(final String locationId) {
        Timber.v(true, "getWeatherUpdate() | location == %s", locationId);
        return dalvivanApiService.getWeatherUpdate(locationId, apiKey);
    }

    // traffic

    public Call<TrafficDataLocationApiResponse> getTrafficForLocation(final LocationWrapper locationWrapper) {
        Timber.v(true, "getTrafficForLocation() | location == %s", locationWrapper);
        // The location is passed as the string from getUrlStringWithRadius, so the search radius
        // travels with it.
        return dalvivanApiService.getTrafficForLocation(locationWrapper.getUrlStringWithRadius(), apiKey);
    }

    public Call<TrafficDataMapviewApiResponse> getTrafficForMap(final String id) {
        Timber.v(true, "getTrafficForMap() | mapId == %s", id);
        // The user UUID from AuthenticationController is sent as the first argument of the map
        // request.
        String authToken = AuthenticationController.getInstance().getUserUuid();
        return dalvivanApiService.getTrafficForMap(authToken, id, apiKey);
    }

    // breaking news

    public Call<BreakingNewsListResponse> getBreakingNews() {
        Timber.v(true, "getBreakingNews()");
        // Breaking news is keyed by apiContext instead of station.
        return dalvivanApiService.getBreakingNews(apiContext, apiKey);
    }

    /**
     * id is handed to the interface unchanged, with no API key, and the caller executes the
     * returned Call to stream the body.
     */
    public Call<ResponseBody> downloadMP3(final String id) {
        Timber.v(true, "downloadMP3() | url == %s", id);
        return dalvivanApiService.downloadMP3(id);
    }

    public Call<ComedyResponse> downloadMP3Header(final String id) {
        Timber.v(true, "downloadMP3Header() | url == %s", id);
        return dalvivanApiService.downloadMP3_Header(id);
    }
}
