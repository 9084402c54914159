/*
 * Builds a ModuleBase card that offers directions to a venue. When both coordinates are usable,
 * the card gets a header image and a button that opens a map app at that point; otherwise it comes
 * back empty.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Intent
import android.net.Uri
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.dranotix.presencesdk.R

internal class DirectionsModule(
    private val activity: AppCompatActivity,
    private val latitude: Float?,
    private val longitude: Float?
) {

    fun build(): ModuleBase {
        // A coordinate of exactly 0 is treated like a missing one, so a point on the equator or
        // the prime meridian also gets the empty card.
        return if (null == latitude || null == longitude || latitude == 0f || longitude == 0f) {
            ModuleBase(activity)
        } else {
            ModuleBase(activity).apply {
                setHeader(ImageView(context).apply {
                    layoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setImageResource(R.drawable.presence_sdk_directions_header)
                })
                setLeftButtonText(context.getString(R.string.precense_sdk_get_directions))
                setLeftClickListener {
                    openInMaps()
                }
            }
        }
    }

    private fun openInMaps() {
        // For latitude 40.5 and longitude -3.7 this gives geo:0,0?z=16&q=40.5,-3.7, a search for
        // that point at zoom 16.
        val gmmIntentUri = Uri.parse("geo:0,0?z=16&q=$latitude,$longitude")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")
        // Starting the activity only when one resolves avoids an ActivityNotFoundException if the
        // named package is not installed.
        if (mapIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(mapIntent)
        }
    }
}
