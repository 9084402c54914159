/*
 * Backs a RecyclerView grid of check-in photos. The list starts null and is created on the first
 * addPhoto. Callers use canAddPhoto to stay under twelve items. The item at position 0 is marked
 * selected, and PhotoViewHolder turns taps into listener calls.
 */
package ballpark.photos

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PhotoItemBinding
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.data.BallparkPhoto
import kotlin.math.min

class PhotoAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null and an empty list both give a count of 0.
     */
    var photos: MutableList<BallparkPhoto>? = null
        private set
    private var listener: PhotoActionListener? = null
    /**
     * This is captured in onCreateViewHolder, so loadThumbnail has no file path until a holder has
     * been created.
     */
    private var context: Context? = null
    override fun getItemCount(): Int {
        return photos?.size ?: 0
    }

    fun addPhoto(photo: BallparkPhoto) {
        if (photos == null) {
            photos = mutableListOf()
        }
        photos?.add(photo)
        // This notifies the index of the new last item: after adding a third photo, the size is 3
        // and position 2 is notified.
        photos?.size?.let { notifyItemInserted(it - 1) }
    }

    fun canAddPhoto():Boolean {
        // For example, eleven photos allow one more and twelve allow none. addPhoto itself does
        // not check this.
        return (photos?.size ?: 0) < 12
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<PhotoItemBinding>(inflater, R.layout.checkin_photo_grid_item, parent, false)
        context = parent.context
        // The listener is passed in at creation, so holders created before
        // setOnPhotoActionListener keep a null listener.
        return PhotoViewHolder(binding, listener)
    }

    fun removePhoto(photo: BallparkPhoto) {
        photos?.let { photos ->
            val index = photos.indexOfFirst { it.id == photo.id }
            if (index != -1) {
                photos.remove(photos[index])
                notifyItemRemoved(index)
            }
        }
    }

    override fun onBindViewHolder(recyclerViewholder: RecyclerView.ViewHolder, position: Int) {
        val photoHolder = (recyclerViewholder as PhotoViewHolder)
        val photo = photos?.let{
            if (position < it.size) {
                it[position]
            } else {
                null
            }
        }
        photo?.let {
            photoHolder.binding.photo = it
            // Types 2 and 3 decode a thumbnail from the local file. Any other type shows its
            // placeholder resource as the background.
            when ( it.type) {
                2, 3 -> {
                    loadThumbnail(photoHolder = photoHolder, photo = it)
                }
                else -> {
                    photoHolder.binding.photoImage.setBackgroundResource(it.placeholderResId)
                }
            }
        }

        // The selected flag makes PhotoViewHolder treat a tap on the first item as a request to
        // add a photo.
        if (position == 0) {
            photoHolder.binding.isSelected = true
        } else {
            photoHolder.binding.isSelected = false
            photoHolder.binding.selectionIndicator.visibility = View.VISIBLE
        }
    }

    fun loadThumbnail(photoHolder: PhotoViewHolder, photo: BallparkPhoto) {
        val filePath: String? = context?.let { photo.localFile(context = it) }?.absolutePath
        var width = photoHolder.binding.photoImage.width
        var height = photoHolder.binding.photoImage.height
        // An unmeasured view reports 0, so a 70×70 target is used instead.
        if (height == 0 || width == 0) {
            width = 70
            height = 70
        }

        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // This bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(filePath, options)

        // Raw height and width of image
        val photoWidth = options.outWidth
        val photoHeight = options.outHeight
        // For a 1400×700 image and a 70×70 target this gives min(20, 10) = 10. The decoder rounds
        // that down to 8, giving a 175×87 bitmap.
        val inSampleSize = min(photoWidth / width, photoHeight / height)
        options.apply {
            inJustDecodeBounds = false
            this.inSampleSize = inSampleSize
            inPurgeable = true
        }

        photoHolder.binding.photoImage.setImageBitmap(BitmapFactory.decodeFile(filePath, options))
    }

    fun setOnPhotoActionListener(listener: PhotoActionListener) {
        this.listener = listener
    }

    companion object
}
