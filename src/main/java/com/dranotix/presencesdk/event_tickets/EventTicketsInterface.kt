package com.dranotix.presencesdk.event_tickets

/** What the tickets screen's parts ask the screen. */
interface EventTicketsInterface {
    /** The height the soft keyboard takes now, in pixels. */
    fun calcSoftKeyboardSize(): Int

    fun isAddToPhoneBannerDisplayed(): Boolean
}
