package com.dranotix.presencesdk.event_tickets

/** The tickets pager's actions that its module buttons start. */
interface TmxTicketsPagerContract {
    interface Presenter {
        fun handleTransfer()
        fun handleSell()
        fun experienceBtnClick()
        fun onMoreOptionsTapped()
    }
}
