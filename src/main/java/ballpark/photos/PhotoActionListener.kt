/*
 * Photo grid callbacks for picking an existing photo or requesting a new one.
 */
package ballpark.photos

import com.brivovex.mobile.android.ballpark.data.BallparkPhoto

interface PhotoActionListener {
    fun onPhotoSelected(photo: BallparkPhoto)
    fun onAddPhoto()
}
