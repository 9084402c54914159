package app.ticket.status

/**
 * Click handler of a footer button of the ticket list (the forward button): the bound click
 * calls onAction.
 */
fun interface ActionListener {
    fun onAction()
}
