/*
 * Builds a dependency module that binds ten authentication types, each as a singleton whose value
 * comes from the given AuthModule. Every binding repeats the same four steps on its own factory,
 * so a new type is added by copying one block and changing only the class and the lambda. Only the
 * SsoAuthenticator lambda relies on another binding: it looks up AuthenticatorDependency instead
 * of asking authModule for it. Seven of the others reach their objects through
 * authModule.useCases().
 */
package app.di

import a10.b
import auth.AccessTokenProvider
import auth.AuthenticatedUserProvider
import auth.CacheService
import auth.LoginUseCase
import auth.LogoutUseCase
import auth.ObserveUserState
import auth.ProfileLookupUseCase
import auth.SignUpUseCase
import authcore.AuthenticatorDependency
import sso.SsoAuthenticator

/**
 * Each binding lambda below captures authModule, and this function never calls authModule itself;
 * only those lambdas do, whenever they run.
 */
fun createAppModule(authModule: AuthModule): u00.a_2 {
    return b {
        // One kind value is shared by all ten definitions, so every type here gets the same
        // lifetime. A binding that needs a different kind must pass its own value in place of this
        // one.
        val singleton = q00.d_2.Singleton

        // Each binding is a root-scope singleton: index its type, mark it for eager creation
        // when the module is created at start, then wrap it in a definition handle.
        val authenticatorDependencyFactory = s00.e_2(
            q00.a_2(y00.c_2.e.a(), AuthenticatorDependency::class, null, { authModule.authenticatorDependency() }, singleton, emptyList())
        )
        g(authenticatorDependencyFactory)
        if (e()) {
            i(authenticatorDependencyFactory)
        }
        q00.e_2(this, authenticatorDependencyFactory)

        // The authenticator is built from the dependency registered above.
        val ssoAuthenticatorFactory = s00.e_2(
            q00.a_2(y00.c_2.e.a(), SsoAuthenticator::class, null, { authModule.createSsoAuthenticator(e(AuthenticatorDependency::class, null, null)) }, singleton, emptyList())
        )
        // The SsoAuthenticator lambda asks for AuthenticatorDependency by class with null for the
        // other two arguments, which matches the null qualifier that type was defined with above.
        g(ssoAuthenticatorFactory)
        if (e()) {
            i(ssoAuthenticatorFactory)
        }
        q00.e_2(this, ssoAuthenticatorFactory)

        // From here on, the seven use-case blocks each call authModule.useCases() inside their own
        // lambda, so that call is made again each time one of these lambdas runs rather than once
        // for the whole module.
        val loginUseCaseFactory = s00.e_2(
            q00.a_2(y00.c_2.e.a(), LoginUseCase::class, null, { authModule.useCases().loginUseCase() }, singleton, emptyList())
        )
        g(loginUseCaseFactory)
        if (e()) {
            i(loginUseCaseFactory)
        }
        q00.e_2(this, loginUseCaseFactory)

        val signUpUseCaseFactory = s00.e_2(
            q00.a_2(y00.c_2.e.a(), SignUpUseCase::class, null, { authModule.useCases().signUpUseCase() }, singleton, emptyList())
        )
        g(signUpUseCaseFactory)
        if (e()) {
            i(signUpUseCaseFactory)
        }
        q00.e_2(this, signUpUseCaseFactory)

        val logoutUseCaseFactory = s00.e_2(
            q00.a_2(y00.c_2.e.a(), LogoutUseCase::class, null, { authModule.useCases().logoutUseCase() }, singleton, emptyList())
        )
        g(logoutUseCaseFactory)
        if (e()) {
            i(logoutUseCaseFactory)
        }
        q00.e_2(this, logoutUseCaseFactory)

        val profileLookupUseCaseFactory = s00.e_2(
            q00.a_2(y00.c_2.e.a(), ProfileLookupUseCase::class, null, { authModule.useCases().profileLookupUseCase() }, singleton, emptyList())
        )
        g(profileLookupUseCaseFactory)
        if (e()) {
            i(profileLookupUseCaseFactory)
        }
        q00.e_2(this, profileLookupUseCaseFactory)

        val observeUserStateFactory = s00.e_2(
            q00.a_2(y00.c_2.e.a(), ObserveUserState::class, null, { authModule.useCases().observeUserState() }, singleton, emptyList())
        )
        g(observeUserStateFactory)
        if (e()) {
            i(observeUserStateFactory)
        }
        q00.e_2(this, observeUserStateFactory)

        val authenticatedUserProviderFactory = s00.e_2(
            q00.a_2(y00.c_2.e.a(), AuthenticatedUserProvider::class, null, { authModule.useCases().authenticatedUserProvider() }, singleton, emptyList())
        )
        g(authenticatedUserProviderFactory)
        if (e()) {
            i(authenticatedUserProviderFactory)
        }
        q00.e_2(this, authenticatedUserProviderFactory)

        val cacheServiceFactory = s00.e_2(
            q00.a_2(y00.c_2.e.a(), CacheService::class, null, { authModule.useCases().cacheService() }, singleton, emptyList())
        )
        g(cacheServiceFactory)
        if (e()) {
            i(cacheServiceFactory)
        }
        q00.e_2(this, cacheServiceFactory)

        // The last block repeats the same four steps as the other nine, including the conditional
        // one. Any binding added after it must repeat all four to be handled the same way.
        val accessTokenProviderFactory = s00.e_2(
            q00.a_2(y00.c_2.e.a(), AccessTokenProvider::class, null, { authModule.useCases().accessTokenProvider() }, singleton, emptyList())
        )
        g(accessTokenProviderFactory)
        if (e()) {
            i(accessTokenProviderFactory)
        }
        q00.e_2(this, accessTokenProviderFactory)
    }
}
