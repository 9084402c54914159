/*
 * Serializable holder for one error cause, whose summary text may be absent.
 */
package app.sso

import kotlinx.serialization.Serializable

@Serializable
data class ErrorCause(
    val errorSummary: String?,
)
