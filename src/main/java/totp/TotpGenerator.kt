/*
 * Computes time-based one-time codes in the RFC 6238 style: it decodes the Base32 secret, counts
 * whole periods since the epoch, runs an HMAC over that count as 8 big-endian bytes, dynamically
 * truncates the hash to 31 bits and keeps the last `digits` decimal places. Each result carries
 * the millisecond bounds of its period.
 */
package totp

import codec.Base32Decoder
import otp.HmacAlgorithm
import otp.TotpCode
import otp.TotpProvider
import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.experimental.and
import kotlin.math.pow

class TotpGenerator(
    private val algorithm: HmacAlgorithm,
    private val digits: Int,
    private val periodSeconds: Int,
    private val timeProvider: () -> Long
) : TotpProvider {
    override fun generate(
        secretBase32: String
    ): TotpCode {
        val secret = Base32Decoder().decode(secretBase32)
        val currentTimeMillis = timeProvider()
        // For example, with a period of 30 and time 65000 ms, the counter is 2.
        val counter = currentTimeMillis / 1000 / periodSeconds

        // Continuing the example, validFrom is 60000 and validUntil is 89999, which is inclusive
        // and therefore ends 1 ms before the next window.
        val validityStart = counter * periodSeconds * 1000
        val validityEnd = validityStart + periodSeconds * 1000 - 1

        val counterBytes = ByteBuffer.allocate(Long.SIZE_BYTES).putLong(counter).array()

        val hash = hmac(secret, counterBytes)

        // The low nibble of the last hash byte picks where the four bytes are read, at offset 0
        // through 15.
        val offset = hash.last().toInt() and 0x0F
        val binCode = ByteBuffer.allocate(Int.SIZE_BYTES).apply {
            repeat(4) { i -> put(i, hash[offset + i]) }
            // Clearing the top bit makes the 31-bit value non-negative, so the modulo below never
            // yields a minus sign.
            put(0, get(0) and 0x7F)
        }.int

        val moduloDivisor = 10.0.pow(digits).toInt()
        // With 6 digits the divisor is 1000000, and padding keeps leading zeros, so 42 becomes
        // 000042.
        val otpCode = (binCode % moduloDivisor).toString().padStart(digits, '0')

        return TotpCode(
            code = otpCode,
            validFrom = validityStart,
            generatedAt = currentTimeMillis,
            validUntil = validityEnd
        )
    }

    private fun hmac(secret: ByteArray, data: ByteArray): ByteArray {
        // The JCA name is built from the algorithm's string form, so it must give a name that
        // Mac.getInstance accepts once prefixed with Hmac.
        val algString = "Hmac${algorithm}"
        val mac = Mac.getInstance(algString).apply {
            init(SecretKeySpec(secret, algString))
        }
        return mac.doFinal(data)
    }
}
