package email

/**
 * Receives a tap on an email row (the row's icon; the account screen offers to remove the address).
 */
interface Presenter {
    fun onItemClick(listItemData: EmailItem)
}
