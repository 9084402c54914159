package upload

/** Schedules the periodic data upload; DefaultUploadScheduler queues a worker, NoOpUploadScheduler never does. */
internal interface UploadScheduler {
    fun schedule()

    fun cancel()
}
