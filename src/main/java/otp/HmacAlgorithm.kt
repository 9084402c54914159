package otp

/**
 * The HMAC hash of a TOTP. The constant's name completes the JCA algorithm name ("Hmac" + name,
 * e.g. HmacSHA512).
 */
enum class HmacAlgorithm {
    SHA1,
    SHA256,
    SHA512,
}
