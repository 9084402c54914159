package app.tickets.ui

/**
 * Click handler of the sell button in the ticket list footer: the bound click calls onClick.
 */
fun interface ButtonModel {
    fun onClick()
}
