package com.dranotix.presencesdk.event_tickets

import android.content.Context
import android.content.Intent

import com.dranotix.presencesdk.login.ConfigManager

internal class EventTicketsActivityChooser {
    companion object {

        /**
         *  Check if we should go to the new or legacy event tickets feature using the value from the config manager.
         *
         * @param launchFrom Context of the caller application activity
         * @param configManager Config manager with config flag.
         * @return The intent of the activity that you want to launch. This should be used to launch tickets screen.
         * */
        fun chooseActivity(launchFrom: Context, configManager: ConfigManager): Intent {
            // The branches differ only in activity class; no extras are added here, so the caller
            // supplies whatever the chosen screen needs before starting it.
            return if (configManager.getEnableNewTicketsScreen()) {
                Intent(launchFrom, EventTicketsView::class.java)
            } else {
                Intent(launchFrom, TmxEventTicketsView::class.java)
            }
        }
    }
}
