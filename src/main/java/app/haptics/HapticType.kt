/*
 * Wraps an Int as a haptic kind, with named values taken from PlatformHapticType.
 */
package app.haptics

@JvmInline
value class HapticType(val value: Int) {
    companion object {
        val LongPress: HapticType
            get() = PlatformHapticType.LongPress
        val TextHandleMove: HapticType
            get() = PlatformHapticType.TextHandleMove
    }
}
