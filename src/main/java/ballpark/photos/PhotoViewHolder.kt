/*
 * Holds one grid item's binding and routes its taps. A selected item asks the listener to add a
 * photo, and any other item reports its bound photo.
 */
package ballpark.photos

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PhotoItemBinding

class PhotoViewHolder(val binding: PhotoItemBinding, private val listener: PhotoActionListener?) : RecyclerView.ViewHolder(binding.root) {

    init {
        itemView.setOnClickListener {
            if (binding.isSelected) {
                listener?.onAddPhoto()
            } else {
                binding.photo?.let {
                    listener?.onPhotoSelected(it)
                }
            }
        }
    }
}
