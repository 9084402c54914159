package com.dranotix.presencesdk.eventlist

import android.app.Activity

/** The host's handler of the SDK screens' context menu: opens its help for an event. */
interface ContextMenuListener {
    fun openHelp(activity: Activity, eventId: String)
}
