/*
 * Click callbacks for forward share controls and suggested recipient emails.
 */
package app.ticket.status

import android.view.View

interface ForwardShareClickListener {
    fun onShareClick(button: View)
    fun onRemoveClick(button: View)
    fun onEmailClick(email: String)
    fun onSelectClick(button: View)
}
