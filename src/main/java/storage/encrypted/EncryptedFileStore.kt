package storage.encrypted

import app.crypto.ByteCipher
import app.logging.Diagnostics
import app.logging.Logger
import java.io.File

/**
 * Decorater for [FileStore] that will encrypt/decrypt payload of files on read/write operations.
 *
 * Behavior for the rest of operations is identical to delegate.
 *
 * @property encryption Instance of encryption helper class
 * @property delegate to write encrypted data to
 */
class EncryptedFileStore(
    val encryption: ByteCipher,
    private val delegate: FileStore
) : FileStore {

    /**
     * Encrypt provided data and write it to the file.
     *
     * @param file The file to write.
     * @param data The payload to encrypt and write.
     * @param append Whether to append to the file.
     *
     * @return Whether the write was successful.
     */
    override fun write(file: File, data: ByteArray, append: Boolean): Boolean {
        // Each call encrypts only this chunk. With append, the file builds up separately encrypted
        // payloads, and read decrypts them one at a time.
        val encryptedData = encryption.encrypt(data)

        // An empty result from non-empty input counts as failed encryption, so nothing is written.
        // Empty input that encrypts to empty is still written.
        if (encryptedData.isEmpty() && data.isNotEmpty()) {
            Logger.log(
                Diagnostics.logger(),
                "Encryption of non-empty data produced empty result, aborting write operation."
            )
            return false
        }

        return delegate.write(file, encryptedData, append)
    }

    /**
     * Read the payloads of the file and decrypt them.
     *
     * @param file The source file to read.
     *
     * @return The decrypted payloads.
     */
    override fun read(file: File): List<ByteArray> {
        return delegate.read(file).map { encryption.decrypt(it) }
    }

    /**
     * These pass straight through, so copied files stay encrypted.
     */
    override fun delete(target: File) = delegate.delete(target)

    override fun copy(srcDir: File, destDir: File) = delegate.copy(srcDir, destDir)
}
