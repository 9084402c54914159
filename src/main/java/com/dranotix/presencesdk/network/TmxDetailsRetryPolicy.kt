package com.dranotix.presencesdk.network

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest

/**
 * Uses a 30-second timeout with backoff multiplier 0, so the timeout never grows between attempts.
 */
internal class TmxDetailsRetryPolicy(val context: Context, private val request: StringRequest) : DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 0f) {
    override fun retry(error: VolleyError?) {
        // Returning normally lets Volley run the request again itself, so it is not re-enqueued.
        super.retry(error)
    }

}
