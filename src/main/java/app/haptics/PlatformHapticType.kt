package app.haptics

import android.view.HapticFeedbackConstants

/** The named [HapticType] values, each the View constant that [ViewHapticFeedback] performs for it. */
internal object PlatformHapticType {
    val LongPress: HapticType = HapticType(HapticFeedbackConstants.LONG_PRESS)
    val TextHandleMove: HapticType = HapticType(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
}
