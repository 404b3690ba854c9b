/*
 * Builds a Retrofit client for the RSS api. Its base url is the rss_base_url resource passed
 * through the developer settings, and Simple XML converts each response. getInstance builds a new
 * client on every call.
 */
package de.dalvivan.android.network.api.rss;

import android.content.Context;

import de.dalvivan.android.Application;
import de.dalvivan.android.R;
import de.dalvivan.android.settings.debug.DeveloperSettings;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Reads the RSS feed from the server of the rss_base_url resource (or the developer setting).
 */
public class RssService {

    private final RssApi api;

    public static RssService getInstance() {
        return new RssService(Application.getApplication());
    }

    private RssService(final Context context) {
        api = new Retrofit.Builder()
                .baseUrl(DeveloperSettings.getInstance(context).resolveServerUrl(context.getString(R.string.rss_base_url)))
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .build()
                .create(RssApi.class);
    }

    /**
     * The returned Call has not run yet. The caller executes or enqueues it, and can do so only
     * once.
     */
    public Call<RssNewsResponse> getNews() {
        return api.getNews();
    }
}
