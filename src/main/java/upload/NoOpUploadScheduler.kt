package upload

/**
 * Meets the UploadScheduler contract without ever queuing work.
 */
internal class NoOpUploadScheduler : UploadScheduler {
    /**
     * Does nothing.
     */
    override fun cancel() {
        // do nothing
    }

    /**
     * Does nothing.
     */
    override fun schedule() {
        // do nothing
    }
}
