package com.brivovex.mobile.android.ballpark.persistence.entity.today

import androidx.annotation.Keep

import com.brivovex.mobile.android.ballpark.BallparkApplication

@Keep
enum class TicketDisplayStatus {
    EMBARGOED_BARCODE,
    RESELLABLE,
    CURRENTLY_ON_MARKET_OFFER,
    ACCEPTED,
    ACCEPTED_NO_RECALL,

    DEFAULT,
    PENDING,
    SCANNED,
    UNFORWARDABLE;

    // String resource ids of the action label
    fun getActionText(): String {
        return when (this) {
            // ACCEPTED_NO_RECALL falls to the else label, not the one ACCEPTED uses.
            ACCEPTED -> BallparkApplication.appContext.getString(2131952776)
            PENDING -> BallparkApplication.appContext.getString(2131952775)
            else -> BallparkApplication.appContext.getString(2131952777)
        }
    }

    // Drawable resource ids of the status icon
    fun getImageResource(): Int? {
        // DEFAULT and UNFORWARDABLE have no icon and return null, so callers must handle null;
        // both accepted states share one drawable.
        return when (this) {
            EMBARGOED_BARCODE -> {
                2131231025
            }

            RESELLABLE -> {
                2131231218
            }

            CURRENTLY_ON_MARKET_OFFER -> {
                2131231216
            }

            ACCEPTED, ACCEPTED_NO_RECALL -> {
                2131231034
            }

            PENDING -> {
                2131231035
            }

            SCANNED -> {
                2131231217
            }

            else -> {
                null
            }
        }
    }
}
