/*
 * Turns a single code generator into an endless stream: it emits a code at once, then sleeps until
 * that code expires, or for the rotation period if that is shorter, and emits a new one. The flow
 * never completes on its own and stops only when its collector is cancelled.
 */
package totp

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import otp.TotpCode
import otp.TotpFlowSource
import otp.TotpProvider
import kotlin.math.min

class TotpFlowProvider(
    val totpProvider: TotpProvider,
    val rotationPeriodSeconds: Int?,
    val timeProvider: () -> Long
) : TotpFlowSource {
    override fun flow(secretBase32: String): Flow<TotpCode> = flow {
        var currentCode = totpProvider.generate(secretBase32)
        emit(currentCode)

        while (true) {
            // Waits until 1 ms past validUntil, so the next code falls in the new window; for
            // example, with validUntil 29999 and time 25000, it waits 5000 ms and regenerates at
            // 30000.
            var delayInMillis = (currentCode.validUntil - timeProvider() + 1)
            if (rotationPeriodSeconds != null) {
                // A rotation period caps the wait; for example, 2 s regenerates every 2000 ms,
                // even within the same window.
                delayInMillis = min(rotationPeriodSeconds.toLong() * 1000, delayInMillis)
            }
            delay(delayInMillis)
            currentCode = totpProvider.generate(secretBase32)
            emit(currentCode)
        }
    }
}
