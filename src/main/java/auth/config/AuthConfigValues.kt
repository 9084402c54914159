package auth.config

import config.AuthConfig
import config.ProfileConfig

/** The identity provider's organisation URL, without a trailing slash (paths are appended to it). */
val AuthConfig.oktaBaseUrl: String
    get() = identityBaseUrl.trimEnd('/')

/** Where the OpenID discovery document is looked up; the issuer id is appended to it. */
val AuthConfig.oktaDiscoveryUri: String
    get() = identityBaseUrl.trimEnd('/')

/** Path of the authorization server under the discovery URI. */
val AuthConfig.oktaIssuerId: String
    get() = "/oauth2/default"

/** Scopes asked for at sign-in; offline_access gives the refresh token. */
val AuthConfig.oktaScopes: Array<String>
    get() = arrayOf("openid", "profile", "email", "offline_access")

/** Base URL of the profile service, without a trailing slash (paths are appended to it). */
val ProfileConfig.profileServiceBaseUrl: String
    get() = profileBaseUrl.trimEnd('/')
