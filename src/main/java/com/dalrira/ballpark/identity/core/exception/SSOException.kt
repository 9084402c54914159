/*
 * Sealed SSO failures with two message-less singleton cases, so matches can be exhaustive.
 */
package com.dalrira.ballpark.identity.core.exception

sealed class SSOException : Exception() {
    object UnsupportedHost: SSOException()
    object MissingWebSessionScope: SSOException()
}
