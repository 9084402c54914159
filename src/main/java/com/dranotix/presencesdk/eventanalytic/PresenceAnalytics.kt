/*
 * Collects analytics events through one shared handler: sendAnalyticsEvent posts each
 * AnalyticsData into a MutableLiveData, which observers read through getLiveData as read-only
 * LiveData.
 */
package com.dranotix.presencesdk.eventanalytic

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Provides the event analytics.
 */
object PresenceAnalytics {

    val handler: Handler = LiveDataHandler()

    data class AnalyticsData @JvmOverloads constructor(val actionName: String, val data: Bundle? = null)

    interface Handler {
        fun sendAnalyticsEvent(analyticsData: AnalyticsData)
        fun getLiveData(): LiveData<AnalyticsData>
    }

    class LiveDataHandler : Handler {
        override fun getLiveData(): LiveData<AnalyticsData> {
            return liveData
        }

        private val liveData = MutableLiveData<AnalyticsData>()

        override fun sendAnalyticsEvent(analyticsData: AnalyticsData) {
            // postValue can be called from any thread; if several posts arrive before the main
            // thread delivers, observers get only the last one.
            liveData.postValue(analyticsData)
        }
    }

}
