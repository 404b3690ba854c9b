/*
 * Holds one process-wide Usercentrics consent client, opens its predefined consent UI inside a
 * FrameLayout, and turns the user's choices into stored UserSettings flags. initUserCentrics
 * rebuilds the client and, the first time the SDK reports the first layer as initial view, shows
 * the UI in predefinedUIContentRoot when that is set, otherwise in the root it was given. When the
 * UI is dismissed, handleServiceResults reads TCF vendors and services, writes per-service flags
 * through handleReadableResult, may stop the running WDW stream when tracking consent is
 * withdrawn, and stores whether everything was accepted. A callback set by openCMPDialogFromPush
 * runs once after a tracking result and is then cleared.
 */
package de.dalvivan.android.usercentrics

import android.content.Context
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog

import com.usercentrics.sdk.ImageResDrawable
import com.usercentrics.sdk.UCImage
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.models.common.InitialView
import com.usercentrics.sdk.models.common.UserOptions
import com.usercentrics.sdk.models.settings.UCService
import com.usercentrics.sdk.ui.PredefinedUISettings

import de.dalvivan.android.Application
import de.dalvivan.android.R
import de.dalvivan.android.dagger.DaggerSingleton
import de.dalvivan.android.hybrid.HybridEntryPoint
import de.dalvivan.android.hybrid.events.RequestHybridOpenEvent
import de.dalvivan.android.settings.user.UserSettings
import de.dalvivan.android.utils.ConstantsApplication
import de.dalvivan.android.utils.ConstantsLog
import de.dalvivan.android.utils.EventBusImpl
import de.dalvivan.android.utils.Timber
import de.dalvivan.android.wdw.sdk.WdwControls
import de.dalvivan.android.wdw.sdk.WdwSdkStatusMonitor

import javax.inject.Inject

class UserCentricsHelper private constructor(context: Context) {

    var predefinedUIContentRoot: FrameLayout? = null
    var predefinedUI: View? = null

    companion object {
        private var sharedInstance: UserCentricsHelper? = null

        @JvmStatic
        fun get(): UserCentricsHelper {
            // The outer check skips locking once the instance exists; the inner check stops a
            // second thread that passed the first check from building another client.
            sharedInstance ?: synchronized(this) {
                sharedInstance ?: UserCentricsHelper(Application.instance.applicationContext).also {
                    sharedInstance = it
                }
            }
            // Non-null here because one of the branches above has assigned it.
            return sharedInstance!!
        }

        private const val useDebugMode = false
        private const val usePredefinedUi = true
        private const val timeout = 60000
        /**
         * Vendor id looked up in the TCF vendor list; its consent goes to its own setting rather
         * than through UsercentricResult.
         */
        private const val OBLENO_GVL_ID = 507
    }

    @Inject
    lateinit var wdwControls: WdwControls

    @Inject
    lateinit var wdwMonitor: WdwSdkStatusMonitor

    private var userCentrics: Usercentrics

    /**
     * Stops the first-layer callback from opening the UI twice; only onDestroy resets it.
     */
    private var hasBeenInitializedAndShown = false
    /**
     * Set by openCMPDialogFromPush, then called and cleared after the first ABY_TRACKING or
     * RA_TRACKING result is handled.
     */
    private var resultCallbackForPush: UsercentricsResultCallback? = null

    init {
        // Injection must run first, because handleReadableResult uses wdwControls and wdwMonitor.
        DaggerSingleton.get(context).wdwComponent.inject(this)
        // Built here so userCentrics is always set; initUserCentrics replaces this client with a
        // new one.
        userCentrics = Usercentrics(
            UsercentricsUtils.getSettingsId(context),
            getUserOptions(context),
            context
        )
    }

    /**
     * Uses the id that handleReadableResult saves from getControllerId, so a new client is created
     * with the controller id from earlier runs.
     */
    private fun getUserOptions(context: Context) = UserOptions(
        UserSettings.getInstance().getUserCentricsId(context),
        null,
        null,
        usePredefinedUi,
        timeout,
        useDebugMode
    )

    /**
     * Each call creates a fresh client, so later consent reads come from this instance. The
     * success lambda acts only for FIRST_LAYER, other initial views show nothing, and errors are
     * only logged.
     */
    fun initUserCentrics(context: Context, contentRoot: FrameLayout) {
        userCentrics = Usercentrics(UsercentricsUtils.getSettingsId(context), getUserOptions(context), context)
        userCentrics.initialize(
            { uiValues ->
                if (!hasBeenInitializedAndShown) {
                    when (uiValues.initialLayer) {
                        InitialView.FIRST_LAYER -> {
                            hasBeenInitializedAndShown = true

                            // With a root already set, the UI opens there with padding; otherwise
                            // it falls back to the caller's contentRoot without padding.
                            predefinedUIContentRoot?.let {
                                openCMPDialog(context)
                            } ?: run {
                                openCMPDialogWithoutMainController(context, contentRoot)
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        ) { Timber.e(it) }
    }

    private fun getPredefinedUiSettings(): PredefinedUISettings =
        PredefinedUISettings(
                null,
                UCImage(ImageResDrawable(R.drawable.ic_logo))
        )

    /**
     * Runs after the consent UI closes: it persists the per-service flags and whether every vendor
     * and service was accepted.
     */
    private fun handleServiceResults(context: Context) {
        val hasAcceptedAllVendors = hasAcceptedAllVendors(context)
        Timber.d(ConstantsLog.USERCENTRICS, "hasAccepted %s", hasAcceptedAllVendors)
        UserSettings.getInstance().setHasAcceptedAllUSercentricVendors(context, hasAcceptedAllVendors)
    }

    /**
     * Builds the dialog but does not show it, so the caller must call show(). Positive posts an
     * event to open the WDW privacy page, neutral only closes, and negative opens the consent UI.
     */
    fun showWDWConsentMissingDialog(context: Context) : AlertDialog {
        val builder = AlertDialog.Builder(context)

        builder.apply {
            setTitle(R.string.settings_usercentrics_wdw_consent_title)
            setMessage(R.string.settings_usercentrics_wdw_consent_message)
            setPositiveButton(R.string.settings_usercentrics_wdw_consent_positive) {_, _ ->
                EventBusImpl.post(RequestHybridOpenEvent(HybridEntryPoint.WDW_PRIVACY))
            }
            setNeutralButton(R.string.settings_usercentrics_wdw_consent_neutral) {_, _ ->
            }
            setNegativeButton(R.string.settings_usercentrics_wdw_consent_negative) {_, _ ->
                openCMPDialog(context)
            }
        }

        return builder.create()
    }

    /**
     * The callback fires only when the user's services include ABY_TRACKING or RA_TRACKING;
     * otherwise it stays stored until such a result arrives.
     */
    fun openCMPDialogFromPush(context: Context, callback: UsercentricsResultCallback) {
        resultCallbackForPush = callback

        openCMPDialog(context)
    }

    private fun openCMPDialogWithoutMainController(context: Context, contentRoot: FrameLayout) {
        initPredefinedUI(context, contentRoot)
    }

    /**
     * If predefinedUIContentRoot is null, the view is created but never added to any parent.
     */
    fun openCMPDialog(context: Context) {
        initPredefinedUI(context, predefinedUIContentRoot, true)
    }

    private fun initPredefinedUI(context: Context, contentRoot: FrameLayout?, needsPadding: Boolean = false) {
        // The dismiss lambda removes the view, clears the reference and only then persists the
        // results, so consent is read after the user closes the UI.
        predefinedUI = userCentrics.getPredefinedUI(context, getPredefinedUiSettings()) {
            contentRoot?.removeView(predefinedUI)

            predefinedUI = null
            handleServiceResults(context)
        }

        if (needsPadding) {
            // Bottom padding equal to the combined mini player height keeps that strip at the
            // bottom of the consent UI free.
            val height = context.resources.getDimension(R.dimen.mini_player_wdw_combined_height).toInt()
            predefinedUI?.setPadding(0, 0, 0, height)
        }

        predefinedUI?.let {
            contentRoot?.addView(it)
        }
    }

    /**
     * Writes the setting that belongs to one matched service; status is that service's consent and
     * allServices lets ACCENGAGE check a related service.
     */
    private fun handleReadableResult(
        context: Context,
        usercentricResult: UsercentricResult,
        status: Boolean,
        allServices: List<UCService>
    ) {
        when(usercentricResult) {
            UsercentricResult.FIREBASE ->
                UserSettings.getInstance().setUserCentricsFirebaseEnabled(context, status)
            UsercentricResult.CRASHLYTICS ->
                UserSettings.getInstance().setUserCentricsCrashlyticsEnabled(context, status)
            UsercentricResult.ABY_TRACKING -> {
                UserSettings.getInstance().setUserCentricsAbyBoschWDWEnabled(context, status)
                UserSettings.getInstance().setUserCentricsAbyQuantyooEnabled(context, status)

                // A running WDW stream is stopped only when consent is withdrawn; granting consent
                // never starts it.
                if (wdwMonitor.isRunning() && !status) {
                    wdwControls.onStopRequested(true)
                }

                resultCallbackForPush?.onServiceResults()
                resultCallbackForPush = null
            }
            UsercentricResult.RA_TRACKING -> {
                UserSettings.getInstance().setUserCentricsRaQuantyooEnabled(context, status)
                UserSettings.getInstance().setUserCentricsRaBoschWDWEnabled(context, status)

                if (wdwMonitor.isRunning() && !status) {
                    wdwControls.onStopRequested(true)
                }

                resultCallbackForPush?.onServiceResults()
                resultCallbackForPush = null
            }
            // Accengage is enabled only when both its own consent and the matching tracking
            // service consent are true, and a missing tracking service counts as false. For
            // example, status true with RA_TRACKING absent stores false on the isRock path.
            UsercentricResult.ACCENGAGE -> {
                if (ConstantsApplication.isRock()) {
                    val raTrackingStatus = allServices.firstOrNull {service -> service.id == UsercentricResult.RA_TRACKING.getTemplateId()}?.consent?.status == true
                    UserSettings.getInstance().setUserCentricsRaAccengageEnabled(context, status && raTrackingStatus)
                } else {
                    val abyTrackingStatus = allServices.firstOrNull {service -> service.id == UsercentricResult.ABY_TRACKING.getTemplateId()}?.consent?.status == true
                    UserSettings.getInstance().setUserCentricsAbyAccengageEnabled(context, status && abyTrackingStatus)
                }
            }
            else -> {

            }
        }

        // Runs for every matched service, including ones the when ignores, so the stored id always
        // follows the current controller.
        UserSettings.getInstance().setUserCentricsId(context, userCentrics.getControllerId())
    }

    private fun hasAcceptedAllVendors(context: Context): Boolean {

        val vendors = userCentrics.getTCFData().vendors
        val services = userCentrics.getServices()

        // Without services nothing is written and the result is false.
        if (services != null) {
            // ObleNo consent is written only when the vendor exists with non-null consent;
            // otherwise the stored value stays.
            val oblenoVendor = vendors.find { vendor -> vendor.id == OBLENO_GVL_ID }
            oblenoVendor?.consent?.let {
                UserSettings.getInstance().setUserCentricsOblenoEnabled(context, it)
            }

            // Services whose id matches no UsercentricResult are skipped.
            services.forEach { service ->
                UsercentricResult.find(service.id)?.let {
                    Log.d("#_#", "result found: " + it + " - consent: " + service.consent.status)
                    handleReadableResult(context, it, service.consent.status, services)
                }
            }

            val acceptedVendors = vendors.filter { vendor -> vendor.consent == true }
            // A vendor with null consent counts as declined, not as accepted.
            val declinedVendors = vendors.filter { vendor -> vendor.consent == null || vendor.consent == false }
            val acceptedServices = services.filter { service -> service.consent.status == true }
            val declinedServices = services.filter { service -> service.consent.status == false }

            Log.d("#_#", "accepted iab vendor count = " + acceptedVendors.size)
            Log.d("#_#", "declined iab vendor count = " + declinedVendors.size)
            Log.d("#_#", "accepted services count = " + acceptedServices.size)
            Log.d("#_#", "declined services count = " + declinedServices.size)

            // True only when every vendor and every service is accepted. For example, 3 of 3
            // vendors and 4 of 5 services gives false, and empty vendor and service lists give
            // true.
            return vendors.size == acceptedVendors.size && services.size == acceptedServices.size
        } else {
            return false
        }
    }

    fun getTCString(): String? {
        // The IAB TCF standard stores its consent string under this key in the default shared
        // preferences; null is returned when it is absent.
        val prefs = PreferenceManager.getDefaultSharedPreferences(Application.instance.applicationContext)
        val tcString: String? = prefs.getString("IABTCF_TCString", null)

        Timber.d(ConstantsLog.USERCENTRICS, "tc string is - %s", tcString)
        return tcString
    }

    fun getUserCentrics(): Usercentrics {
        return userCentrics
    }

    /**
     * Clears the view reference and re-arms the first-layer check so a later initUserCentrics can
     * show the UI again; the view is not removed from its parent here.
     */
    fun onDestroy() {
        predefinedUI = null
        hasBeenInitializedAndShown = false
    }
}
