/*
 * Builds the navigation requests that leave the wallet screen, either for the ticket scan view or
 * for a ticket provider screen. Each nested class pairs a fixed action id from R with its argument
 * values, and packs them into a Bundle under string keys when the navigation library reads its
 * arguments. Equality and hashing cover every constructor field, so two requests with equal
 * arguments compare equal. Callers go through the companion factory, which returns the plain
 * NavDirections type and passes each argument through unchanged.
 */
package app.tickets

import android.os.Bundle
import androidx.navigation.NavDirections
import app.R

class ActionWalletDirections {
    /**
     * Request to open the ticket scan view; either id may be null and is then stored in the Bundle
     * as null rather than left out.
     */
    class ToTicketScanViewAction(val teamId: String?, val eventId: String?) : NavDirections {
        // Navigation action id
        override val actionId: Int = R.id.action_walletFragment_to_ticketScanViewFragment

        /**
         * A getter, so each read builds a new Bundle from the fields; the keys are what the
         * destination looks up, so renaming one breaks the hand-off.
         */
        override val arguments: Bundle get() {
            val __result = Bundle()
            __result.putString("teamId", teamId)
            __result.putString("eventId", eventId)
            return __result
        }

        /**
         * Compares only the two ids; actionId is fixed for this class, so the type check already
         * covers it.
         */
        override fun equals(`object`: Any?): Boolean {
            if (this === `object`) {
                return true
            }
            if (`object` !is ToTicketScanViewAction) {
                return false
            }
            val that = `object`
            if (teamId != that.teamId) {
                return false
            }
            if (eventId != that.eventId) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Null fields count as 0, so with teamId null and eventId "a" the result is 31 * 0 +
            // 97 = 97.
            var result = teamId?.hashCode() ?: 0
            result = 31 * result + (eventId?.hashCode() ?: 0)
            return result
        }

        /**
         * The label uses the fragment-to-fragment action name, not the class name.
         */
        override fun toString(): String {
            return "ActionWalletFragmentToTicketScanViewFragment(teamId=" + teamId +
                    ", eventId=" + eventId +
                    ")"
        }
    }

    /**
     * venueId is the only non-null string, and neither boolean flag has a default, so every caller
     * must supply both.
     */
    class ToTicketMasterAction(
        val providerId: String?, val teamId: String?, val venueId: String, val trackingState: String?,
        val trackingData: String?, val backToHome: Boolean, val backToTicketTab: Boolean,
    ) : NavDirections {
        // Navigation action id
        override val actionId: Int = R.id.action_walletFragment_to_ticketMasterFragment

        override val arguments: Bundle get() {
            val __result = Bundle()
            __result.putString("providerId", providerId)
            __result.putString("teamId", teamId)
            __result.putString("venueId", venueId)
            __result.putString("trackingState", trackingState)
            __result.putString("trackingData", trackingData)
            __result.putBoolean("backToHome", backToHome)
            __result.putBoolean("backToTicketTab", backToTicketTab)
            return __result
        }

        override fun equals(`object`: Any?): Boolean {
            if (this === `object`) {
                return true
            }
            if (`object` !is ToTicketMasterAction) {
                return false
            }
            val that = `object`
            if (providerId != that.providerId) {
                return false
            }
            if (teamId != that.teamId) {
                return false
            }
            if (venueId != that.venueId) {
                return false
            }
            if (trackingState != that.trackingState) {
                return false
            }
            if (trackingData != that.trackingData) {
                return false
            }
            if (backToHome != that.backToHome) {
                return false
            }
            // The last field is compared by returning the check directly; the result matches the
            // early-return pattern above.
            return backToTicketTab == that.backToTicketTab
        }

        override fun hashCode(): Int {
            var result = providerId?.hashCode() ?: 0
            result = 31 * result + (teamId?.hashCode() ?: 0)
            result = 31 * result + venueId.hashCode()
            result = 31 * result + (trackingState?.hashCode() ?: 0)
            result = 31 * result + (trackingData?.hashCode() ?: 0)
            // Each boolean adds 1 for true and 0 for false; Int arithmetic wraps on overflow,
            // which still gives a usable hash.
            result = 31 * result + (if (backToHome) 1 else 0)
            result = 31 * result + (if (backToTicketTab) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "ActionWalletFragmentToTicketMasterFragment(providerId=" + providerId +
                    ", teamId=" + teamId +
                    ", venueId=" + venueId +
                    ", trackingState=" + trackingState +
                    ", trackingData=" + trackingData +
                    ", backToHome=" + backToHome +
                    ", backToTicketTab=" + backToTicketTab +
                    ")"
        }
    }

    /**
     * These factories return NavDirections and pass every argument through unchanged.
     */
    companion object ActionFactory {
        /**
         * Declared to return NavDirections, so callers depend only on that interface and not on
         * the nested class.
         */
        fun createToTicketMasterAction(
            providerId: String?, teamId: String?, venueId: String,
            trackingState: String?, trackingData: String?, backToHome: Boolean, backToTicketTab: Boolean,
        ): NavDirections {
            return ToTicketMasterAction(providerId, teamId, venueId, trackingState, trackingData, backToHome, backToTicketTab)
        }

        fun createToTicketScanViewAction(teamId: String?, eventId: String?): NavDirections {
            return ToTicketScanViewAction(teamId, eventId)
        }
    }
}
