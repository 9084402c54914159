package com.dranotix.presencesdk.event_tickets

import android.content.Context
import android.text.format.DateFormat
import com.dranotix.presencesdk.eventlist.TmxEventListModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The one-line description of an event that its tickets carry: "date • venue". The date is the
 * event's start in the device's date format (with the time unless only the day is known); a date
 * that can't be read is shown as sent.
 */
class EventDescriptionFormatter(private val context: Context, private val eventInfo: TmxEventListModel.EventInfo) {

    fun format(): String {
        val date = formatDate()
        val venue = eventInfo.mEventVenue
        return listOfNotNull(date, venue).filter { it.isNotBlank() }.joinToString(" \u2022 ")
    }

    private fun formatDate(): String? {
        val eventDate = eventInfo.mEventDate ?: return null
        val value = eventDate.mValue ?: return null
        val parsed = PATTERNS.firstNotNullOfOrNull { pattern ->
            try {
                SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(value)
            } catch (e: ParseException) {
                null
            }
        } ?: return value
        val dateText = DateFormat.getMediumDateFormat(context)
            .apply { if (eventDate.mDateOnly) timeZone = TimeZone.getTimeZone("UTC") }
            .format(parsed)
        return if (eventDate.mDateOnly) dateText else "$dateText ${DateFormat.getTimeFormat(context).format(parsed)}"
    }

    private companion object {
        val PATTERNS = listOf("yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")
    }
}
