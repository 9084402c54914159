package com.dranotix.presencesdk

/** Hears the presses of a module's action buttons: the button's title and which button it was. */
interface PresenceModuleBaseDelegate {
    fun userDidPressActionButton(buttonTitle: String, callbackValue: String)
}
