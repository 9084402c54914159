package otp

/**
 * One time-based one-time password: the code, the period it belongs to (validFrom to validUntil,
 * both inclusive, in epoch milliseconds) and when it was generated.
 */
data class TotpCode(
    val code: String,
    val validFrom: Long,
    val generatedAt: Long,
    val validUntil: Long,
)
