/*
 * Defines the Home screen payload as nullable, defaulted properties holding identifiers,
 * timestamps, a header and a list of sections, and builds a local fallback instance.
 * createErrorModel resolves strings and colors from the given Context, nests them into one card
 * inside one section labelled with today's date, and returns a model stamped with the current
 * time.
 */
package com.brivovex.mobile.android.ballpark.ui.home

import android.content.Context

import androidx.annotation.Keep

import com.brivovex.mobile.android.ballpark.R
import com.google.firebase.Timestamp

import androidx.core.content.ContextCompat

import java.text.SimpleDateFormat
import java.util.Locale

@Keep
data class HomeServiceModel(
    val oktaID: String? = null,
    val transactionID: String? = null,
    val createdAt: Timestamp? = null,
    val expiration: Timestamp? = null,
    val header: Header? = null,
    val sections: List<Section>? = null
) {
    companion object {
        /**
         * Static helper to quickly generate an error status card for the Home Screen.
         */
        fun createErrorModel(context: Context): HomeServiceModel {
            val resources = context.resources
            val header = Header(resources.getString(R.string.error_title), "")
            // Each color is turned into a hex string: getColor returns an ARGB int, "and 0xffffff"
            // drops the alpha byte, and "%06x" pads to six lowercase digits, so opaque 0xFF00FF00
            // becomes "#00ff00".
            val action = Action(
                String.format("#%06x", ContextCompat.getColor(context, R.color.primaryRed) and 0xffffff),
                null,
                null,
                null,
                resources.getString(R.string.error_card_button_text),
                String.format("#%06x", ContextCompat.getColor(context, R.color.white) and 0xffffff),
                resources.getString(R.string.url_main_wallet),
                "ballpark://wallet"
            )
            val contexts = ContextV1(
                action,
                String.format("#%06x", ContextCompat.getColor(context, R.color.white) and 0xffffff),
                resources.getString(R.string.error_card_title),
                null,
                null,
                null,
                String.format("#%06x", ContextCompat.getColor(context, R.color.darkGrey) and 0xffffff),
                resources.getString(R.string.error_card_body),
                String.format("#%06x", ContextCompat.getColor(context, R.color.snowWhite) and 0xffffff)
            )
            val cards = listOf(Card("0", null, contexts, null, null, "Home : Error Card"))
            // The label is formatted in the device's default time zone with US names, giving text
            // like "Tue, Mar 5".
            val dayVal: String = SimpleDateFormat("EEE, MMM d", Locale.US).format(Timestamp.now().toDate())
            val section = Section(
                dayVal,
                "0",
                String.format("#%06x", ContextCompat.getColor(context, R.color.snowWhite) and 0xffffff),
                String.format("#%06x", ContextCompat.getColor(context, R.color.white) and 0xffffff),
                cards
            )
            // The expiration is left null, and the identifiers are set to empty strings rather
            // than null.
            return HomeServiceModel("", "", Timestamp.now(), header = header, sections = listOf(section))
        }
    }
}
