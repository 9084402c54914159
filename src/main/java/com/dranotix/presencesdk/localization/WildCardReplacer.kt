package com.dranotix.presencesdk.localization

/**
 * Puts the team's name where a text has the {TEAM} wildcard.
 */
class WildCardReplacer {
    fun replace(original: String, teamName: String): String = original.replace(WILDCARD, teamName)

    private companion object {
        const val WILDCARD = "{TEAM}"
    }
}
