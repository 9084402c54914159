/*
 * Callback that receives a single location result, which may be null.
 */
package ballpark.photos

import android.location.Location

interface LocationCallback {
    fun onLocation(location: Location?)
}
