/*
 * Shows history photos in a RecyclerView grid. They are kept in a SortedList whose callback
 * forwards every insert, remove, move and change to this adapter. The list is filled once at
 * construction and replaced by submitViewStates. Each bound holder registers itself as an observer
 * of its view state. It shows uploads from a local URI, loads other photos with Glide and writes
 * LOADING, LOADED or FAILED back into the state, and opens the photo detail screen on tap.
 */
package com.brivovex.mobile.android.ballpark.ui.history

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import androidx.recyclerview.widget.SortedListAdapterCallback
import app.databinding.ItemRowBinding
import app.history.viewstate.PhotoSelectionListener
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryPhotoViewState
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.Date

class ImageGridAdapter(
    private val userId: String?,
    viewStates: List<MyHistoryPhotoViewState>
) :
    RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder>() {

    /**
     * The list is ordered by compare and matched by id. For photos dated day 1 and day 5, compare
     * places the day 5 photo first, so the newest sits at position 0.
     */
    private val differ = SortedList(
        MyHistoryPhotoViewState::class.java,
        object : SortedListAdapterCallback<MyHistoryPhotoViewState>(this@ImageGridAdapter) {
            // Arguments are swapped to sort by createdOnDate descending. A photo without a date (an
            // upload) counts as the newest.
            override fun compare(
                first: MyHistoryPhotoViewState,
                second: MyHistoryPhotoViewState
            ): Int =
                nullsLast<Date>().compare(second.createdOnDate, first.createdOnDate)

            override fun areContentsTheSame(
                oldItem: MyHistoryPhotoViewState,
                newItem: MyHistoryPhotoViewState
            ): Boolean = oldItem == newItem

            // replaceAll matches old and new entries by id. For a matched pair,
            // areContentsTheSame, through the state's equals, decides whether a change is
            // dispatched.
            override fun areItemsTheSame(
                oldItem: MyHistoryPhotoViewState,
                newItem: MyHistoryPhotoViewState
            ): Boolean = oldItem.id == newItem.id
        })

    init {
        differ.addAll(viewStates)
    }

    /**
     * bind runs before loadImage, so the row's binding, observer registration and click handling
     * are in place before loadImage changes the state.
     */
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val optViewState = differ.get(position)
        optViewState?.let { viewState ->
            holder.bind(viewState)
            holder.loadImage(viewState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            ItemRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = differ.size()

    /**
     * Replaces the whole list: entries missing from viewStates are removed, and the rest are
     * sorted and diffed, with updates sent to the adapter through the callback.
     */
    fun submitViewStates(viewStates: List<MyHistoryPhotoViewState>) {
        differ.replaceAll(viewStates)
    }

    inner class ImageViewHolder(private val binding: ItemRowBinding) :
        RecyclerView.ViewHolder(binding.root), PhotoSelectionListener {

        val imageView: ImageView = binding.arrowIcon

        init {
            // Clips the photo to the outline the view's background provides, so the image follows
            // that shape.
            imageView.clipToOutline = true
        }

        fun loadImage(viewState: MyHistoryPhotoViewState) {
            if (!viewState.isUpload) {
                // The state is marked LOADING before the request starts, and the listener then
                // records FAILED or LOADED. Both callbacks return false, so Glide still sets the
                // image or error drawable itself.
                viewState.state = MyHistoryPhotoViewState.PhotoUploadState.LOADING
                viewState.imageUrl?.let {
                    // Glide crops the image to fill the view and rounds its corners with a 28
                    // pixel radius. A new request into the same view replaces the one a recycled
                    // row started.
                    Glide.with(imageView)
                        .load(it)
                        .centerCrop()
                        .transform(RoundedCorners(28))
                        .addListener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                viewState.state = MyHistoryPhotoViewState.PhotoUploadState.FAILED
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
                                return false
                            }
                        })
                        .into(imageView)
                }
            }
        }

        override fun onPhotoSelected(viewState: MyHistoryPhotoViewState) {
            // A recycled holder stays registered with the states it showed before; only the one
            // it shows now rebinds the row.
            if (viewState !== binding.viewState) return
            binding.setViewState(viewState)
        }

        fun bind(viewState: MyHistoryPhotoViewState) {
            binding.setViewState(viewState)
            viewState.addObserver(this)
            // Uploads are shown straight from their local URI. loadImage skips them. A tap on an
            // upload opens nothing, even in a row that showed a photo before.
            if (viewState.isUpload) {
                viewState.imageUrl?.let {
                    Uri.parse(it)?.let { imageView.setImageURI(it) }
                }
                imageView.setOnClickListener(null)
            } else {
                // Only non-upload rows resize statusIcon, to the height from getImageHeight.
                binding.statusIcon.apply {
                    layoutParams = layoutParams.apply {
                        height = viewState.getImageHeight()
                    }
                }

                // The tap navigates only when both userId and the photo id are set, passing the
                // photo id and userId to toCheckInPhotoDetail. Otherwise it does nothing.
                imageView.setOnClickListener { view ->
                    userId?.let { userId ->
                        viewState.id?.let {
                            Navigation.findNavController(view).navigate(
                                MyHistoryCheckInDetailsFragmentDirections.toCheckInPhotoDetail(
                                    it,
                                    userId
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val gridSpan = 8
    }
}
