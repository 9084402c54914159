package upload

import config.UploadFrequency
import uploader.DataUploader
import networkprovider.NetworkInfoProvider
import persistence.BatchReader
import deviceinfo.SystemInfoProvider
import concurrency.scheduleSafe
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Schedules a [DataUploadWorker] periodically.
 * @param scheduledThreadPoolExecutor an executor to schedule [DataUploadWorker] to
 * @param reader [BatchReader] instance
 * @param dataUploader [DataUploader] instance that will perform the upload
 * @param networkInfoProvider a [NetworkInfoProvider] that will be used to retrieve network connection info
 * before trying to upload the data
 *
 */
internal class DefaultUploadScheduler(
    reader: BatchReader,
    dataUploader: DataUploader,
    networkInfoProvider: NetworkInfoProvider,
    systemInfoProvider: SystemInfoProvider,
    uploadFrequency: UploadFrequency,
    scheduledThreadPoolExecutor: ScheduledThreadPoolExecutor
) : UploadScheduler {

    private val executor: ScheduledThreadPoolExecutor = scheduledThreadPoolExecutor
    /**
     * The one worker that schedule queues, cancel removes, and that requeues itself after each
     * run.
     */
    private val worker = DataUploadWorker(
        executor,
        reader,
        dataUploader,
        networkInfoProvider,
        systemInfoProvider,
        uploadFrequency
    )

    /**
     * Cancels any upcoming scheduling of the internal [DataUploadWorker].
     */
    override fun cancel() {
        // Only removes a queued run. A run already in progress still calls scheduleNext and queues
        // itself again.
        executor.remove(worker)
    }

    /**
     * Starts scheduling periodically the internal [DataUploadWorker].
     */
    override fun schedule() {
        // The first run waits the worker's current delay, five steps at start. After that the
        // worker schedules itself.
        scheduleSafe(
            executor,
            "Data upload",
            worker.currentDelayMs,
            TimeUnit.MILLISECONDS,
            worker
        )
    }
}
