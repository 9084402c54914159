// Stand-in for com.google.android.gms.ads.MobileAds (play-services-ads, not served): the app shows no ads
// here, so initialize does nothing.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {
    }
}
