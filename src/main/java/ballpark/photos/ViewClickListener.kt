/*
 * Single-method listener that receives the View that was clicked.
 */
package ballpark.photos

import android.view.View

interface ViewClickListener {
    fun onClick(view: View)
}
