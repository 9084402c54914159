package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivovex.mobile.android.ballpark.config.FirebaseVersionMessageConfig
import com.brivovex.mobile.android.ballpark.data.messagemanager.TemplateMessageConfig
import com.google.gson.Gson
import config.RemoteConfigProvider
import org.koin.core.context.GlobalContext

/**
 * The version rules and the in-app template message of the remote config (keys "version_rules" and "in_ap_msg",
 * JSON), read when first asked for. An empty or unreadable value gives no version rules, and a null template (so
 * MessageManager, which waits for the template, goes on without it).
 */
class EditProfileState {
    private val gson = Gson()
    private val settings by lazy { GlobalContext.get().get<RemoteConfigProvider>().inAppSettings }

    fun firebaseVersionMessageConfig(): LiveData<FirebaseVersionMessageConfig> =
        MutableLiveData<FirebaseVersionMessageConfig>().also { data ->
            parse(settings.versionRules, FirebaseVersionMessageConfig::class.java)?.let { data.publish(it) }
        }

    fun templateMessageConfig(): LiveData<TemplateMessageConfig?> =
        MutableLiveData<TemplateMessageConfig?>().also { data ->
            data.publish(parse(settings.inAppMessage, TemplateMessageConfig::class.java)?.also {
                it.confidenceScreenEnabled = settings.isConfidenceScreenEnabled
            })
        }

    private fun <T> parse(json: String, type: Class<T>): T? =
        if (json.isBlank()) null else runCatching { gson.fromJson(json, type) }.getOrNull()

    /** Posted, so MessageManager (which adds these as sources while it is set up) gets them once it is ready. */
    private fun <T> MutableLiveData<T>.publish(value: T) {
        postValue(value)
    }
}
