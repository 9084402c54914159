/*
 * Casts an activity's application to BallparkApplication, which throws if it is another class, and
 * casts the activity to MainActivity, which gives null if it isn't one.
 */
package app.activity

import android.app.Activity
import com.brivovex.mobile.android.ballpark.BallparkApplication
import com.brivovex.mobile.android.ballpark.activity.MainActivity

fun Activity.getBallparkApplication(): BallparkApplication = application as BallparkApplication
fun Activity.toMainActivity(): MainActivity? = this as? MainActivity
