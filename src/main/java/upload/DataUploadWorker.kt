package upload

import networkinfo.NetworkInfo
import deviceinfo.SystemInfoProvider
import config.UploadFrequency
import uploader.DataUploader
import networkprovider.NetworkInfoProvider
import persistence.Batch
import persistence.BatchReader
import concurrency.scheduleSafe
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Worker that is responsible for uploading data to the server.
 * It runs on a separate Thread and periodically tries to upload a batch of data.
 *
 * @param executor the executor that drives the data upload job
 * @param reader [BatchReader] instance
 * @param dataUploader [DataUploader] instance that will perform the upload
 * @param networkInfoProvider a [NetworkInfoProvider] that will be used to retrieve network connection info
 * before trying to upload the data
 */
internal class DataUploadWorker(
    private val executor: ScheduledThreadPoolExecutor,
    private val reader: BatchReader,
    private val dataUploader: DataUploader,
    private val networkInfoProvider: NetworkInfoProvider,
    systemInfoProvider: SystemInfoProvider,
    uploadFrequency: UploadFrequency
) : Runnable {

    private val systemInfoProvider: SystemInfoProvider = systemInfoProvider

    /**
     * Delays are multiples of baseStepMs: start at 5 steps, kept within 1 to 10 steps. With
     * baseStepMs 1000 that is 5000 ms, bounded to 1000..10000 ms.
     */
    internal var currentDelayMs: Long = 5 * uploadFrequency.baseStepMs
    private var minDelayMs: Long = 1 * uploadFrequency.baseStepMs
    private var maxDelayMs: Long = 10 * uploadFrequency.baseStepMs

    override fun run() {
        // When offline or the device is unavailable, no batch is read, so nothing is held, and the
        // delay grows.
        val batch = if (hasNetworkConnection() && isSystemAvailable()) {
            reader.readNext()
        } else {
            null
        }

        if (batch != null) {
            uploadBatch(batch)
        } else {
            increaseDelay()
        }

        // schedule the next upload
        scheduleNext()
    }

    private fun uploadBatch(batch: Batch) {
        val status = dataUploader.upload(batch.data)
        // A retry releases the batch so a later run can read it again; any other status deletes
        // it.
        if (status.shouldRetry) {
            reader.release(batch)
            increaseDelay()
        } else {
            reader.delete(batch)
            decreaseDelay()
        }
    }

    private fun decreaseDelay() {
        // Shrinks the delay by 10% with integer math, never below the minimum: 5000 becomes 4500.
        currentDelayMs = maxOf(minDelayMs, (currentDelayMs * 90) / 100)
    }

    private fun increaseDelay() {
        // Grows the delay by 10% with integer math, capped at the maximum: 5000 becomes 5500. A
        // delay under 10 ms stays unchanged.
        currentDelayMs = minOf(maxDelayMs, (currentDelayMs * 110) / 100)
    }

    private fun hasNetworkConnection(): Boolean {
        return networkInfoProvider.getNetworkInfo().networkType != NetworkInfo.NetworkType.NETWORK_NOT_CONNECTED
    }

    private fun isSystemAvailable(): Boolean {
        val systemInfo = systemInfoProvider.getSystemInfo()
        // Unavailable in power save mode, or at battery level 10 or below when not full or
        // charging and not on external power.
        return !((!systemInfo.batteryFullOrCharging && !systemInfo.onExternalPowerSource && systemInfo.batteryLevel <= 10)) && !systemInfo.powerSaveMode
    }

    private fun scheduleNext() {
        // Drops any queued run of this worker before queuing the next one.
        executor.remove(this)
        scheduleSafe(
            executor,
            "Data upload",
            currentDelayMs,
            TimeUnit.MILLISECONDS,
            this
        )
    }

    companion object
}
