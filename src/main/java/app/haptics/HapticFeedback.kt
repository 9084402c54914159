package app.haptics

/** Gives haptic feedback of a [HapticType]; [ViewHapticFeedback] does it through its View. */
interface HapticFeedback {
    fun performHapticFeedback(hapticFeedbackType: HapticType)
}
