package barcode

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import logs.Loggers
import otp.HmacAlgorithm
import totp.TotpFlowProvider
import totp.hmacTotp
import totp.totpFlow

/**
 * The default uses HMAC-SHA512 with a 30-second period and 8 digits; the outer totpFlow block makes
 * the message rotate at least every 5 seconds (a new timestamp, the same code within a period).
 */
class TotpBarcodeMessages(
    private val totpFlowProvider: TotpFlowProvider = totpFlow(
        hmacTotp {
            algorithm(HmacAlgorithm.SHA512)
            digits(8)
            period(30)
        }) {
            rotationPeriod(5)
        },
    private val includeTimestamp: Boolean = true,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BarcodeMessageSource {

    private companion object

    private val log by lazy { Loggers.forClass(javaClass) }

    /**
     * Generates a Barcode Message using the given baseBarcodeMessage
     * and barcode secret.
     *
     * @param baseBarcodeMessage the base barcode message
     * @param barcodeSecret the barcode secret to use to generate the TOTP
     */
    override fun generateBarcodeMessage(
        baseBarcodeMessage: String?, barcodeSecret: String?
    ): Flow<String> {
        // flowOn moves generation and logging onto the dispatcher; collectors keep their own
        // context.
        return flow {
            when {
                // Without a secret the base message passes through unchanged, and null becomes an
                // empty string.
                barcodeSecret.isNullOrBlank() -> {
                    emit(baseBarcodeMessage.orEmpty())
                }

                // if a barcode secret was provided, but the barcode message is missing, we cannot provide a TOTP
                baseBarcodeMessage.isNullOrBlank() -> {
                    log.error("GetTotpBarcodeMessage received null or empty baseBarcodeMessage")
                    emit("")
                }

                else -> createBarcodeFlow(baseBarcodeMessage, barcodeSecret).collect { emit(it) }
            }
        }.flowOn(dispatcher)
    }

    private fun createBarcodeFlow(
        baseBarcodeMessage: String, barcodeSecret: String
    ): Flow<String> {
        val parsedMessage = parseBarcodeMessage(baseBarcodeMessage)
        // Logs use the TBN field as the ticket number, else the whole message.
        val ticketNumber = parsedMessage["TBN"] ?: baseBarcodeMessage

        return totpFlowProvider.flow(barcodeSecret).map { totp ->
            log.info("Generated Barcode TOTP for ticket $ticketNumber")
            // Example: base A|TBN=7, code 12345, timeMillis 90500 gives A|TBN=7|TOTP=12345|T=90.
            buildString {
                append(baseBarcodeMessage)
                append("|TOTP=${totp.code}")
                if (includeTimestamp) {
                    // Integer division truncates milliseconds to whole seconds.
                    append("|T=${totp.generatedAt / 1000}")
                }
            }
        }.catch { t ->
            log.error("TOTP generation failed", t)
            // Any upstream failure emits the plain base message once, then the flow completes.
            emit(baseBarcodeMessage)
        }
    }


    // Segments without = map to null; for a repeated key the last wins; text after a second = is
    // dropped.
    private fun parseBarcodeMessage(barcodeMessage: String): Map<String?, String?> =
        barcodeMessage.split("|").associate {
            val parts = it.split("=")
            parts.getOrNull(0) to parts.getOrNull(1)
        }
}
