/*
 * Maps the two known HapticType values to the matching View haptic constants and performs them on
 * the held view, ignoring any other value.
 */
package app.haptics

import android.view.HapticFeedbackConstants
import android.view.View

/** Provides Haptic Feedback to the user with View.performHapticFeedback(). */
class ViewHapticFeedback(private val view: View) : HapticFeedback {
    override fun performHapticFeedback(hapticFeedbackType: HapticType) {
        // The conditions use value-class equality, which compares the wrapped Int, so any
        // HapticType built with the same Int matches.
        when {
            hapticFeedbackType == HapticType.LongPress ->
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            hapticFeedbackType == HapticType.TextHandleMove ->
                view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
            else ->
                {
                    // no-op
                }
        }
    }
}
