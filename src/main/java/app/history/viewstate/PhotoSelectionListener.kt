/*
 * Single callback that receives the MyHistoryPhotoViewState that was selected.
 */
package app.history.viewstate

import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryPhotoViewState

interface PhotoSelectionListener {
    fun onPhotoSelected(photo: MyHistoryPhotoViewState)
}
