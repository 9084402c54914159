/*
 * Shows one check-in photo full screen and puts an upload action in the toolbar that asks the user
 * to confirm before calling the view model's shareEvent. Once the view state is restored, it
 * observes two sources from a view model shared with the activity: the photo state, keyed by the
 * eventId and photoId navigation arguments, and the photo-delete state. Each photo emission loads
 * the image, turns on the options menu and restyles the host activity's toolbar. onDestroyView
 * then changes the toolbar again on the way out.
 */
package com.brivovex.mobile.android.ballpark.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.viewmodel.MyHistoryViewModel
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryPhotoViewState
import com.bumptech.glide.Glide
import app.history.viewstate.MyHistoryCheckInPhotoDetailsViewState as CheckInPhotoDetailsViewState
import androidx.core.content.ContextCompat
import app.databinding.ImageOnlyBinding
import app.activity.toMainActivity
import app.history.MyHistoryCheckInPhotoDetailFragmentArgs
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MyHistoryCheckInPhotoDetailFragment : Fragment() {

    companion object

    /**
     * Set in onCreateView, so reading it earlier throws an uninitialized-property error.
     */
    private lateinit var binding: ImageOnlyBinding
    private val navArgs by navArgs<MyHistoryCheckInPhotoDetailFragmentArgs>()
    /**
     * Scoped to the hosting activity, so this fragment shares delete state and other LiveData with
     * other fragments in that activity.
     */
    private val viewModel by sharedViewModel<MyHistoryViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageOnlyBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and are
        // added again on each new view; binding already exists by this point.
        viewModel.getPhotoState(navArgs.eventId, navArgs.photoId).observe(viewLifecycleOwner) {
            renderViewState(it)
        }

        viewModel.checkInDeletePhotoState.observe(viewLifecycleOwner) {
            handleEvent(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The item is identified by its title text, not its id, and onOptionsItemSelected compares
        // against this same literal, so the two strings must change together.
        menu.add(0, 0, 0, "PHOTO_UPLOAD_OPTION")
            .setIcon(R.drawable.ic_photo_upload_white_no_frame)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.title?.toString() == "PHOTO_UPLOAD_OPTION") {
            context?.let {
                AlertDialog
                    .Builder(it)
                    .setMessage(getString(R.string.photo_upload_failed))
                    .setTitle(R.string.retry)
                    .setCancelable(true)
                    .setNegativeButton(R.string.cancel) { dialog, which ->
                        dialog.cancel()
                    }
                    .setPositiveButton(R.string.upload) { dialog, which ->
                        viewModel.shareEvent(navArgs.eventId, it)
                    }
                    .create()
                    .show()
            }
        }
        // Always returns the superclass result, even after the dialog has been shown.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        // The block runs only when toMainActivity returns a non-null activity; the toolbar changes
        // inside need a context as well.
        activity?.toMainActivity()?.run {
            context?.let {
                uiHelper.setNavigationIcon(
                    ContextCompat.getDrawable(it, R.drawable.ic_close_white_24dp)
                )
                uiHelper.resetNavigationIcon()
            }
            uiHelper.hideToolbarOptions()
        }
        super.onDestroyView()
    }

    private fun renderViewState(viewState: MyHistoryPhotoViewState) {
        Glide.with(this)
            .load(viewState.imageUrl)
            .into(binding.imageView)

        // The menu is turned on only after the first photo state arrives, so the upload icon
        // appears together with the image.
        setHasOptionsMenu(true)

        activity?.toMainActivity()?.run {
            uiHelper.setToolbarTitle("")
            context?.let {
                uiHelper.setNavigationIcon(ContextCompat.getDrawable(it, R.drawable.ic_arrow_back_white_24dp))
                uiHelper.setToolbarBackgroundColor(ContextCompat.getColor(it, R.color.white))
                uiHelper.setTitleColor(R.color.white)
            }
        }
    }

    private fun handleEvent(event: CheckInPhotoDetailsViewState) {
        // DELETED leaves the screen through back navigation, ERROR shows a dismissible dialog, and
        // every other state is ignored.
        when (event.state) {
            CheckInPhotoDetailsViewState.PhotoDeleteState.DELETED -> activity?.onBackPressed()
            CheckInPhotoDetailsViewState.PhotoDeleteState.ERROR -> {
                context?.let {
                    AlertDialog
                        .Builder(it)
                        .setMessage(getString(R.string.photo_delete_error))
                        .setTitle(getString(R.string.OK))
                        .setCancelable(true)
                        .setPositiveButton(getString(R.string.dismiss)) { dialog, which ->
                            dialog.cancel()
                        }
                        .create()
                        .show()
                }
            }
            else -> {}
        }
    }
}
