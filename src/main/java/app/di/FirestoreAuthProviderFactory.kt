/*
 * Creates an InboxApi client for Koin through the networking service factory, aimed at the
 * configured firestoreAuthUrl.
 */
package app.di

import app.api.InboxApi
import app.network.ApiServiceFactory
import com.brivovex.mobile.android.ballpark.config.AppConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class FirestoreAuthProviderFactory {

    operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): InboxApi {
        val config = scope.get<AppConfig>()
        // The lookup must use the NETWORKING qualifier, since an unqualified ApiServiceFactory
        // lookup resolves a different definition.
        return scope.get<ApiServiceFactory>(named("NETWORKING")).createService(
            InboxApi::class.java,
            config.firestoreAuthUrl
        )
    }
}
