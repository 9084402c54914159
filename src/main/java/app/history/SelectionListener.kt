/*
 * Declares a callback that receives the ImageSource chosen by a selection.
 */
package app.history

import com.brivovex.mobile.android.ballpark.ui.history.ImageSource

interface SelectionListener {
    fun onSelected(imageSource: ImageSource)
}
