package app.crypto

/**
 * Encrypts and decrypts byte payloads.
 */
interface ByteCipher {
    /**
     * decrypt is meant to reverse encrypt for the same cipher.
     */
    fun encrypt(data: ByteArray): ByteArray
    fun decrypt(data: ByteArray): ByteArray
}
