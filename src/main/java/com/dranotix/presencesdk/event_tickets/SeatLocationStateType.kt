/*
 * Says how a section, row or seat label is shown: hidden for general admission, replaced by an
 * override, suppressed, or left as default.
 */
package com.dranotix.presencesdk.event_tickets

sealed class SeatLocationStateType {
    data class GeneralAdmission(val viewState: GAViewState) : SeatLocationStateType() {
        enum class GAViewState {
            INVISIBLE,
            GONE
        }
    }

    data class Overriden(val value: String) : SeatLocationStateType()
    object Suppressed : SeatLocationStateType()
    object Default : SeatLocationStateType()
}
