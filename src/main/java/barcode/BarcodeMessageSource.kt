package barcode

import kotlinx.coroutines.flow.Flow

/**
 * Both arguments may be null; each implementation decides what a missing value emits.
 */
interface BarcodeMessageSource {

    /**
     * Generates a Barcode Message using the given baseBarcodeMessage
     * and barcode secret.
     *
     * @param baseBarcodeMessage the base barcode message
     * @param barcodeSecret the barcode secret to use to generate the TOTP
     */
    fun generateBarcodeMessage(
        baseBarcodeMessage: String?, barcodeSecret: String?
    ): Flow<String>
}
