/*
 * Callback a row fires to ask that its loyalty program be unlinked.
 */
package app.loyalty.ui

interface UnlinkZenroLixListener {
    fun onUnlinkRequested(model: LoyaltyProgramItem)
}
