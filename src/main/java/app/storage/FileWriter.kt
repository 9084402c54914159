package app.storage

import diagnostics.Logger
import files.FileOrchestrator
import storage.encrypted.FileStore
import persistence.BatchWriter
import persistence.SerializationHelper
import persistence.Serializer
import persistence.TracingProvider

/**
 * Each element is serialized and written as its own record. Subclasses observe outcomes through
 * the hooks.
 */
open class FileWriter<T : Any>(
    private val fileOrchestrator: FileOrchestrator,
    private val serializer: Serializer<T>,
    private val decoration: TracingProvider,
    val handler: FileStore,
    private val internalLogger: Logger
) : BatchWriter<T> {
    /**
     * A failure drops only that item; the remaining items are still tried.
     */
    override fun writeBatch(data: List<T>) {
        data.forEach { item ->
            persist(item)
        }
    }

    override fun write(element: T) {
        persist(element)
    }

    /**
     * Invoked after [rawData] is successfully written to disk.
     */
    protected open fun onDataWritten(data: T, rawData: ByteArray) {}

    /**
     * Invoked when [data] could not be written to disk.
     */
    protected open fun onDataDropped(data: T) {}

    private fun persist(data: T) {
        // A null serialization result skips the item without calling either hook.
        val rawData = SerializationHelper.serialize(serializer, data, internalLogger) ?: return
        // Synchronized block ensures only one writing thread has access to
        // the critical section at a time.
        synchronized(this) {
            val writeSucceeded = writeBytesToFile(rawData)
            if (writeSucceeded) {
                // Hooks run while the lock is held, in write order.
                onDataWritten(data, rawData)
            } else {
                onDataDropped(data)
            }
        }
    }

    private fun writeBytesToFile(byteArray: ByteArray): Boolean {
        // A null file counts as a failed write, so the item is dropped.
        val file = fileOrchestrator.getWritableFile(byteArray.size) ?: return false
        return handler.writeBytes(file, byteArray, true)
    }
}
