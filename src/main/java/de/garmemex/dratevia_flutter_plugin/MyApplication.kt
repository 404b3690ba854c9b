/*
 * Builds one shared playback Session for the app, together with a Chromecast controller bound to
 * it, and starts playback when the process starts. getSession and getChromecast create their
 * objects on first call and cache them in fields, so later calls reuse the same instances.
 * onCreate attaches the companion's Initializer, logs identity strings, creates the Flutter engine
 * and registers, then builds the session and attaches its URI resolver, observers and lifecycle
 * callbacks before starting playback. getChromecast reads the session field directly, so it
 * depends on getSession having run first.
 */
package de.garmemex.dratevia_flutter_plugin

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.annotation.Keep
import base.BaseApplication
import com.dratevia.sdk.remote.AAService
import config.Config
import io.flutter.embedding.engine.FlutterEngine
import lifecycle.LifecycleCallbacks
import listeners.PlaybackObserver
import listeners.PlayerListener
import listeners.QueueListener
import logging.Logger
import media.ChromecastController
import model.Track
import registration.Registrar
import resources.R
import resources.ResourceKindIds
import sdk.FirstKindResources
import sdk.SecondKindResources
import sdk.StreamonkeySdk
import sdk.ThirdKindResources
import session.Session
import session.SessionCallbacks
import startup.Initializer

class MyApplication : BaseApplication() {

    @set:Keep
    var radioService: AAService? = null;
    var attributes: Map<Any?, Any?>? = null
    var label: String? = null

    // ------------------
    // DrateviaSDK
    // ------------------

    companion object AppAccessor{
        /**
         * Held in the companion, so a single Initializer is shared across the process rather than
         * created per application instance.
         */
        private val initializer = Initializer();

        fun getInitializer(): Initializer{
            return initializer;
        }

        fun logChromecastError(){
            Log.d("Debug", "Chromecast error occurred!")
        }

        /**
         * Returns null when the track, its source or the url is null; a track without a source
         * yields null instead of an empty Uri.
         */
        fun buildUri(bewertTrack: Track?): Uri? {
            return if(bewertTrack?.source?.url != null) {
                Uri.parse(bewertTrack.source?.url)
            } else null
        }

        fun getApplication() : Application {
            return getInitializer().getApplication() as Application;
        }
    }

    private var chromecast: ChromecastController? = null

    fun getChromecast(): ChromecastController? {
        if(chromecast == null){
            // Reads the session field, not getSession, so a controller created before the session
            // exists receives null and keeps it.
            chromecast = ChromecastController(session)
            chromecast!!.setErrorHandler { logChromecastError() }
        }

        return chromecast
    }

    private var flutterEngine: FlutterEngine? = null

    private var session : Session? = null;



    /**
     * The first call builds the session with an empty track array, then attaches the queue and
     * player listeners and the media session extras; later calls return the cached session
     * unchanged.
     */
    fun getSession(): Session {
        if (session != null)
            return session!!

        session = Session(this, arrayOfNulls<Track>(0), object : SessionCallbacks {
            private var pendingIntent: PendingIntent? = null

            override fun getFirstKindIds(): FirstKindResources.FirstKindIds {
                return FirstKindResources.FirstKindIds { resourceKindIdFirst(it) }
            }

            override fun getSecondKindIds(): SecondKindResources.SecondKindIds {
                return SecondKindResources.SecondKindIds { resourceKindIdSecond(it) }
            }

            override fun getThirdKindIds(): ThirdKindResources.ThirdKindIds {
                return ThirdKindResources.ThirdKindIds { resourceKindIdThird(it) }
            }

            override fun createPendingIntent(service: Context, code: Int): PendingIntent {
                // Cached per callbacks object, so the code passed on the first call is the one
                // kept; later calls with a different code get the same PendingIntent.
                if (pendingIntent == null) {
                    val intent = Intent(this@MyApplication.applicationContext, MainActivity::class.java)

                    intent.action = Intent.ACTION_MAIN
                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                    // FLAG_IMMUTABLE prevents the receiving side from changing the intent, and
                    // Android 12 and later require a mutability flag.
                    pendingIntent = PendingIntent.getActivity(service, code, intent, PendingIntent.FLAG_IMMUTABLE)
                }
                return pendingIntent!!
            }

            // These helpers forward the kind name to ResourceKindIds and pass along its nullable
            // Int unchanged.
            private fun resourceKindIdFirst(resourceKind: String): Int? {
                return ResourceKindIds.first(resourceKind)
            }

            private fun resourceKindIdSecond(resourceKind: String): Int? {
                return ResourceKindIds.second(resourceKind)
            }

            private fun resourceKindIdThird(resourceKind: String): Int? {
                return ResourceKindIds.third(resourceKind)
            }
        })

        session!!.setQueueListener(QueueListener())

        session?.player?.setPlayerListener(PlayerListener())

        // Asks media controllers to keep space for the skip buttons even when skipping is not
        // available, so the layout stays stable.
        val extras = Bundle()
        extras.putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT", true)
        extras.putBoolean("android.media.playback.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS", true)
        // The extras go to the StreamonkeySdk singleton's media session, and are skipped silently
        // if getInstance or its playback is null.
        StreamonkeySdk.getInstance()?.playback?.mediaSession?.setExtras(extras)


        return session!!
    }


    // ------------------
    // LifeCycle Hooks
    // ------------------
    override fun onCreate() {
        super.onCreate()

        initializer.attach(this)

        Logger.log(getString(R.string.app_name) + getString(R.string.sdk_version)
                + getString(R.string.sdk_vendor) + System.getProperty("http.agent"))

        flutterEngine = FlutterEngines.create(this)

        Registrar.register(this)

        // Set after Registrar.register, so any logging during registration still uses the earlier
        // flag values.
        Config.debugLogging = false
        Config.verboseLogging = false

        // The first getSession call here builds the session, so it must run before getChromecast
        // below.
        getSession()?.eventHandler?.setUriResolver { buildUri(it) }

        // Called only to create and cache the controller now; the return value is discarded.
        getChromecast()

        // Playback
        // ---------
        getSession()?.playback?.setPlaybackObserver(PlaybackObserver())

        // Access the media session (result unused)
        getSession()?.playback?.mediaSession

        registerActivityLifecycleCallbacks(LifecycleCallbacks())

        // Start DrateviaSDK
        getSession()?.playbackProvider?.playback?.start()
    }

    override fun onTerminate() {
        // Uses the field rather than getSession so that terminating never creates a new session;
        // Android calls onTerminate only in emulated environments.
        session?.transport?.pause()

        super.onTerminate()
    }
}
