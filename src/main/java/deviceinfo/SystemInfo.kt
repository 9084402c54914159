/*
 * Holds a snapshot of battery and power state, defaulting to level -1 with all flags false; the
 * nested enum turns BatteryManager status codes into named states.
 */
package deviceinfo

import android.os.BatteryManager

data class SystemInfo(
        val batteryFullOrCharging: Boolean = false,
        val batteryLevel: Int = -1,
        val powerSaveMode: Boolean = false,
        val onExternalPowerSource: Boolean = false
) {
    enum class BatteryStatus {
        UNKNOWN,
        CHARGING,
        DISCHARGING,
        NOT_CHARGING,
        FULL;

        companion object {
            /**
             * Codes outside the four listed, e.g. 99, yield UNKNOWN.
             */
            fun fromStatus(status: Int) = when (status) {
                BatteryManager.BATTERY_STATUS_CHARGING -> CHARGING
                BatteryManager.BATTERY_STATUS_DISCHARGING -> DISCHARGING
                BatteryManager.BATTERY_STATUS_NOT_CHARGING -> NOT_CHARGING
                BatteryManager.BATTERY_STATUS_FULL -> FULL
                else -> UNKNOWN
            }
        }
    }
}
