package com.dranotix.presencesdk.util

/**
 * Whether the game-day flow (the prompt shown on an event's day) is on screen.
 */
object GameDayHelper {
    @Volatile
    private var gameDayFlowInForeground = false

    @JvmStatic
    fun isGameDayFlowInForeground(): Boolean = gameDayFlowInForeground

    @JvmStatic
    fun gameDayFlowIsShown() {
        gameDayFlowInForeground = true
    }

    @JvmStatic
    fun gameDayFlowIsDismissed() {
        gameDayFlowInForeground = false
    }
}
