/*
 * Shows companion ad content in a FrameLayout that holds two web views and switches between them.
 * Content arrives through onUpdate and is loaded into whichever view is hidden. When onVisible
 * reports the companion on screen, the views swap roles, so the newly loaded page appears while
 * the next one can load behind it. Size, alpha and visibility callbacks keep the companion model
 * registered only while the view can be seen. Listener callbacks report display, errors,
 * click-throughs and end of display.
 */
package com.ad.core.companion

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import c8.LogLevel
import f8.UrlValidator
import f9.AdContentLoader
import f9.CachedContentLoader
import g9.AdRegistry
import g9.CompanionWebView
import g9.WebClientListener
import g9.WebViewConfig
import i7.FeatureFlags
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import n8.AdLogger
import p7.CompanionResourceType
import q7.CompanionEventListener
import q7.CompanionModel
import w7.ContentFetcher
import java.lang.ref.WeakReference

class AdCompanionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CompanionEventListener {

    /**
     * Callbacks for the host app. didReceivedError has an empty default body, so implementers need
     * not override it.
     */
    @Keep
    interface Listener {
        /** Called right before an ad is about to load. */
        fun willLoadAd(companionView: AdCompanionView)

        /** Called when the ad is actually displayed on screen in AdCompanionView. */
        fun didDisplayAd(companionView: AdCompanionView)

        /** Called when an error has occurred while loading or displaying ads in AdCompanionView. */
        fun didFailToDisplayAd(companionView: AdCompanionView, error: Error)

        fun didReceivedError(adCompanionView: AdCompanionView,error: Error){}

        /** Called when the ad is about to leave the application in response to a user action. */
        fun willLeaveApplication(companionView: AdCompanionView)

        /**
         * Called when the render process has exited either due to system reclaims the process or due to an error in the process.
         */
        fun onRenderProcessGone(companionView: AdCompanionView, didCrash: Boolean)

        /**
         * Called before a click-through is opened.
         * Return true to handle the click-through in the listener; the AdCompanionView will then not open the system web browser.
         */
        fun shouldOverrideClickThrough(companionView: AdCompanionView,uri: Uri): Boolean

        /**
         * Called from resetAdState, and only when an ad had been reported as displayed since the
         * last reset.
         */
        fun didEndDisplay(companionView: AdCompanionView)

    }

    companion object {
        private const val TAG = "AdCompanionView"
        private const val WEB_VIEW_TAG = "AdCompanionWebView"

        // Companion instance counter - used as companionId
        private var instanceCount = 0
    }

    /**
     * The counter is pre-incremented, so the first instance gets 1 and each later one the next
     * integer.
     */
    val companionId: Int = ++instanceCount
    internal var contentWidth: Int? = null
    /**
     * Size of the content that is currently showing. It is copied from contentWidth/contentHeight
     * only at display time, so a page loading in the hidden view does not resize the visible one.
     */
    internal var inFocusContentWidth: Int? = null
    internal var contentHeight: Int? = null
    internal var inFocusContentHeight: Int? = null
    internal var ipcInitializationDone = false
    var listener: Listener? = null
    private var adDisplayed = false
    private var visibleForDisplay = false
    /**
     * Set once a display has been reported and cleared by the next onUpdate, so each content load
     * is reported as displayed at most once.
     */
    private var displayInProgress = false
    private var staticResource = false
    internal var clickThroughUrlString: String? = null
    internal var mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    private val fullScreenLayoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    internal val companionModel: CompanionModel = CompanionModel(companionId)
    internal val webClientListener: WebClientListener = CompanionWebClient(this)
    internal var optimizeCompanionDisplay = true
    internal var frontWebView: CompanionWebView? = null
    internal var backWebView: CompanionWebView? = null
    /**
     * The view now on screen. Loads always target the other view, and that view becomes active
     * when it is displayed.
     */
    private var activeWebView: CompanionWebView? = null
    internal var registered = false;

    init {
        companionModel.bind(this)

        val frontWebConfig = WebViewConfig().apply { listenerRef = WeakReference(webClientListener) }
        // If web view construction throws, the field stays null. Every later use goes through ?.
        // so the companion simply shows nothing.
        frontWebView = try {
            CompanionWebView(context, frontWebConfig)
        } catch (ex: Exception) {
            AdLogger.log(LogLevel.ERROR, WEB_VIEW_TAG, "exception $ex")
            null
        }


        val backWebConfig = WebViewConfig().apply { listenerRef = WeakReference(webClientListener) }
        backWebView = try {
            CompanionWebView(context, backWebConfig)
        } catch (ex: Exception) {
            AdLogger.log(LogLevel.ERROR, WEB_VIEW_TAG, "exception $ex")
            null
        }

        frontWebView?.layoutParams = fullScreenLayoutParams
        backWebView?.layoutParams = fullScreenLayoutParams

        // Optimized mode hides the views with GONE and attaches them only when content arrives.
        // The other mode attaches both at once and hides them with alpha 0.
        if (FeatureFlags.isCompanionOptimized()) {
            optimizeCompanionDisplay = true
            backWebView?.visibility = View.GONE
            frontWebView?.visibility = View.GONE
        } else {
            optimizeCompanionDisplay = false
            frontWebView?.alpha = 0f
            backWebView?.alpha = 0f
        }

        frontWebView?.setBackgroundColor(Color.TRANSPARENT)
        backWebView?.setBackgroundColor(Color.TRANSPARENT)
        // Because the back view starts as active, the first load goes into the front view.
        activeWebView = backWebView

        if (!optimizeCompanionDisplay) {
            frontWebView?.let { addView(it) }
            backWebView?.let { addView(it) }
        }

        // if background attribute is not set in xml, added default white background color.
        val hasBackground = attrs?.let {
            (0 until it.attributeCount).any { i -> it.getAttributeName(i).contains("background") }
        } ?: false
        if (!hasBackground) setBackgroundColor(Color.WHITE)
    }

    override fun onUpdate(adId: Int, content: String?,companionResourceType: CompanionResourceType?,clickThroughUrlString:String?, width: Int?, height: Int?) {
        AdLogger.log(LogLevel.DEBUG, TAG, "onUpdate: [${companionId}] companionResourceType = $companionResourceType")
        // The click-through URL is updated even when content or type is null. Only the URL changes
        // in that case.
        this.clickThroughUrlString = clickThroughUrlString?.trim()
        if (content != null && companionResourceType != null) {
            contentWidth = width
            contentHeight = height
            // Only the first content after construction sets the in-focus size directly. Later
            // sizes reach it only through notifyDisplayIfVisible.
            if (inFocusContentWidth == null && inFocusContentHeight == null) {
                inFocusContentWidth = width
                inFocusContentHeight = height
            }

            // An empty child list means either no content has arrived yet or resetAdState removed
            // the views, so they are attached again here.
            if (optimizeCompanionDisplay && childCount == 0) {
                frontWebView?.let { addView(it) }
                backWebView?.let { addView(it) }
            }

            staticResource = false
            when (companionResourceType) {
                CompanionResourceType.STATIC -> {
                    // Marks static content so onInterceptTouchEvent handles taps on it as
                    // click-throughs.
                    staticResource = true
                    loadUrlIntoActiveView(content)
                }
                CompanionResourceType.HTML -> loadHtmlOrContent(content)
                CompanionResourceType.IFRAME -> loadHtmlOrContent(content)
                else -> {}
            }

            // Re-arms display reporting so the next onVisible can show this new content.
            displayInProgress = false
        }
    }

    override fun onIpcInitialized(adId: Int) {
        ipcInitializationDone = true
        // Registration is skipped until IPC is ready, so the current visibility state is applied
        // now.
        updateRegistration()
    }

    override fun onVisible() {
        visibleForDisplay = true
        notifyDisplayIfVisible()
    }

    override fun onReset() {
        resetAdState()
    }

    /**
     * Reports a display only if processDisplay passes and the view's global visible rectangle
     * overlaps the physical screen bounds. After that, onVisible must be called again before
     * another report.
     */
    fun notifyDisplayIfVisible() {
        if (processDisplay()) {
            val rect = Rect()
            val globalVisibleRect = getGlobalVisibleRect(rect)
            val displayMetrics = Resources.getSystem().displayMetrics
            val screenRect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)

            if (globalVisibleRect && Rect.intersects(rect, screenRect)) {
                listener?.didDisplayAd(this)
                adDisplayed = true
                displayInProgress = true
                visibleForDisplay = false

                companionModel.onDisplay()

                // This swaps to the view that did not hold activeWebView, which is the one the
                // latest load targeted. For example, if front is active, back becomes visible and
                // becomes active.
                if (activeWebView == frontWebView) {
                    if(optimizeCompanionDisplay) {
                        backWebView?.visibility = View.VISIBLE
                        frontWebView?.visibility = View.GONE
                    } else {
                        frontWebView?.alpha = 0f
                        backWebView?.alpha = 1f
                    }
                    activeWebView = backWebView
                } else {
                    if(optimizeCompanionDisplay) {
                        frontWebView?.visibility = View.VISIBLE
                        backWebView?.visibility = View.GONE
                    } else {
                        frontWebView?.alpha = 1f
                        backWebView?.alpha = 0f
                    }
                    activeWebView = frontWebView
                }

                inFocusContentWidth = contentWidth
                inFocusContentHeight = contentHeight
                // Resizes the newly active view to the in-focus content size that was just
                // updated.
                setWebViewLayoutParams(width, height)
            }
        }
    }

    /**
     * Requires a visible, non-transparent, non-zero-sized view that has a pending onVisible and no
     * display already reported for the current content.
     */
    private fun processDisplay() = !displayInProgress && visibleForDisplay && isShown && alpha != 0f && width != 0 && height != 0

    /**
     * Fits the content's aspect ratio inside the parent and centers it. For example, parent
     * 600x400 and content 300x250 give scale min(2.0, 1.6) = 1.6, so the result is 480x400. A
     * missing or non-positive size falls back to MATCH_PARENT.
     */
    private fun setWebViewLayoutParams(parentW: Int, parentH: Int) {
        AdLogger.log(LogLevel.DEBUG, TAG, "setWebViewLayoutParams: contentWidth = $contentWidth, contentHeight = $contentHeight")
        val currentLayoutParams = activeWebView?.layoutParams
        var newLayoutParams = fullScreenLayoutParams
        val w = inFocusContentWidth
        val h = inFocusContentHeight
        if(w != null && h != null && w > 0 && h > 0) {
            val scale = minOf(parentW / w.toDouble(), parentH / h.toDouble())
            val scaledWidth: Int = (w * scale + 0.5).toInt()
            val scaledHeight: Int = (h * scale + 0.5).toInt()

            AdLogger.log(LogLevel.DEBUG, TAG, "setWebViewLayoutParams: scaledContentWidthPx = $scaledWidth, scaledContentHeightPx = $scaledHeight")
            newLayoutParams = LayoutParams(scaledWidth, scaledHeight, Gravity.CENTER)
        }
        // Layout params are replaced only when the size changes. Since onLayout calls this,
        // reassigning every time would keep asking for new layout passes.
        if (currentLayoutParams == null || newLayoutParams.width != currentLayoutParams.width || newLayoutParams.height != currentLayoutParams.height) {
            activeWebView?.layoutParams = newLayoutParams
            @Suppress("DEPRECATION")
            Handler(Looper.getMainLooper()).postDelayed({ activeWebView?.requestLayout() }, 0)
        }
    }

    fun openClickThroughUrl(uri: Uri) {
        // The click is recorded on the model before the listener can take over the navigation.
        companionModel.onClick()
        val shouldOverrideClick = (listener?.shouldOverrideClickThrough(this, uri) ?: false) // for android use this listener to open url
        if (!shouldOverrideClick) {
            listener?.willLeaveApplication(this)
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // NEW_TASK lets startActivity work when the context is not an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                context.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                AdLogger.log(LogLevel.ERROR, WEB_VIEW_TAG, "activity not found uri $uri")
            }
        }
    }


    /**
     * Starts and registers the model once while the view is shown, non-transparent and non-zero in
     * size. It unregisters when any of these stops being true. Nothing happens until
     * onIpcInitialized has run.
     */
    private fun updateRegistration() {
        if (ipcInitializationDone) {
            if (isShown && alpha > 0f && width > 0 && height > 0) {
                companionModel.start()
                if (!registered) {
                    companionModel.register()
                    registered = true
                }
            } else if (registered) {
                registered = false
                AdRegistry.registry.unregister(companionModel)
            }
        }
    }

    private fun resetAdState() {
        if(adDisplayed) {
            listener?.didEndDisplay(this)
            adDisplayed = false
            visibleForDisplay = false
        }
        // In optimized mode the views are detached, and onUpdate attaches them again when new
        // content arrives.
        if(optimizeCompanionDisplay) {
            removeAllViews()
            frontWebView?.visibility = View.GONE
            backWebView?.visibility = View.GONE
        } else {
            frontWebView?.alpha = 0f
            backWebView?.alpha = 0f
        }

        frontWebView?.layoutParams = fullScreenLayoutParams
        backWebView?.layoutParams = fullScreenLayoutParams
        // The in-focus size is left unchanged, so the next onUpdate does not overwrite it. It
        // changes only at the next display.
        contentWidth = null
        contentHeight = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        companionModel.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterFromWebViews()
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // While both views are transparent in non-optimized mode, touches are consumed here so the
        // hidden pages receive none.
        if (!optimizeCompanionDisplay && frontWebView?.alpha == 0f && backWebView?.alpha == 0f) return true

        // Static content is opened on finger-up. Returning false still passes the event to the web
        // view.
        if (event != null && event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
            if(staticResource) {
                clickThroughUrlString?.also {
                    if(it.isNotEmpty()) {
                        openClickThroughUrl(Uri.parse(it))
                    }
                }
            }
        }
        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Recomputes the scaled web view size from the bounds assigned in this layout pass.
        setWebViewLayoutParams(right - left, bottom - top)
        @Suppress("DEPRECATION")
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onSetAlpha(alpha: Int): Boolean {
        return super.onSetAlpha(alpha).also {
            // Alpha is one of the registration conditions, so each alpha change re-evaluates it.
            updateRegistration()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateRegistration()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateRegistration()
    }

    /**
     * Clearing the flag lets updateRegistration register again after the view is reattached and
     * qualifies.
     */
    private fun unregisterFromWebViews() {
        registered = false
        AdRegistry.registry.unregister(companionModel)
        AdRegistry.registry.unregister(companionModel)
    }

    fun loadHtmlOrContent(urlOrContent: String) {
        // URLs are loaded through coroutines on the main dispatcher, using registry cache data
        // when it exists and otherwise the content fetcher. Inline HTML is written straight into
        // the hidden view with no base URL.
        if(UrlValidator.isUrl(urlOrContent)) {
            val cachedData = AdRegistry.findCached(urlOrContent)
            if (cachedData != null) {
                val mainScope = CoroutineScope(Dispatchers.Main)
                mainScope.launch {
                    CachedContentLoader.load(cachedData, this@AdCompanionView, urlOrContent)
                }
            } else {
                val contentFetcher = ContentFetcher
                val mainScope = CoroutineScope(Dispatchers.Main)
                mainScope.launch {
                    AdContentLoader.load(urlOrContent, this@AdCompanionView, contentFetcher)
                }
            }
        } else {
            if (activeWebView == frontWebView) {
                backWebView?.loadDataWithBaseURL(null, urlOrContent, "text/html; charset=UTF-8;", null, null)
            } else {
                frontWebView?.loadDataWithBaseURL(null, urlOrContent, "text/html; charset=UTF-8;", null, null)
            }
        }
    }

    /**
     * Static resources are loaded by URL into the view that is not active, matching the target
     * used for inline HTML.
     */
    private fun loadUrlIntoActiveView(urlString: String) {
        if (activeWebView == frontWebView) {
            backWebView?.loadUrl(urlString)
        } else {
            frontWebView?.loadUrl(urlString)
        }
    }
}
