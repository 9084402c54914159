/*
 * Shows the photos of one check-in through a SortedList, loads each thumbnail with Glide and
 * records the load result in that photo's own view state. The list is filled once from the
 * constructor argument. Each bind stores the view state on the holder and registers the holder as
 * its observer. loadPhoto then sets the state to LOADING, and PhotoLoadListener later changes it
 * to LOADED or FAILED.
 */
package app.history

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import app.databinding.ImageStatusBinding
import app.history.viewstate.PhotoSelectionListener
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryPhotoViewState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target

/*
 * Lists the photos of a check-in, newest first.
 */
class PhotoAdapter(
    viewStates: List<MyHistoryPhotoViewState>
) : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

    /**
     * Two rows are the same item when their ids match, and unchanged when the whole view states
     * are equal.
     */
    private val viewStateList = SortedList(
        MyHistoryPhotoViewState::class.java,
        object : SortedListAdapterCallback<MyHistoryPhotoViewState>(this) {

            override fun areContentsTheSame(
                oldViewState: MyHistoryPhotoViewState,
                newViewState: MyHistoryPhotoViewState
            ): Boolean {
                return oldViewState == newViewState
            }

            override fun areItemsTheSame(
                firstViewState: MyHistoryPhotoViewState,
                secondViewState: MyHistoryPhotoViewState
            ): Boolean {
                return firstViewState.id == secondViewState.id
            }

            override fun compare(
                firstViewState: MyHistoryPhotoViewState,
                secondViewState: MyHistoryPhotoViewState
            ): Int {
                // Sorts by descending createdOnDate: the second date is compared to the first, so
                // a later date sorts earlier. A null date on either side gives 0.
                return firstViewState.createdOnDate?.let { secondViewState.createdOnDate?.compareTo(it) } ?: 0
            }
        }
    )

    init {
        // addAll sorts the items through the callback, so the list is ordered before the first
        // bind.
        viewStateList.addAll(viewStates)
    }

    override fun getItemCount(): Int = viewStateList.size()

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // The null check guards the platform-typed result of SortedList.get.
        val viewState = viewStateList[position]
        viewState?.let {
            // bind runs first, so the holder is tied to this view state before loadPhoto sets it
            // to LOADING.
            holder.bind(viewState)
            holder.loadPhoto(viewState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val binding = ImageStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PhotoViewHolder(binding)
    }

    class PhotoViewHolder(val binding: ImageStatusBinding) : RecyclerView.ViewHolder(binding.root),
        PhotoSelectionListener {

        fun loadPhoto(viewState: MyHistoryPhotoViewState) {
            // Uploads are skipped entirely and keep their state. If there is no thumb3xUrl, no
            // request is made and the state stays LOADING.
            if (viewState.isUpload.not()) {
                binding.thirdImage.clipToOutline = true
                viewState.state = MyHistoryPhotoViewState.PhotoUploadState.LOADING
                viewState.thumb3xUrl?.let {
                    Glide.with(binding.thirdImage)
                        .load(viewState.thumb3xUrl)
                        .listener(PhotoLoadListener(viewState))
                        .into(binding.thirdImage)
                }
            }
        }

        private var boundViewState: MyHistoryPhotoViewState? = null

        fun bind(viewState: MyHistoryPhotoViewState) {
            boundViewState = viewState
            binding.setViewState(viewState)
            viewState.addObserver(observer = this)
        }

        override fun onPhotoSelected(viewState: MyHistoryPhotoViewState) {
            // bind registers the holder on every view state it receives, so callbacks from any
            // view state other than the last one bound are ignored here.
            if (viewState !== boundViewState) return
            binding.setViewState(viewState)
        }

        /**
         * Keeps the view state so that the request's outcome is written back to the photo it was
         * started for.
         */
        private class PhotoLoadListener(
            private val viewState: MyHistoryPhotoViewState
        ) : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                viewState.state = MyHistoryPhotoViewState.PhotoUploadState.FAILED
                // Returning false lets Glide go on with its normal failure handling, such as
                // showing an error drawable.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                viewState.state = MyHistoryPhotoViewState.PhotoUploadState.LOADED
                // Returning false lets Glide put the resource into the target as usual.
                return false
            }
        }
    }
}
