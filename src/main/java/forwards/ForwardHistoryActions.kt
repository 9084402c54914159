package forwards

/** What a forward-history row does when tapped: opens the forward's details (sent or received list). */
interface ForwardHistoryActions {
    fun openForwardDetail(id: String, isSent: Boolean)
}
