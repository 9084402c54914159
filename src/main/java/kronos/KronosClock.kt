package kronos

interface KronosClock : TickClock {
  /**
   * Triggers a synchronization with an NTP server.
   */
  fun syncWithNtp()

  /**
   * Returns the current time.
   */
  val currentTime: KronosTime

  /**
   * Releases resources.
   */
  fun shutdown()

  /** Helper static getters  */
  object ClockHelper {
    // Static shorthand for currentTime's POSIX milliseconds, callable from Java.
    @JvmStatic
    fun getCurrentPosixTime(clock: KronosClock) = clock.currentTime.getPosixTimeMs()
  }
}
