/*
 * Builds seat location text. getSeatLocationStatusWithGA chooses a display state for one section,
 * row or seat of a ticket. getLabel turns that state into a label, and getFormattedSeatInfoLabel
 * joins section, row and seat with slashes.
 */
package com.dranotix.presencesdk.event_tickets

/**
 * Blank parts are dropped: ("A", "", "5") gives "A/5", while a blank section with row "3" and a
 * blank seat gives "/3".
 */
internal fun getFormattedSeatInfoLabel(section: String, row: String, seat: String): String {
    val sectionText = if(section.isNotBlank()) section else ""
    val rowText = if(row.isNotBlank()) "/${row}" else ""
    val seatText = if(seat.isNotBlank()) "/${seat}" else ""

    return "$sectionText$rowText$seatText"
}

internal fun SecRowSeatTypes.getLabel(
    isGeneralAdmission: Boolean,
    seatLocationState: SeatLocationStateType,
    defaultTitle: String,
    labelValue: String?
): String {
    var internalLabelValue = labelValue

    // A null or blank value shows as a dash, so the Default state with title "Row" and a null
    // value gives "Row -".
    if(internalLabelValue == null || internalLabelValue.isBlank()){
        internalLabelValue = "-"
    }

    val label = when (seatLocationState) {
        is SeatLocationStateType.GeneralAdmission, SeatLocationStateType.Suppressed -> ""
        is SeatLocationStateType.Overriden -> {
            // An override with a blank value keeps the default title but still appends the value.
            val finalOverridenLabel = seatLocationState.value.ifBlank {
                defaultTitle
            }
            "${finalOverridenLabel} $internalLabelValue"
        }
        SeatLocationStateType.Default -> {
            "$defaultTitle $internalLabelValue"
        }
    }

    // Row and seat are emptied for general admission whatever their state, while section keeps its
    // label.
    return when (this) {
        SecRowSeatTypes.SEC -> label
        SecRowSeatTypes.ROW -> if (isGeneralAdmission) "" else label
        SecRowSeatTypes.SEAT -> if (isGeneralAdmission) "" else label
    }
}

/**
 * A null override means Default; otherwise mSuppressed decides between Suppressed and an Overriden
 * state that carries mValue.
 */
internal fun TmxEventTicketsResponseBody.EventTicket.SuppressedLabel?.getSeatLocationStatusNoGA(): SeatLocationStateType {
    return this?.let {
        if (it.mSuppressed) {
            SeatLocationStateType.Suppressed
        } else {
            SeatLocationStateType.Overriden(it.mValue)
        }
    } ?: SeatLocationStateType.Default
}

internal fun TmxEventTicketsResponseBody.EventTicket.getSeatLocationStatusWithGA(
    isArchticsOnly: Boolean,
    srsType: SecRowSeatTypes
): SeatLocationStateType {
    return when (srsType) {
        SecRowSeatTypes.SEC -> {
            val section = mSectionLabelOverride.getSeatLocationStatusNoGA()
            when {
                // A suppressed section becomes GONE only when isArchticsOnly is true. Row and seat
                // become INVISIBLE only when mGeneralAdmission and isArchticsOnly are both true.
                section == SeatLocationStateType.Suppressed && isArchticsOnly ->
                    SeatLocationStateType.GeneralAdmission(SeatLocationStateType.GeneralAdmission.GAViewState.GONE)
                else -> section
            }
        }
        SecRowSeatTypes.ROW -> {
            when {
                mGeneralAdmission && isArchticsOnly ->
                    SeatLocationStateType.GeneralAdmission(SeatLocationStateType.GeneralAdmission.GAViewState.INVISIBLE)
                else -> mRowLabelOverride.getSeatLocationStatusNoGA()
            }
        }
        SecRowSeatTypes.SEAT -> {
            when {
                mGeneralAdmission && isArchticsOnly ->
                    SeatLocationStateType.GeneralAdmission(SeatLocationStateType.GeneralAdmission.GAViewState.INVISIBLE)
                else -> mSeatLabelOverride.getSeatLocationStatusNoGA()
            }
        }
    }
}
