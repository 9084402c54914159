package com.brivovex.mobile.android.ballpark.ui.checkin

import android.content.ComponentCallbacks

import tracking.EventTracker

import x00.a_2

class DependencyProviderFive(
    private val thisInject: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?,
) : () -> Any? {
    /**
     * Looks up EventTracker through thisInject on each call, passing qualifier and parameters
     * unchanged.
     */
    override fun invoke(): Any? = d00.a_2.a(thisInject).e(EventTracker::class, qualifier, parameters)
}
