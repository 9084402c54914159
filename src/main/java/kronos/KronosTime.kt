package kronos

/**
 * Data Type for Time information
 *
 * @param posixTimeMs Time in Posix time (milliseconds since January 1, 1970)
 */
data class KronosTime(
  private val posixTimeMs: Long,
  private val timeSinceLastNtpSyncMs: Long? = null
) {
  /**
   * Only posixTimeMs has a getter. timeSinceLastNtpSyncMs stays private.
   */
  fun getPosixTimeMs() = posixTimeMs
}
