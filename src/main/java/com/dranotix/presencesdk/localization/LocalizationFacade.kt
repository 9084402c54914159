package com.dranotix.presencesdk.localization

import android.content.Context
import org.json.JSONException
import org.json.JSONObject

/**
 * Builds the SDK's texts: those the config endpoint sent (kept by ConfigManager as
 * "localization"), and for other keys the string resource named by the key.
 */
class LocalizationFacade(private val context: Context) {

    fun buildLocalization(): LocalizationMap {
        val texts = mutableMapOf<String, String>()
        val json = context.applicationContext
            .getSharedPreferences("presence_sdk_config", Context.MODE_PRIVATE)
            .getString("localization", null)
        if (json != null) {
            try {
                val localization = JSONObject(json)
                localization.keys().forEach { key -> texts[key] = localization.optString(key) }
            } catch (ignored: JSONException) {
            }
        }
        return LocalizationMap(texts) { key ->
            val id = context.resources.getIdentifier(key, "string", context.packageName)
            if (id != 0) context.getString(id) else null
        }
    }
}
