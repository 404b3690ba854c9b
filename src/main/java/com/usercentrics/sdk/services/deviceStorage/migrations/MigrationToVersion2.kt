/*
 * Rewrites the stored settings JSON as migration step 2. migrate reads the saved string and hands
 * it to storageSettingsFromCache. That function walks the raw JSON by key and calls
 * settingsHistoryFromServiceJson for each service, so history entries are rebuilt with a formatted
 * date and a millisecond timestamp. migrate then cuts each service's history to
 * DataFacade.maxHistoryItems and writes the re-encoded settings back under the same key.
 */
package com.usercentrics.sdk.services.deviceStorage.migrations

import com.usercentrics.sdk.core.json.JsonFactory
import com.usercentrics.sdk.core.time.DateTime
import com.usercentrics.sdk.models.settings.UCConsentAction
import com.usercentrics.sdk.models.settings.UCConsentType
import com.usercentrics.sdk.models.settings.UCVersions
import com.usercentrics.sdk.services.dataFacade.DataFacade
import com.usercentrics.sdk.services.deviceStorage.StorageHolder
import com.usercentrics.sdk.services.deviceStorage.StorageKeys
import com.usercentrics.sdk.services.deviceStorage.models.StorageConsentAction
import com.usercentrics.sdk.services.deviceStorage.models.StorageConsentHistory
import com.usercentrics.sdk.services.deviceStorage.models.StorageConsentType
import com.usercentrics.sdk.services.deviceStorage.models.StorageService
import com.usercentrics.sdk.services.deviceStorage.models.StorageSettings
import com.usercentrics.sdk.services.deviceStorage.models.StorageVersions
import com.usercentrics.sdk.utils.secondsToMillis
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class MigrationToVersion2(storageHolder: StorageHolder) : Migration(storageHolder, 2) {
    /**
     * The serializer is built by JsonFactory on first use, so a run that returns early on a blank
     * value never creates it.
     */
    private val json: Json by lazy { JsonFactory.create() }

    override fun migrate() {
        val savedSettingsValue = storageHolder.usercentricsKeyValueStorage.getString(StorageKeys.SETTINGS.text, null)
        // Null, empty or whitespace-only settings leave storage untouched, and no parsing is
        // attempted.
        if (savedSettingsValue.isNullOrBlank()) {
            return
        }

        // Parsing is strict: any missing required key makes the !! operator throw, and the
        // migration stops before anything is deleted or written.
        val storageSettings = storageSettingsFromCache(savedSettingsValue)
        // Trim each service's history down to the most recent allowed entries
        val services = storageSettings.services.map { service ->
            if (service.history.size > DataFacade.maxHistoryItems) {
                // takeLast keeps the last entries in stored order. If the limit were 3 and a
                // service had 5 entries, entries 3 to 5 would remain.
                service.copy(
                    history = service.history.takeLast(DataFacade.maxHistoryItems)
                )
            } else {
                service
            }
        }

        // The old value is removed and then written again under the same key, now holding the
        // trimmed services and the other fields as parsed.
        storageHolder.usercentricsKeyValueStorage.deleteKey(StorageKeys.SETTINGS.text)
        storageHolder.usercentricsKeyValueStorage.put(
            key = StorageKeys.SETTINGS.text,
            value = json.encodeToString(storageSettings.copy(services = services))
        )
    }

    private fun storageSettingsFromCache(settingsValue: String): StorageSettings {
        // The settings are decoded into a generic JsonObject instead of StorageSettings, so each
        // field is read by hand from the keys present.
        val settingsJsonObject = json.decodeFromString(JsonObject.serializer(), settingsValue)
        val services = mutableListOf<StorageService>()

        // Services are added in the same order as the stored array, so later trimming sees their
        // histories unchanged.
        settingsJsonObject["services"]!!.jsonArray.forEach { service ->
            val serviceJsonObject = service.jsonObject

            services.add(
                StorageService(
                    history = settingsHistoryFromServiceJson(serviceJsonObject),
                    id = serviceJsonObject["id"]!!.jsonPrimitive.content,
                    processorId = serviceJsonObject["processorId"]!!.jsonPrimitive.content,
                    status = serviceJsonObject["status"]!!.jsonPrimitive.boolean
                )
            )
        }

        return StorageSettings(
            controllerId = settingsJsonObject["controllerId"]!!.jsonPrimitive.content,
            id = settingsJsonObject["id"]!!.jsonPrimitive.content,
            language = settingsJsonObject["language"]!!.jsonPrimitive.content,
            services = services,
            version = settingsJsonObject["version"]!!.jsonPrimitive.content
        )
    }

    /**
     * Builds one StorageConsentHistory per element of the service's history array, in array order.
     */
    private fun settingsHistoryFromServiceJson(serviceJsonObject: JsonObject): List<StorageConsentHistory> {
        val settingsHistory = mutableListOf<StorageConsentHistory>()

        serviceJsonObject["history"]!!.jsonArray.forEach { history ->
            val historyJsonObject = history.jsonObject
            // The stored timestamp is read as a double and kept unchanged in the timestamp field.
            val timestamp = historyJsonObject["timestamp"]!!.jsonPrimitive.double
            // toLong truncates before secondsToMillis is applied, so a stored 1.9 is treated as 1.
            // isoDate and timestampInMillis therefore drop any fractional part that timestamp
            // keeps.
            val timestampMillis = timestamp.toLong().secondsToMillis()
            // valueOf needs the exact enum constant name; an unknown name throws
            // IllegalArgumentException and stops the migration.
            val action = UCConsentAction.valueOf(historyJsonObject["action"]!!.jsonPrimitive.content)
            val type = UCConsentType.valueOf(historyJsonObject["type"]!!.jsonPrimitive.content)
            // Versions are decoded with the same configured serializer and then mapped to the
            // storage model by StorageVersions.fromVersions.
            val versions = json.decodeFromJsonElement<UCVersions>(historyJsonObject["versions"]!!)

            settingsHistory.add(
                StorageConsentHistory(
                    action = StorageConsentAction.fromConsentAction(action),
                    status = historyJsonObject["status"]!!.jsonPrimitive.boolean,
                    type = StorageConsentType.fromConsentType(type),
                    language = historyJsonObject["language"]!!.jsonPrimitive.content,
                    timestamp = timestamp,
                    versions = StorageVersions.fromVersions(versions),
                    isoDate = DateTime(timestampMillis).format(),
                    timestampInMillis = timestampMillis
                )
            )
        }

        return settingsHistory
    }
}
