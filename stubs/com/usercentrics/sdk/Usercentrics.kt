// Stand-in for the Usercentrics consent SDK, which is not served here: the members the program
// calls. Consents are kept per settings id in SharedPreferences; the services and vendors come from
// the settings file assets/usercentrics/<settingsId>.json; the predefined UI is a plain view.
package com.usercentrics.sdk

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.usercentrics.sdk.models.common.InitialView
import com.usercentrics.sdk.models.common.UserOptions
import com.usercentrics.sdk.models.settings.UCConsent
import com.usercentrics.sdk.models.settings.UCService
import com.usercentrics.sdk.ui.PredefinedUISettings
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

class UIValues(val initialLayer: InitialView)

class TCFVendor(val id: Int, val consent: Boolean?)

class TCFData(val vendors: List<TCFVendor>)

class Usercentrics(private val settingsId: String, options: UserOptions, private val context: Context) {

    private val preferences = context.getSharedPreferences("usercentrics_$settingsId", Context.MODE_PRIVATE)
    private val controllerId = options.controllerId ?: preferences.getString(KEY_CONTROLLER_ID, null) ?: UUID.randomUUID().toString()

    val userSessionData: String?
        get() = if (!preferences.contains(KEY_CONTROLLER_ID)) null else JSONObject()
            .put("settingsId", settingsId)
            .put("controllerId", controllerId)
            .put("services", JSONArray(getServices().orEmpty().map { JSONObject().put("templateId", it.id).put("status", it.consent.status) }))
            .toString()

    /** Answers with the first layer while no consent is stored. */
    fun initialize(callback: (UIValues) -> Unit, onFailure: (Throwable) -> Unit) {
        try {
            settings()
        } catch (e: Exception) {
            onFailure(e)
            return
        }
        callback(UIValues(if (preferences.contains(KEY_CONTROLLER_ID)) InitialView.NONE else InitialView.FIRST_LAYER))
    }

    fun getControllerId(): String = controllerId

    fun getServices(): List<UCService>? = try {
        settings().getJSONArray("services").objects().map {
            val id = it.getString("id")
            UCService(id, UCConsent(preferences.getBoolean(SERVICE + id, false)))
        }
    } catch (e: Exception) {
        null
    }

    fun getTCFData(): TCFData = TCFData(settings().getJSONArray("vendors").objects().map {
        val key = VENDOR + it.getInt("id")
        TCFVendor(it.getInt("id"), if (preferences.contains(key)) preferences.getBoolean(key, false) else null)
    })

    /** A message with two buttons that accept or deny every service and vendor, then dismiss. */
    fun getPredefinedUI(context: Context, settings: PredefinedUISettings, dismiss: () -> Unit): View {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setBackgroundColor(Color.WHITE)
        layout.addView(TextView(context).apply { text = "Privacy settings: accept or deny all services." })
        for ((label, accept) in listOf("Accept all" to true, "Deny all" to false)) {
            layout.addView(Button(context).apply {
                text = label
                setOnClickListener {
                    saveAll(accept)
                    dismiss()
                }
            })
        }
        return layout
    }

    private fun saveAll(accept: Boolean) {
        val editor = preferences.edit().putString(KEY_CONTROLLER_ID, controllerId)
        getServices().orEmpty().forEach { editor.putBoolean(SERVICE + it.id, accept) }
        getTCFData().vendors.forEach { editor.putBoolean(VENDOR + it.id, accept) }
        editor.apply()
    }

    /**
     * The stub reads settings from a file bundled in the APK's assets, where the Usercentrics SDK
     * downloads them by settings id; a missing file throws, which initialize hands to onFailure
     * and getServices turns into null.
     */
    private fun settings(): JSONObject =
        JSONObject(context.assets.open("usercentrics/$settingsId.json").bufferedReader().use { it.readText() })

    private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }

    private companion object {
        const val KEY_CONTROLLER_ID = "controllerId"
        const val SERVICE = "service_"
        const val VENDOR = "vendor_"
    }
}
