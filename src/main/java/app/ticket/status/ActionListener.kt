package app.ticket.status

/**
 * The action a list screen's button runs (the binding's state variable; its click calls onAction).
 */
fun interface ActionListener {
    fun onAction()
}
