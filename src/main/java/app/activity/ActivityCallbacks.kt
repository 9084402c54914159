/*
 * Routes Android's activity lifecycle events to optional function properties. Each override
 * forwards its arguments to the matching property and does nothing while that property is null.
 * The property is read when the event fires, so handlers can be set or swapped after the object is
 * registered.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
    var onCreated: ((Activity, Bundle?) -> Unit)? = null
    var onStarted: ((Activity) -> Unit)? = null
    var onResumed: ((Activity) -> Unit)? = null
    var onPaused: ((Activity) -> Unit)? = null
    var onStopped: ((Activity) -> Unit)? = null
    /**
     * The handler gets the same outState bundle the framework passes, so values it puts there are
     * saved with the activity's state.
     */
    var onSaveInstanceState: ((Activity, Bundle) -> Unit)? = null
    var onDestroyed: ((Activity) -> Unit)? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        onCreated?.invoke(activity, savedInstanceState)
    }
    override fun onActivityStarted(activity: Activity) {
        onStarted?.invoke(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        onResumed?.invoke(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        onPaused?.invoke(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        onStopped?.invoke(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        onSaveInstanceState?.invoke(activity, outState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        onDestroyed?.invoke(activity)
    }
}
