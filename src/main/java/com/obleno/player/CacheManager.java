/*
 * Pre-caches media assets into the app's files directory through a download manager backed by a
 * disk cache. It reports each download's start, completion and failure to per-URI listeners,
 * global listeners and analytics. The static initializer builds the state listener, opens a
 * SimpleCache in obleno_downloads capped by an LRU evictor, and calls initialize, which wires an
 * HTTP upstream through that cache into a DownloadManager running one download at a time.
 * addAssetToCache registers a listener and queues a request, and onDownloadChanged then drives the
 * callbacks. createCacheFactory lets playback read from the same cache.
 */
package com.obleno.player;

import android.net.Uri;
import android.util.Log;

import cache.Cache;
import cache.CacheDataSource;
import cache.LeastRecentlyUsedCacheEvictor;
import cache.SimpleCache;

import com.obleno.common.SDKError;
import com.obleno.common.analytics.AnalyticsCollector;
import com.obleno.common.analytics.AnalyticsEvent;

import core.SdkCore;
import core.UrlValidator;

import database.DatabaseProvider;
import database.StandaloneDatabaseProvider;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

import offline.DefaultDownloadIndex;
import offline.DefaultDownloaderFactory;
import offline.Download;
import offline.DownloadManager;
import offline.DownloadRequest;

import tracking.AnalyticsParams;
import tracking.AnalyticsTracker;

import upstream.DataSource;
import upstream.DefaultDataSource;
import upstream.DefaultHttpDataSource;
import upstream.FileDataSource;

import util.Util;

public final class CacheManager {

    public static final Cache cache;
    /**
     * Stays null until initialize runs, which is why the download methods check it before use.
     */
    public static DownloadManager downloadManager;
    /**
     * INSTANCE and downloadsDir are initialized before the static block below, because static
     * initializers run in textual order, and that block depends on both.
     */
    public static final CacheManager INSTANCE = new CacheManager();
    public static final ExecutorService downloadExecutor = Executors.newSingleThreadExecutor();
    /**
     * Keyed by the asset URI string; each URI owns a list of callbacks. Entries are removed only
     * when the manager reports the download removed.
     */
    public static final Map<String, CopyOnWriteArrayList<DownloadListener>> listenersByUri = new LinkedHashMap();
    public static final CopyOnWriteArrayList<DownloadListener> globalListeners = new CopyOnWriteArrayList<>();
    public static final File downloadsDir = new File(SdkCore.INSTANCE.getApplicationContext().getFilesDir(), "obleno_downloads");
    public static byte[] buffer = new byte[1024];
    /**
     * Holds FALSE once an asset is queued and TRUE once its start has been reported. The entry is
     * removed on completion.
     */
    public static final Map<String, Boolean> downloadStates = new LinkedHashMap();

    public static DownloadManager.Listener downloadListener;

    public interface DownloadListener {
        void onDownloadStarted(String assetUri);

        void onDownloadCompleted(String assetUri);

        void onDownloadFailed(String assetUri, Error error);
    }


    private CacheManager() {
    }

    static {
        downloadListener = new DownloadManager.Listener() {
            @Override
            public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception e) {
                // Every lookup in this listener uses the request URI string, the same key
                // registerListener stores under.
                String assetUri = download.request.uri.toString();

                // States not listed here fall to default and produce no callbacks.
                switch (download.state) {
                    case 3: // completed
                        Log.d("DownloadManager STATE", "COMPLETED ---> uri:" + assetUri + ", percentDownloaded: " + download.getPercentDownloaded());
                        downloadStates.remove(assetUri);
                        CopyOnWriteArrayList<CacheManager.DownloadListener> listeners = INSTANCE.getListenersByUri().get(assetUri);
                        if (listeners != null) {
                            for (CacheManager.DownloadListener listener : listeners) {
                                listener.onDownloadCompleted(assetUri);
                            }
                        }

                        for (CacheManager.DownloadListener listener : INSTANCE.getGlobalListeners()) {
                            listener.onDownloadCompleted(assetUri);
                        }

                        // Analytics are logged only after every per-URI and global listener has
                        // been notified.
                        reportAssetReady(INSTANCE,assetUri);
                        return;
                    case 4: // failed
                        Log.d("DownloadManager STATE", "FAILED ---> uri:" + assetUri + ", dP: " + download.getPercentDownloaded());
                        CopyOnWriteArrayList<CacheManager.DownloadListener> listenersForError = INSTANCE.getListenersByUri().get(assetUri);
                        if (listenersForError != null) {
                            for (CacheManager.DownloadListener listener : listenersForError) {
                                // Each listener gets its own Error carrying the stop reason and the
                                // failure's exception.
                                listener.onDownloadFailed(assetUri, new Error("Stop Reason: " + download.stopReason, e));
                            }
                        }

                        for (CacheManager.DownloadListener listener : INSTANCE.getGlobalListeners()) {
                            // Global listeners also receive a fresh Error per call, with the same
                            // stop reason and exception.
                            listener.onDownloadFailed(assetUri, new Error("Stop Reason: " + download.stopReason, e));
                        }

                        reportDownloadError(INSTANCE,assetUri);
                        return;
                    case 2: // downloading
                        Log.d("DownloadManager STATE", "DOWNLOADING ---> uri:" + assetUri + ", percentDownloaded: " + download.getPercentDownloaded());
                        // Start is reported only on the transition from FALSE, so repeated
                        // progress events fire it once. For example, queued, then downloading at
                        // 10%, then at 50% gives one start. An asset with no queued entry (null)
                        // never reports a start.
                        if (Intrinsics.areEqual(downloadStates.get(assetUri), Boolean.FALSE)) {
                            downloadStates.put(assetUri, Boolean.TRUE);
                            CopyOnWriteArrayList<CacheManager.DownloadListener> listenersForStart = INSTANCE.getListenersByUri().get(assetUri);
                            if (listenersForStart != null) {
                                for (CacheManager.DownloadListener listener : listenersForStart) {
                                    listener.onDownloadStarted(assetUri);
                                }
                            }

                            for (CacheManager.DownloadListener listener : INSTANCE.getGlobalListeners()) {
                                listener.onDownloadStarted(assetUri);
                            }

                            reportDownloadStart(INSTANCE,assetUri);
                        }
                        return;
                    case 0: // queued
                        Log.d("DownloadManager STATE", "QUEUING ---> uri:" + assetUri + ", percentDownloaded: " + download.getPercentDownloaded());
                        // Re-queuing resets the entry to FALSE, so a later download of the same
                        // asset reports its start again.
                        downloadStates.put(assetUri, Boolean.FALSE);
                        return;
                    default:
                        return;
                }
            }


            @Override
            public void onDownloadRemoved(DownloadManager downloadManager, Download download) {
                String assetUri = download.request.uri.toString();
                // Only per-URI listeners are dropped; global listeners stay registered.
                INSTANCE.getListenersByUri().remove(assetUri);
            }
        };

        // The same database provider backs both the cache index and the download index created in
        // initialize.
        StandaloneDatabaseProvider databaseProvider = new StandaloneDatabaseProvider(SdkCore.INSTANCE.getApplicationContext());
        // The evictor limit is 30 * 1024 * 1024 = 31,457,280 bytes; least recently used content is
        // evicted beyond that.
        cache = new SimpleCache(downloadsDir, new LeastRecentlyUsedCacheEvictor(30 * 1024 * 1024), databaseProvider);

        // Must come after cache and downloadListener are assigned, since initialize uses both.
        INSTANCE.initialize(databaseProvider);
    }

    public static final Map<String, Boolean> getDownloadStates() {
        return downloadStates;
    }

    /**
     * A null listener skips registration, and the download is still queued.
     */
    public final void addAssetToCache(String assetUri, DownloadListener listener) {
        if (listener != null) {
            INSTANCE.registerListener(assetUri, listener);
        }

        startDownload(assetUri);
    }

    public final void startDownload(String assetUri) {
        // The asset URI string doubles as the request id, which lets cancelDownload and
        // removeDownload address a download by its URI.
        DownloadRequest request = new DownloadRequest.Builder(assetUri, Uri.parse(assetUri))
                .setData(buffer)
                .build();

        // Without a manager the request is silently dropped.
        if (downloadManager != null) {
            downloadManager.addDownload(request);
        }
    }

    public final void registerListener(String assetUri, DownloadListener listener) {
        // The list is created lazily. Adding the same listener twice makes it receive every
        // callback twice.
        if (getListenersByUri().get(assetUri) == null) {
            getListenersByUri().put(assetUri, new CopyOnWriteArrayList<>());
        }

        CopyOnWriteArrayList<DownloadListener> list = getListenersByUri().get(assetUri);
        if (list != null) {
            list.add(listener);
        }
    }

    public final void removeAllDownloads() {
        if (downloadManager != null) {
            List<Download> downloads = downloadManager.getCurrentDownloads();

            if (downloads != null) {
                for (Download download : downloads) {
                    // Passes the request id, which cancelDownload compares against the URI string;
                    // for requests built by startDownload the two are equal.
                    INSTANCE.cancelDownload(download.request.id);
                    Log.d("CacheManager", "REMOVE download:" + download.request.uri + " - " + download.getPercentDownloaded());
                }
            }
        }
    }

    public final void cancelDownload(String assetUri) {
        if (downloadManager != null) {
            List<Download> downloads = downloadManager.getCurrentDownloads();

            if (downloads != null) {
                for (Download download : downloads) {
                    // Only downloads under 100 percent are removed, so fully cached assets survive
                    // this call. removeDownload takes assetUri as the id.
                    if (Intrinsics.areEqual(download.request.uri.toString(), assetUri) && download.getPercentDownloaded() < 100.0f) {
                        if (downloadManager != null) {
                            downloadManager.removeDownload(assetUri);
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds a reader over the shared cache that serves cached bytes through FileDataSource and
     * falls back to upstreamFactory for the rest.
     */
    public final DataSource.Factory createCacheFactory(DataSource.Factory upstreamFactory) {
        CacheDataSource.Factory cacheFactory = new CacheDataSource.Factory()
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setCache(cache)
                .setCacheReadDataSourceFactory(new FileDataSource.Factory())
                .setCacheWriteDataSinkFactory(null)
                .setFlags(1)
                .setEventListener(null);

        return cacheFactory;
    }


    public final Map<String, CopyOnWriteArrayList<DownloadListener>> getListenersByUri() {
        return listenersByUri;
    }

    public final CopyOnWriteArrayList<DownloadListener> getGlobalListeners() {
        return globalListeners;
    }

    public final void initialize(DatabaseProvider exoDatabaseProvider) {

        // The user agent is derived from the app context with the PreCache label, and is sent on
        // every pre-cache HTTP request.
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(SdkCore.INSTANCE.getApplicationContext(), "OblenoSDK-PreCache"));

        DefaultDataSource.DefaultUpstreamFactory defaultUpstreamFactory  = new DefaultDataSource.DefaultUpstreamFactory(SdkCore.INSTANCE.getApplicationContext(),dataSourceFactory);

        DefaultDownloadIndex cacheStore = new DefaultDownloadIndex(exoDatabaseProvider);
        // Downloads write through this factory into the same cache that createCacheFactory reads,
        // so completed assets become readable for playback.
        CacheDataSource.Factory cacheFactory = new CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(defaultUpstreamFactory);

        DefaultDownloaderFactory downloaderConstructorHelper = new DefaultDownloaderFactory(cacheFactory, downloadExecutor);

        downloadManager = new DownloadManager(SdkCore.INSTANCE.getApplicationContext(), cacheStore, downloaderConstructorHelper);

        // The listener is attached before resuming, so events from downloads restored from the
        // index reach it.
        downloadManager.addListener(downloadListener);
        if(downloadManager != null) {
            // Only one asset downloads at a time; others wait in the queue.
            downloadManager.setMaxParallelDownloads(1);
            if (downloadManager != null && downloadManager.getDownloadsPaused()) {
                if (downloadManager != null) {
                    downloadManager.resumeDownloads();
                }
            }
        }
    }

    /**
     * These static helpers only forward to the instance tracking methods on the given
     * CacheManager.
     */
    public static void reportAssetReady(CacheManager cmInstance, String assetUri) {
        cmInstance.trackAssetReady(assetUri);
    }

    public static void reportDownloadError(CacheManager cmInstance, String assetUrl) {
        cmInstance.trackDownloadError(assetUrl);
    }

    public static void reportDownloadStart(CacheManager cm, String assetUrl) {
        cm.trackDownloadStart(assetUrl);
    }
    /**
     * Builds properties from the analytics defaults plus the asset URL, and adds a MIME type when
     * one can be resolved. A failed MIME lookup is swallowed, so the event is still logged without
     * it.
     */
    public final void trackAssetReady(String assetUrl) {
        Map<String, String> allProps = new LinkedHashMap<>();
        allProps.putAll(AnalyticsParams.getDefaults());

        allProps.put("assetUrl", assetUrl);

        try {
            UrlValidator validator = UrlValidator.INSTANCE;
            Uri url = Uri.parse(assetUrl);
            String mimeType = validator.getMimeType(SdkCore.INSTANCE.getApplicationContext(), url);
            if (mimeType != null) {
                allProps.put("mimeType", mimeType);
            }
        } catch (Exception ignored) {
        }


        AnalyticsEvent event = new AnalyticsEvent("ad-asset-ready", "PRE-CACHE", AnalyticsCollector.Level.INFO, allProps, null, 16, null);

        AnalyticsTracker analytics = SdkCore.INSTANCE.getAnalytics();
        if (analytics != null) {
            analytics.log(event);
        }
    }

    /**
     * Same property building as trackAssetReady, plus the pre-cache download failure code stored
     * as a string under error, logged at ERROR level.
     */
    public final void trackDownloadError(String assetUrl) {
        Map<String, String> allProps = new LinkedHashMap<>();
        allProps.putAll(AnalyticsParams.getDefaults());
        allProps.put("assetUrl", assetUrl);
        allProps.put("error", String.valueOf(SDKError.ErrorCode.PRE_CACHE_DOWNLOAD_FAILED.getCode()));
        try {
            UrlValidator validator = UrlValidator.INSTANCE;
            Uri url = Uri.parse(assetUrl);
            String mimeType = validator.getMimeType(SdkCore.INSTANCE.getApplicationContext(), url);
            if (mimeType != null) {
                allProps.put("mimeType", mimeType);
            }
        } catch (Exception ignored) {
        }

        AnalyticsEvent event = new AnalyticsEvent("ad-asset-download-error", "PRE-CACHE", AnalyticsCollector.Level.ERROR, allProps, null, 16, null);

        AnalyticsTracker analytics = SdkCore.INSTANCE.getAnalytics();
        if (analytics != null) {
            analytics.log(event);
        }
    }

    /**
     * Mirrors trackAssetReady's properties but logs the start-download event; it is called once
     * per start transition in onDownloadChanged.
     */
    public final void trackDownloadStart(String assetUrl) {
        Map<String, String> allProps = new LinkedHashMap<>();
        allProps.putAll(AnalyticsParams.getDefaults());
        allProps.put("assetUrl", assetUrl);
        try {
            UrlValidator validator = UrlValidator.INSTANCE;
            Uri url = Uri.parse(assetUrl);
            String mimeType = validator.getMimeType(SdkCore.INSTANCE.getApplicationContext(),url);
            if (mimeType != null) {
                allProps.put("mimeType", mimeType);
            }
        } catch (Exception ignored) {
        }

        AnalyticsEvent event = new AnalyticsEvent("ad-asset-start-download", "PRE-CACHE", AnalyticsCollector.Level.INFO, allProps, null, 16, null);

        // When no analytics tracker is available, the event is built and then dropped.
        AnalyticsTracker analytics = SdkCore.INSTANCE.getAnalytics();
        if (analytics != null) {
            analytics.log(event);
        }
    }


}
