/*
 * Fans a lifecycle's ON_START event out to each listener in the public listeners list, in
 * insertion order; ON_STOP is observed but does nothing.
 */
package com.brivovex.mobile.android.ballpark

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import foreground.ForegroundListener

class ApplicationObserver : LifecycleObserver {

    @JvmField
    val listeners = mutableListOf<ForegroundListener>()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        listeners.forEach(ForegroundListener::onForeground)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
    }
}
