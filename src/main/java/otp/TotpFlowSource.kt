package otp

import kotlinx.coroutines.flow.Flow

/** A flow of TOTPs for a base32-encoded secret, emitting a new code as each one expires. */
interface TotpFlowSource {
    fun flow(secretBase32: String): Flow<TotpCode>
}
