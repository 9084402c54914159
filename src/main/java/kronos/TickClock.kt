/*
 * Local time source giving a raw tick count and uptime in milliseconds.
 */
package kronos

interface TickClock {
  val ticks: Long
  fun getUptimeMs(): Long
}
