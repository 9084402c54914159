package configbuilder

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Builds the Firebase Remote Config instance that app.remoteconfig.FirebaseRemoteConfigProvider reads
 * (see app.config.remote.dsl.remoteConfigProvider). The default FirebaseApp is set up from the app's
 * google_app_id / google_api_key / project_id string resources when none exists yet.
 */
class FirebaseRemoteConfigProviderBuilder {
    private lateinit var context: Context

    fun setContext(context: Context) {
        this.context = context
    }

    fun build(): FirebaseRemoteConfig {
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context)
        }
        return FirebaseRemoteConfig.getInstance()
    }
}
