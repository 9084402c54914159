package com.dranotix.presencesdk

/** Why the SDK reports a failure to the host: the session expired, a login failed, or unknown. */
enum class SDKState {
    Unknown,
    SessionExpired,
    LoginFailed
}
