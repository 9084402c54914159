package otp

/** Generates the current TOTP for a base32-encoded secret. */
interface TotpProvider {
    fun generate(secretBase32: String): TotpCode
}
