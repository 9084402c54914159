package totp

import otp.HmacAlgorithm
import otp.TotpProvider

/**
 * Builds an HMAC-based TOTP generator. Defaults: SHA1, 6 digits, 30-second period, the system
 * clock.
 */
fun hmacTotp(block: HmacTotpBuilder.() -> Unit): TotpProvider =
    HmacTotpBuilder().apply(block).build()

/**
 * Builds a flow of codes from a generator. Without a rotation period a code is emitted when the
 * previous one expires; with one, at most that many seconds apart.
 */
fun totpFlow(totpProvider: TotpProvider, block: TotpFlowBuilder.() -> Unit = {}): TotpFlowProvider =
    TotpFlowBuilder(totpProvider).apply(block).build()

class HmacTotpBuilder {
    private var algorithm: HmacAlgorithm = HmacAlgorithm.SHA1
    private var digits: Int = 6
    private var periodSeconds: Int = 30
    private var timeProvider: () -> Long = { System.currentTimeMillis() }

    fun algorithm(algorithm: HmacAlgorithm) {
        this.algorithm = algorithm
    }

    fun digits(digits: Int) {
        require(digits in 1..9) { "digits must be 1 to 9, was $digits" }
        this.digits = digits
    }

    fun period(seconds: Int) {
        require(seconds > 0) { "period must be positive, was $seconds" }
        this.periodSeconds = seconds
    }

    fun timeProvider(timeProvider: () -> Long) {
        this.timeProvider = timeProvider
    }

    fun build(): TotpProvider = TotpGenerator(algorithm, digits, periodSeconds, timeProvider)
}

class TotpFlowBuilder(private val totpProvider: TotpProvider) {
    private var rotationPeriodSeconds: Int? = null
    private var timeProvider: () -> Long = { System.currentTimeMillis() }

    fun rotationPeriod(seconds: Int) {
        require(seconds > 0) { "rotation period must be positive, was $seconds" }
        this.rotationPeriodSeconds = seconds
    }

    fun timeProvider(timeProvider: () -> Long) {
        this.timeProvider = timeProvider
    }

    fun build(): TotpFlowProvider = TotpFlowProvider(totpProvider, rotationPeriodSeconds, timeProvider)
}
