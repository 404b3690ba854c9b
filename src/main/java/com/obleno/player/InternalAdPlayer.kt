/*
 * Plays a queue of ad creatives through a wrapped player and turns its callbacks into AdPlayer
 * listener events. Each creative lives in two parallel structures: assets holds the URL with its
 * load state, and concatenatedSource holds its media source. currentIndex and indexOffset map
 * positions reported by callbacks back into assets. load replaces everything when enqueueing is
 * off, while insertAsset builds the queue and prepares the player when the first item arrives;
 * state changes, position jumps and load events then drive the listener calls. When caching is on,
 * CacheManager downloads start on insert and are cancelled or cleared as playback moves on.
 */
package com.obleno.player

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Patterns

import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource

import adcontrols.ActionType
import adcontrols.ControlType
import adplayer.AdPlayer

import com.obleno.core.internalPlayer.InternalAdPlayerSettings

import java.io.IOException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import l4.e_2
import l4.f_2
import l4.n_2
import l4.o_2

import o2.g0_2
import o2.k0_2
import o2.r_2
import o2.u_2
import o2.x_2
import o2.z_2

import p3.k_2
import p3.t_2
import p3.v_2

import r2.o0_2

import screen.ScreenMode

import u2.l_2
import u2.m_2

import utils.DeviceEnvironment
import utils.UrlValidator

import x2.c0_2

import y2.b_2

/**
 * Ad player built on ExoPlayer, with optional asset caching and enqueueing of assets.
 */
@SuppressLint("UnsafeOptInUsageError")
internal class InternalAdPlayer(
        override var isCacheAssets: Boolean,
        override var isEnqueueEnabled: Boolean,
        internal val timeoutInterval: Double?,
        private val automaticallyManageAudioFocus: Boolean,
        player: c0_2? = null
) : AdPlayer, z_2.d_2, b_2, CacheManager.DownloadListener {

    /**
     * Set before every prepare or seek this class starts itself, so the buffering that follows
     * sends neither onBuffering nor onBufferingFinished. It is cleared by the first ready state
     * after that buffering, by finishPlayback and by reset.
     */
    internal var ignoreNextBuffering: Boolean = false

    /**
     * Only read by actions, where FULLSCREEN adds ActionType.FULLSCREEN.
     */
    override var screenMode: ScreenMode? = null

    override val name = "InternalAdPlayer"

    override val version = "m3-1.x"

    override val supportedFeatures = listOf(ControlType.SKIP, ControlType.MUTE, ControlType.FULLSCREEN)
    /**
     * Added to the position reported in load-event callbacks to find the matching entry in assets.
     * W0 raises it each time it drops a failed source while enqueueing is on. Example: with assets
     * A, B, C, B fails at position 1 and is removed, so C now reports position 1 and 1 + 1 reaches
     * assets[2].
     */
    internal var indexOffset: Int = 0

    internal val seekable = true

    /**
     * Converts the player's millisecond position into a Duration.
     */
    override val position: Duration
        get() = player.getCurrentPosition().toDuration(DurationUnit.MILLISECONDS)

    /**
     * Duration of the current item in seconds, derived from the player's millisecond duration;
     * null until the first ready state and again after reset.
     */
    internal var durationSeconds: Double? = null

    override val duration: Duration?
        get() = durationSeconds?.let {
            it.toDuration(DurationUnit.SECONDS)
        }

    /**
     * Most transitions below compare against the current value first, so each listener event fires
     * once per transition.
     */
    override var state: AdPlayer.PlayerState = AdPlayer.PlayerState.INITIALIZED

    /**
     * A concurrent queue lets callbacks iterate while listeners are added or removed; addListener
     * keeps it free of duplicates.
     */
    internal val listeners: ConcurrentLinkedQueue<AdPlayer.PlayerListener> = ConcurrentLinkedQueue()

    private val player: c0_2

    /**
     * Receives one media source per asset at the same index as assets, and is handed to the player
     * whole; currentIndex counts positions here.
     */
    internal val concatenatedSource = k_2()

    /**
     * Takes its flags from the settings hints and passes no player, so init builds one.
     */
    constructor(internalAdPlayerSettings: InternalAdPlayerSettings) : this(
            isCacheAssets = internalAdPlayerSettings.cacheAssetsHint,
            isEnqueueEnabled = internalAdPlayerSettings.enqueueEnabledHint,
            timeoutInterval = internalAdPlayerSettings.timeoutInterval,
            automaticallyManageAudioFocus = internalAdPlayerSettings.automaticallyManageAudioFocus
    )

    init {
        // Without an injected player, one is built from the device context; the extra call to f is
        // only made when automaticallyManageAudioFocus is on.
        this.player = player ?: c0_2.b_2(DeviceEnvironment.getContext())
                .apply {
                    if (automaticallyManageAudioFocus) f(
                            o2.b_2.e_2()
                                    .b(2)
                                    .c(1)
                                    .a(),
                            true
                    )
                }
                .e()
        // This instance is passed to both a and d; release passes it to e and f before the player
        // itself is released.
        this.player.a(this)
        this.player.d(this)
    }

    /**
     * One entry per creative; lastLoadingCallbackSent only moves NONE to LOADING to
     * LOADING_FINISHED, so onLoading and onLoadingFinished each go out at most once per asset, in
     * that order.
     */
    data class Asset(
            internal var urlString: String,
            internal var assetState: AssetState = AssetState.INITIALIZED,
            internal var lastLoadingCallbackSent: LoadingCallback = LoadingCallback.NONE
    )

    enum class AssetState {
        INITIALIZED,
        LOADING,
        COMPLETED,
        FAILED,
        CANCELED
    }

    enum class LoadingCallback {
        NONE,
        LOADING,
        LOADING_FINISHED
    }

    internal val assets = CopyOnWriteArrayList<Asset>()

    /**
     * NO_ASSET (-1) while nothing is queued; insertAsset shifts it to keep pointing at the same
     * item, and onPositionDiscontinuity advances it.
     */
    internal var currentIndex = NO_ASSET

    /**
     * Seeks to the start of the next item, or finishes when there is none. Example: with 3 items
     * and currentIndex 2, the check 3 > 3 fails and finishPlayback runs. Any exception from the
     * player also finishes playback.
     */
    override fun playNextAsset() {
        try {
            ignoreNextBuffering = true
            if (player.getMediaItemCount() > currentIndex + 1) {
                player.seekTo(currentIndex + 1, 0)
            } else {
                finishPlayback()
            }
        } catch (e: Exception) {
            finishPlayback()
        }
    }

    /**
     * Moves to FINISHED at most once and reports onSkipAd with the index that was current;
     * ignoreNextBuffering is cleared because no seek follows.
     */
    private fun finishPlayback() {
        ignoreNextBuffering = false
        if (state != AdPlayer.PlayerState.FINISHED) {
            state = AdPlayer.PlayerState.FINISHED
            listeners.forEach { it.onSkipAd(currentIndex) }
        }
    }

    /**
     * Marks the asset COMPLETED, ignoring out-of-range indices, and only sends onLoadingFinished
     * if onLoading was sent for it. Listeners get a null index when enqueueing is off.
     */
    private fun finishAsset(index: Int) {
        if (
                index >= 0 &&
                index < assets.size
        ) {
            val asset = assets[index]
            asset.assetState = AssetState.COMPLETED
            if (asset.lastLoadingCallbackSent == LoadingCallback.LOADING) {
                asset.lastLoadingCallbackSent = LoadingCallback.LOADING_FINISHED
                val assetIndex = index.takeIf { isEnqueueEnabled }
                listeners.forEach { it.onLoadingFinished(assetIndex) }
            }
        }
    }

    override fun addListener(listener: AdPlayer.PlayerListener) {
        listeners.forEach { if (it == listener) return /*return if listener already exists*/ }
        listeners.add(listener)
    }

    override fun removeListener(listener: AdPlayer.PlayerListener) {
        listeners.remove(listener)
    }

    /**
     * Caching starts for any URL matching Patterns.WEB_URL while isCacheAssets is on, even if the
     * asset is not queued below because enqueueing is off or the index is out of range.
     */
    override fun insertAsset(creativeUrlString: String, index: Int) {
        if (
                isCacheAssets &&
                Patterns.WEB_URL.matcher(creativeUrlString).matches()
        ) {
            CacheManager.addAssetToCache(creativeUrlString,this)
        }

        // An index equal to assets.size appends; indices outside 0..size are dropped without any
        // notice.
        if (
                isEnqueueEnabled &&
                index in 0..assets.size) {
            assets.add(index, Asset(creativeUrlString, AssetState.INITIALIZED))
            val mediaSource = createMediaSource(creativeUrlString)
            concatenatedSource.N(index, mediaSource)
            // Keeps currentIndex on the same item: inserting at 1 while item 1 plays makes it 2.
            if (currentIndex >= index) {
                currentIndex++
            }
            if (concatenatedSource.f0() == 1) {
                // this is the first item, prepare the player
                currentIndex = 0
                ignoreNextBuffering = true
                player.c(concatenatedSource)
                player.prepare()
            }
        }
    }

    /**
     * With enqueueing on this does nothing, so queued creatives can only arrive through
     * insertAsset.
     */
    override fun load(creativeUrlString: String) {
        // without enqueueing, the new asset replaces whatever was loaded before
        if (!isEnqueueEnabled) {
            // reset clears playWhenReady, so the caller's value is saved and restored; a player
            // that was playing starts the new asset straight away.
            val playWhenReady = player.getPlayWhenReady()
            reset()
            player.setPlayWhenReady(playWhenReady)
            assets.add(Asset(creativeUrlString, AssetState.INITIALIZED))
            val mediaSource = createMediaSource(creativeUrlString)
            concatenatedSource.O(mediaSource)
            currentIndex = 0
            ignoreNextBuffering = true
            player.c(concatenatedSource)
            player.prepare()
        }
    }

    /**
     * Local resources and file URLs get a progressive source from the l_2.a_2 factory with no
     * caching. Remote URLs use the m_2.b_2 factory with the default user agent and optional
     * timeout, and the source type depends on the content type inferred from the URL. The media
     * item always keeps the full URL, query included.
     */
    fun createMediaSource(creativeUrlString: String): v_2 {
        val originalMediaUrl = Uri.parse(creativeUrlString)
        // Only used to infer the content type, so query parameters cannot change which source type
        // is chosen.
        val uriWithoutQueries = Uri.parse(creativeUrlString).buildUpon().clearQuery().build()
        val fullMediaItem = r_2.c_2().c(creativeUrlString).e(originalMediaUrl).a()
        if (
                UrlValidator.isLocalResource(originalMediaUrl) || creativeUrlString.startsWith("file:///", ignoreCase = true)
        ) {
            // local media is always played as a progressive source, without caching
            val localFactory = l_2.a_2(DeviceEnvironment.getContext())
            val extractorsFactory = x3.m_2()
                    .g(true)
            return p3.k0_2.b_2(localFactory, extractorsFactory)
                    .b(fullMediaItem)
        }
        val factory = m_2.b_2().d(UrlValidator.getDefaultUserAgent()).apply {
            timeoutInterval?.let {
                // timeoutInterval is taken as seconds and truncated to whole milliseconds: 2.5
                // becomes 2500, passed to both b and c.
                val timeoutMs = (it * 1000).toInt()
                b(timeoutMs)
                c(timeoutMs)
            }
        }
        // content type inferred from the url: 0 = DASH, 1 = SmoothStreaming, 2 = HLS, anything else is progressive
        return when (o0_2.w0(uriWithoutQueries)) {
            0 -> DashMediaSource.Factory(factory)
                    .a(fullMediaItem)
            2 -> HlsMediaSource.Factory(factory)
                    .a(fullMediaItem)
            1 -> SsMediaSource.Factory(factory)
                    .a(fullMediaItem)
            else -> {
                val extractorsFactory = x3.m_2()
                        .g(true)
                // Caching only applies to the progressive case; DASH, HLS and SmoothStreaming
                // ignore isCacheAssets.
                if (isCacheAssets) {
                    val cacheDataSourceFactory = CacheManager.createCacheFactory(factory)
                    p3.k0_2.b_2(cacheDataSourceFactory, extractorsFactory)
                            .b(fullMediaItem)
                } else {
                    p3.k0_2.b_2(factory, extractorsFactory)
                            .b(fullMediaItem)
                }

            }
        }
    }

    /**
     * actions treats exactly 0 as muted.
     */
    override val volume: Float
        get() = player.getVolume()

    /**
     * Collects items from the entry kinds handled below and sends the whole list in one onMetadata
     * call per listener, even when the list is empty.
     */
    override fun j(metadata: u_2) {
        val metadataItems = mutableListOf<AdPlayer.MetadataItem>()

        for (i in 0 until metadata.e()) {

            when (val entry = metadata.d(i)) {
                is k4.c_2 -> {
                    entry.b?.let { title -> metadataItems.add(AdPlayer.MetadataItem(key =  "title", value = title))}
                    entry.c?.let {  url -> metadataItems.add(AdPlayer.MetadataItem(key =  "url", value = url))}
                }

                is n_2 -> {
                    // Only the first value in d is forwarded.
                    if (entry.d[0].isNotEmpty()) {
                        metadataItems.add(AdPlayer.MetadataItem(key =  "value", value = entry.d[0]))
                    }
                    // A description item is added only when b is non-null and non-empty.
                    entry.b?.let {description->
                        if (description.isEmpty()==false){
                            metadataItems.add(AdPlayer.MetadataItem(key =  "description", value = description))
                        }
                    }
                }

                is o_2 -> { // do nothing
                }

                is l4.m_2 -> { // do nothing
                }

                is f_2 -> { // do nothing
                }

                is l4.a_2 -> {
                    // Both c and b can produce a description item, so one entry may yield two
                    // items with the same key.
                    entry.c?.let {
                        if (it.isEmpty() == false) {
                            metadataItems.add(
                                AdPlayer.MetadataItem(
                                    key = "description",
                                    value = it
                                )
                            )
                        }
                    }
                    if (entry.b.isNotEmpty()){
                        metadataItems.add(AdPlayer.MetadataItem(key =  "description", value = entry.b))
                    }
                }

                is e_2 -> {
                    if (entry.d.isNotEmpty()) {
                        metadataItems.add(AdPlayer.MetadataItem(key =  "text", value = entry.d))
                    }
                }
            }
        }

        listeners.forEach {
            it.onMetadata(metadataItems)
        }
    }

    /**
     * Scans every format of every track group and sends each matching entry as its own one-item
     * onMetadata call, so listeners can be called several times per invocation.
     */
    override fun j0(tracks: g0_2) {

        for (i in 0 until tracks.a().size) {
            val trackGroupInfo = tracks.a()[i]
            for (j in 0 until trackGroupInfo.a) {
                val trackFormat = trackGroupInfo.a(j)
                trackFormat.l?.let { metadata ->
                    for (k in 0 until metadata.e()) {
                        val entry = metadata.d(k)
                        when (entry) {
                            is n_2 -> {
                                val metadataItems = mutableListOf<AdPlayer.MetadataItem>()
                                // only entries described as "RAD" are forwarded from the track formats
                                if (entry.b == "RAD") {
                                    metadataItems.add(AdPlayer.MetadataItem(key =  "RAD", value = entry.d[0]))
                                    listeners.forEach {
                                        it.onMetadata(metadataItems)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only clears playWhenReady; PAUSED and onPause follow later from onPlayerStateChanged.
     */
    override fun pause() {
        player.setPlayWhenReady(false)
    }

    /**
     * With caching on, all pending downloads are dropped once playback is requested.
     */
    override fun play() {
        if (isCacheAssets) {
            CacheManager.removeAllDownloads()
        }

        player.setPlayWhenReady(true)
    }

    /**
     * Clears every queued asset before detaching this instance and releasing the player.
     */
    override fun release() {
        reset()
        player.e(this)
        player.f(this)
        player.release()
    }

    /**
     * Returns every field to its starting value except isCacheAssets, isEnqueueEnabled and
     * screenMode, and empties assets together with concatenatedSource (through T) so their indices
     * stay aligned.
     */
    override fun reset() {
        player.stop()
        player.clearMediaItems()
        player.setPlayWhenReady(false)
        state = AdPlayer.PlayerState.INITIALIZED
        durationSeconds = null
        indexOffset = 0
        concatenatedSource.T()
        assets.clear()
        currentIndex = NO_ASSET
        ignoreNextBuffering = false
    }

    /**
     * Built fresh on each read: FULLSCREEN and MUTED when they apply, plus exactly one of
     * FOREGROUND or BACKGROUND.
     */
    override val actions: List<ActionType>
        get() {
            return mutableListOf<ActionType>().apply {
                if(screenMode==ScreenMode.FULLSCREEN){
                    this.add(ActionType.FULLSCREEN)
                }
                if(this@InternalAdPlayer.volume==0f){
                    this.add(ActionType.MUTED)
                }
                if (DeviceEnvironment.isInForeground()) {
                    this.add(ActionType.FOREGROUND)
                } else {
                    this.add(ActionType.BACKGROUND)
                }
            }
        }

    /**
     * Marks the asset at the event's c plus indexOffset as CANCELED; negative or out-of-range
     * positions are ignored.
     */
    override fun C0(
            eventTime: b_2.a_2,
            loadEventInfo: p3.q_2,
            mediaLoadData: t_2
    ) {
        eventTime.c.let {
            if (it >= 0 && indexOffset + it < assets.size) {
                assets[indexOffset + it].assetState = AssetState.CANCELED
            }
        }
    }

    override fun onDownloadCompleted(assetUri: String) {
    }

    override fun onDownloadStarted(assetUri: String) {
    }

    /**
     * Marks the asset LOADING on every event, but only the first one sends onLoading. Example:
     * indexOffset 1 and c 0 update assets[1] and send onLoading(1) when enqueueing is on, else
     * onLoading(null).
     */
    override fun T0(
        eventTime: b_2.a_2,
        loadEventInfo: p3.q_2,
        mediaLoadData: t_2
    ) {
        eventTime.c.let {
            if(it >= 0 && indexOffset + it < assets.size) {
                    val asset = assets[indexOffset + it]
                    asset.assetState = AssetState.LOADING
                    if (asset.lastLoadingCallbackSent == LoadingCallback.NONE) {
                        asset.lastLoadingCallbackSent = LoadingCallback.LOADING
                        val assetIndex = (indexOffset + it).takeIf { isEnqueueEnabled }
                        listeners.forEach { listener -> listener.onLoading(assetIndex) }
                    }
                }
            }
    }

    override fun r0(
            eventTime: b_2.a_2,
            loadEventInfo: p3.q_2,
            mediaLoadData: t_2
    ) {
            // finishAsset drops indices that fall outside assets.
            finishAsset(eventTime.c + indexOffset)
    }

    /**
     * Marks the asset FAILED; when the failed load's URI matches the media item at that position,
     * the source is removed through l0 and every listener gets onError, plus onEnded if the failed
     * position is currentIndex.
     */
    override fun W0(
            eventTime: b_2.a_2,
            loadEventInfo: p3.q_2,
            mediaLoadData: t_2,
            error: IOException,
            wasCanceled: Boolean
    ) {
        eventTime.c.let {
            if (it >= 0 && indexOffset + it < assets.size) {
                assets[indexOffset + it].assetState = AssetState.FAILED
                // Removal shifts later sources down, so the URL comparison keeps a repeated event
                // for the same position from removing the next source, unless it has the same URL.
                if (
                        it < concatenatedSource.f0() &&
                        concatenatedSource.b0(it).mediaItem.a == loadEventInfo.c.toString()
                ) {
                    concatenatedSource.l0(it)
                    // Without enqueueing only one asset exists, so the offset is left at 0.
                    if (isEnqueueEnabled) {
                        indexOffset++
                    }
                    val message = "ExoPlayer failed to load media: ${loadEventInfo.c} with ${error.message}"
                    listeners.forEach { listener ->
                        listener.onError(message)
                        if (it == currentIndex) {
                            listener.onEnded()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends onError with the error's message, falling back to one naming the URI; unlike b0 it
     * sends no onEnded.
     */
    override fun onDownloadFailed(assetUri: String, error: Error) {
        state = AdPlayer.PlayerState.FAILED
        listeners.forEach {
            it.onError(error.localizedMessage ?: "Download Failed for ${assetUri}")
        }
    }

    /**
     * Runs the interface default first, then moves to FAILED and sends each listener onError
     * followed by onEnded.
     */
    override fun b0(error: x_2) {
        super<z_2.d_2>.b0(error)
        state = AdPlayer.PlayerState.FAILED
        val message = "Something went wrong with obleno ad player: ${UrlValidator.describeError(error)}"
        listeners.forEach {
            it.onError(message)
            it.onEnded()
        }
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason)
        // Other reason codes change nothing; resume and pause only fire when state was PAUSED or
        // PLAYING respectively.
        when (playbackSuppressionReason) {
            // playback no longer suppressed
            0 -> {
                if( state == AdPlayer.PlayerState.PAUSED) {
                    state = AdPlayer.PlayerState.PLAYING
                    listeners.forEach {it.onResume() }
                }
            }
            // playback suppressed by a transient loss of audio focus
            1 -> {
                if( state == AdPlayer.PlayerState.PLAYING) {
                    state = AdPlayer.PlayerState.PAUSED
                    listeners.forEach {it.onPause() }
                }
            }
        }
    }

    /**
     * The two handled reasons both advance currentIndex and refresh durationSeconds but differ in
     * order: an automatic transition reports onTrackChanged with the new index, a seek reports
     * onSkipAd with the old one first. Other reasons change nothing.
     */
    override fun onPositionDiscontinuity(reason: Int) {
        var nextItemLoaded = false
        when (reason) {
            // automatic transition to the next item
            0 -> {
                currentIndex++
                durationSeconds = player.getDuration() / 1000.0
                nextItemLoaded = true
                listeners.forEach { it.onTrackChanged(currentIndex) }
            }
            // seek to the next item
            1 -> {
                listeners.forEach { it.onSkipAd(currentIndex) }
                currentIndex++
                durationSeconds = player.getDuration() / 1000.0
                nextItemLoaded = true
            }
        }
        if(isCacheAssets && nextItemLoaded){
            // The download for the item just left is cancelled by its media item URL; moving from
            // 0 to 1 cancels item 0's download.
            if(currentIndex-1 >= 0 && currentIndex-1 < concatenatedSource.f0()){
                val assetUri = concatenatedSource.b0(currentIndex-1).mediaItem.a
                CacheManager.cancelDownload(assetUri)
            }
        }
    }

    /**
     * Forwards the size's a and b to every listener, together with this player.
     */
    override fun a(videoSize: k0_2) {
        listeners.forEach { listener ->
            listener.onVideoSizeChanged(
                this,
                videoSize.a,
                videoSize.b
            )
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // playback states: 1 = idle, 2 = buffering, 3 = ready, 4 = ended
        when (playbackState) {
            1 -> state = AdPlayer.PlayerState.INITIALIZED
            // FINISHED guards onEnded so it is sent at most once per playback.
            4 -> {
                if (playWhenReady) {
                    // the end is only reported once playback has been paused
                    player.setPlayWhenReady(false)
                } else if (state != AdPlayer.PlayerState.FINISHED) {
                    state = AdPlayer.PlayerState.FINISHED
                    listeners.forEach { it.onEnded() }
                }
            }
            3 -> {
                // Only the first ready state sets it; later items update it in
                // onPositionDiscontinuity.
                if (durationSeconds == null) {
                    durationSeconds = (player.getDuration() / 1000.0)
                }
                if (state == AdPlayer.PlayerState.BUFFERING) {
                    state = AdPlayer.PlayerState.BUFFERING_FINISHED
                    if (ignoreNextBuffering) {
                        ignoreNextBuffering = false
                    } else {
                        listeners.forEach { it.onBufferingFinished() }
                    }
                }
                // A first move to PLAYING from any state but PAUSED also completes the current
                // asset, so onLoadingFinished goes out before onPlay when onLoading was sent.
                if (playWhenReady) {
                    if (state != AdPlayer.PlayerState.PLAYING) {
                        val previousState = state
                        state = AdPlayer.PlayerState.PLAYING
                        if (previousState == AdPlayer.PlayerState.PAUSED) {
                            listeners.forEach { it.onResume() }
                        } else {
                            finishAsset(currentIndex + indexOffset)
                            listeners.forEach { it.onPlay() }
                        }
                    }
                } else {
                    if (state == AdPlayer.PlayerState.PLAYING) {
                        state = AdPlayer.PlayerState.PAUSED
                        listeners.forEach { it.onPause() }
                    }
                }
            }
            2 -> {
                // Buffering while currentIndex is NO_ASSET is ignored, so nothing is reported
                // before any asset is queued.
                if (currentIndex >= 0) {
                    state = AdPlayer.PlayerState.BUFFERING
                    if (!ignoreNextBuffering) {
                        listeners.forEach { it.onBuffering() }
                    }
                }
            }
        }
    }

    override fun toString(): String {
        return "InternalAdPlayer (name = $name, version = $version)"
    }

    companion object {
        /**
         * Marks currentIndex when no item is current.
         */
        private const val NO_ASSET = -1
    }
}
