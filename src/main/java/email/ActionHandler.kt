package email

import android.view.View

/**
 * Receives a tap on an email row's action (resend the verification email); resend is the tapped view.
 */
interface ActionHandler {
    fun onActionClick(listItemData: EmailItem, resend: View)
}
