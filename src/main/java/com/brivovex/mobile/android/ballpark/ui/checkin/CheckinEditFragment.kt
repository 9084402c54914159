/*
 * Lets the user fill in a check-in form, attach photos from the camera or gallery, and submit it.
 * The photo grid starts with an add-photo tile. Tapping it opens a bottom sheet, which leads to a
 * permission request and then a camera or gallery intent. onActivityResult adds the returned image
 * to the grid. On submit, the form text goes to a view model picked in onViewStateRestored from
 * the "checkin_type" argument; an access token is then fetched in a coroutine, and the returned
 * LiveData is observed. navController and checkInViewModel are only set in onViewStateRestored, so
 * menu actions, popups and tracking depend on that having run first.
 */
package com.brivovex.mobile.android.ballpark.ui.checkin

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

import java.io.File
import kotlin.math.roundToInt

import app.viewmodel.BaseCheckInViewModel
import app.viewmodel.GameCheckInViewModel
import app.viewmodel.TodayMatchupViewModel
import app.prefs.UserPreferences
import app.ballpark.media.TeamRegistry
import app.databinding.BubbleBinding
import app.databinding.GameDetailBinding
import app.ui.bottomnav.BottomNavController
import app.util.MediaSaver
import app.util.PermissionRequester
import app.util.saveScaledBitmap
import app.activity.toMainActivity

import ballpark.photos.PhotoActionListener
import ballpark.photos.PhotoAdapter

import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.activity.MainActivity
import com.brivovex.mobile.android.ballpark.data.BallparkPhoto
import com.brivovex.mobile.android.ballpark.persistence.entity.checkin.CheckInRequest
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team
import com.brivovex.mobile.android.ballpark.utils.PermissionCode
import com.brivovex.mobile.android.ballpark.utils.PermissionRequester as PermissionCodeRequester

import auth.AccessTokenProvider
import tracking.EventTracker

/**
 * Acts as the grid's PhotoActionListener, so taps on the add tile and on existing photos come back
 * through onAddPhoto and onPhotoSelected.
 */
class CheckinEditFragment : Fragment(), PhotoActionListener {

    private val userPreferences by inject<UserPreferences>()

    private val bottomNavController: BottomNavController by inject()

    private val accessTokenProvider: AccessTokenProvider by inject()

    private val teamRepository: TeamRegistry by inject()

    /**
     * Used for the photo-count, add-photo and check-in events below.
     */
    val trackingProvider: EventTracker by inject()

    /**
     * Taken from the activity's nav host in onViewStateRestored; the buttons in both popups
     * navigate through it.
     */
    internal lateinit var navController: NavController

    /**
     * Inflated in onCreateView; every other member that touches views assumes it exists.
     */
    internal lateinit var binding: GameDetailBinding

    private lateinit var photoGridAdapter: PhotoAdapter
    /**
     * Points at either checkinTodayViewModel or checkinAlternateViewModel, chosen in
     * onViewStateRestored. Submitting, uploading and tracking all go through whichever one it
     * holds.
     */
    internal lateinit var checkInViewModel: BaseCheckInViewModel
    /**
     * Both view models are shared with the host activity, so their state outlives this fragment's
     * view.
     */
    val checkinTodayViewModel: TodayMatchupViewModel by sharedViewModel()
    private val checkinAlternateViewModel: GameCheckInViewModel by sharedViewModel()
    /**
     * Used for the media-permission request on API 33 and above; older devices use
     * permissionChecker instead.
     */
    private val permissionLauncher = PermissionRequester(this)


    /**
     * Holds the file: Uri of the image file made for the camera, not the content Uri the camera
     * writes to. It must be set by startCameraIntent before a camera result or a write-permission
     * grant reads it.
     */
    internal lateinit var cameraBitmapUri: Uri

    /**
     * Overwritten in onViewStateRestored. Bundle.getInt gives 0 when the key is missing, and the
     * value is null only when there are no arguments at all.
     */
    private var checkinType: Int? = CHECKIN_TODAY_TYPE

    // Runs the photo action that waited for its permission
    private val permissionChecker by lazy {
        // Built lazily, so the activity it is given is the one attached at first use.
        object : PermissionCodeRequester(activity, this@CheckinEditFragment) {
            override fun onPermissionGranted(permission: PermissionCode) {
                when (permission) {
                    PermissionCode.CAMERA -> captureImage()
                    // Only requested below API 33; newer devices ask for READ_MEDIA_* through
                    // permissionLauncher instead.
                    PermissionCode.READ_EXTERNAL_STORAGE -> pickImageFromGallery()
                    // Only requested for camera photos below API 29, after cameraBitmapUri has
                    // been set by startCameraIntent.
                    PermissionCode.WRITE_EXTERNAL_STORAGE -> MediaSaver.saveImageToGallery(cameraBitmapUri, context)
                    else -> Unit
                }
            }

            /**
             * Every denial shows the same popup, whichever permission was refused.
             */
            override fun onPermissionDenied(permission: PermissionCode) {
                showPopupWindow()
            }
        }
    }

    companion object {

        /**
         * Authority passed to FileProvider.getUriForFile; it has to match a provider declared for
         * the app, or that call throws IllegalArgumentException.
         */
        private const val FILE_PROVIDER = "com.brivovex.mobile.android.ballpark"
        /**
         * Request codes that onActivityResult uses to tell a camera result from a gallery result.
         */
        private const val REQUEST_CAMERA_IMAGE = 1003
        private const val REQUEST_GALLERY_IMAGE = 1004
        /**
         * Values expected in the "checkin_type" argument; only 2 selects the alternate view model.
         */
        private const val CHECKIN_TODAY_TYPE = 1
        private const val CHECKIN_ALTERNATE_TYPE = 2
    }

    /**
     * Shown when a permission is denied; its settings button closes the popup and opens the
     * location-settings dialog.
     */
    private fun showPopupWindow() {

        val inflater = this.layoutInflater
        val popupView = inflater.inflate(R.layout.layout_locate_me_popup, null)

        // 32dp side margin, converted with the screen's horizontal dpi
        val dpiAdjustedHeightPx =
            (32 * (Resources.getSystem().displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
        // Example: xdpi 320 gives 320/160 = 2, so the margin is 64 px, and a 1080 px wide screen
        // gives a 1016 px popup.
        val width = resources.displayMetrics.widthPixels - dpiAdjustedHeightPx

        // The last argument makes the popup focusable, so it takes key input while open.
        val popupWindow = PopupWindow(popupView, width, LinearLayout.LayoutParams.WRAP_CONTENT, true)

        popupWindow.animationStyle = R.style.PopupAnimation

        popupView.findViewById<AppCompatImageView>(R.id.location_close_button).apply {
            setOnClickListener { popupWindow.dismiss() }
        }

        popupView.findViewById<Button>(R.id.location_settings_button).apply {
            setOnClickListener {
                popupWindow.dismiss()
                navController.navigate(R.id.locationEnableSettingsDialog)
            }
        }
        // Needs the fragment's view as its parent, so it can only be shown while that view exists.
        // The y offset is twice the bottom bar height, e.g. a 56 px bar lifts the popup 112 px
        // from the bottom.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, bottomNavController.getBottomNavigationHeight() * 2)
    }

    /** Tells of the offers that the check-in unlocked; its button opens the unlocked offers. */
    internal fun showPopup() {
        val popup = DataBindingUtil.inflate<BubbleBinding>(layoutInflater, R.layout.checkin_offers_popup, null, false)
        // Spans the full width, unlike the margin-reduced width in showPopupWindow.
        val popupWindow = PopupWindow(popup.root, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
        popupWindow.animationStyle = R.style.PopupAnimation
        popup.titleText.setText(R.string.checkin_offers_unlocked)
        popup.actionButton.setText(R.string.checkin_offers_view)
        popup.actionButton.setOnClickListener {
            popupWindow.dismiss()
            navController.navigate(R.id.offerListFragment)
        }
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, bottomNavController.getBottomNavigationHeight() * 2)
    }

    private fun showImageChooser() {

        // The click listener is attached after show. It reads the dialog's checkedIn flag: false
        // leads to the gallery path, true to the camera path.
        val imageDialog: CheckinImageBottomSheetDialogFragment = CheckinImageBottomSheetDialogFragment.instance
        imageDialog.show(parentFragmentManager, "checkin_image_bottom_sheet_dialog_fragment")

        imageDialog.setClickListener {

            if (!imageDialog.checkedIn) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and above, both media permissions are requested. The grant
                    // callback opens the gallery, and the empty denial callback means a refusal
                    // here shows nothing.
                    permissionLauncher.requestPermissions(
                        arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                        ),
                        { pickImageFromGallery() },
                        {},
                    )
                } else {
                    // On a grant, permissionChecker's onPermissionGranted opens the gallery.
                    permissionChecker.requestPermission(PermissionCode.READ_EXTERNAL_STORAGE, userPreferences)
                }
            } else {
                permissionChecker.requestPermission(PermissionCode.CAMERA, userPreferences)
            }

        }
    }

    /**
     * Each watcher reveals a label on the first change to its field and never hides it again, even
     * if the field is later emptied. searchInput gets no watcher.
     */
    private fun setupTextWatchers() {

        binding.commentInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    binding.statusText.visibility = View.VISIBLE
                }
            },
        )

        binding.noteInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    binding.titleText.visibility = View.VISIBLE
                }
            },
        )

        binding.scoreInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    binding.subtitleText.visibility = View.VISIBLE
                }
            },
        )

    }

    private fun submitCheckIn() {

        // The layouts stay swapped while the request runs; CheckinResponseObserver swaps them back.
        binding.headerLayout.visibility = View.GONE
        binding.footerLayout.visibility = View.VISIBLE

        // Empty fields are passed on as empty strings; nothing is validated before the request is
        // built.
        val name = binding.searchInput.text.toString()
        val xid = binding.commentInput.text.toString()
        val note = binding.noteInput.text.toString()
        val score = binding.scoreInput.text.toString()

        // The session is cleared before the request is built and before the token is fetched.
        checkInViewModel.clearSession()
        val checkInRequest: CheckInRequest =
            checkInViewModel.buildCheckInRequest(name, xid, note, score, checkInViewModel.getScheduleId())

        // Runs in lifecycleScope, so the token fetch is cancelled if the fragment is destroyed
        // first.
        lifecycleScope.launch {
            accessTokenProvider.getAccessToken().onSuccess { token ->
                val accessToken = token.token
                // The access token is passed on as the photo upload's third argument.
                checkInViewModel.submitCheckIn(accessToken, checkInRequest)
                    .observe(this@CheckinEditFragment, CheckinResponseObserver(this@CheckinEditFragment, checkInRequest, accessToken))
            }.onFailure { e ->
                Timber.e(e, "access token unavailable for check-in")
                // Undoes the layout swap made at the top of this method, so the form can be
                // submitted again.
                binding.headerLayout.visibility = View.VISIBLE
                binding.footerLayout.visibility = View.GONE
                showError("Problem submitting check-in")
            }
        }
    }

    /**
     * Creates a file for the camera to write into. If createImageFile returns null, no camera is
     * launched and no error is shown.
     */
    private fun startCameraIntent(takePictureIntent: Intent, context: Context) {
        try {
            val photoFile: File? = BallparkPhoto.createImageFile(context)

            photoFile?.let {
                val photoURI: Uri? =
                    FileProvider.getUriForFile(context, FILE_PROVIDER, it)

                photoURI?.let { uri ->
                    cameraBitmapUri = Uri.fromFile(photoFile)

                    // EXTRA_OUTPUT tells the camera app to write the full image to this content
                    // Uri.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                }
                // This runs whenever the file exists, whether or not the Uri block above ran.
                startActivityForResult(takePictureIntent, REQUEST_CAMERA_IMAGE)
            }
        } catch (e: IllegalArgumentException) {
            // getUriForFile throws IllegalArgumentException when the file is outside the
            // provider's configured paths.
            showError("Problem accessing camera app to take picture")
        }


    }

    /**
     * The picked image comes back as data.data in onActivityResult under REQUEST_GALLERY_IMAGE.
     */
    internal fun pickImageFromGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, REQUEST_GALLERY_IMAGE)
    }

    internal fun captureImage() {

        // The camera starts only while the fragment has both an activity and a context; otherwise
        // nothing happens.
        activity?.let {
            context?.let { context ->
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                startCameraIntent(takePictureIntent, context)

            }
        }
    }


    internal fun trackPhotoAdded() {
        // Subtracts one for the add-photo tile put in the grid in onCreateView. With 4 items, 3 is
        // reported; with only the tile, nothing is tracked.
        if (photoGridAdapter.itemCount - 1 > 0) {
            val props = HashMap<String, String>()
            props[getString(R.string.track_key_checkin_photos)] =
                (photoGridAdapter.itemCount - 1).toString()
            Timber.d("track photos added: %d", photoGridAdapter.itemCount - 1)
            trackingProvider.trackAction(getString(R.string.track_action_photo_added), props)

        }
    }

    internal fun trackCheckIn() {

        val props = HashMap<String, String>()
        // Looks up the team by the active view model's team id and reports its club code.
        val team: Team = teamRepository.getTeamById(checkInViewModel.getTeamId())

        // Only type 1 reports the matchup state. Every other value, including 0 or null from
        // missing arguments, reports the other state.
        val checkInSourceType =
            if (checkinType == CHECKIN_TODAY_TYPE) getString(R.string.analytics_state_checkinFromMatchup) else
                getString(
                    R.string.analytics_state_checkinToStop,
                )

        val teamCode = getString(R.string.track_key_team_traffic)
        props[teamCode] = team.getClubCode()
        val matchupName = getString(R.string.track_key_checkin_matchup)
        props[matchupName] = checkInViewModel.trackingMatchup
        val matchupDateTime = getString(R.string.track_key_checkin_tickets)
        props[matchupDateTime] = checkInViewModel.getDisplayMode().toString()
        trackingProvider.trackState(checkInSourceType, props)
    }

    override fun onAddPhoto() {
        // When the adapter refuses more photos, a toast appears instead of the chooser.
        if (photoGridAdapter.canAddPhoto()) {
            showImageChooser()
        } else Toast.makeText(context, R.string.max_photos, Toast.LENGTH_LONG).show()
    }

    internal fun uploadPhoto(photoPath: String?) {
        // Hands the grid's current photo list to whichever view model is active.
        checkInViewModel.uploadPhotos(photoGridAdapter.photos, context, photoPath)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        var photo: BallparkPhoto? = null
        // A gallery result needs data for its Uri. A cancelled result for either code leaves photo
        // null, so nothing is added.
        if (requestCode == REQUEST_GALLERY_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            photo = BallparkPhoto(data.data)
        } else if (requestCode == REQUEST_CAMERA_IMAGE && resultCode == Activity.RESULT_OK) {
            // The "data" extra is the camera's optional thumbnail bitmap. With EXTRA_OUTPUT set it
            // may be absent, in which case the photo is built from the file Uri alone.
            val imageBitmap = data?.extras?.get("data")
            photo = if (imageBitmap != null) {
                BallparkPhoto(cameraBitmapUri, imageBitmap as Bitmap)
            } else {
                BallparkPhoto(cameraBitmapUri)
            }
            context?.let { saveScaledBitmap(it, cameraBitmapUri) }

            val version = Build.VERSION.SDK_INT
            // From API 29 (Android 10) the image is saved to the gallery directly. Older versions
            // first ask for write permission, and the grant callback does the save.
            if (version >= 29) {
                MediaSaver.saveImageToGallery(cameraBitmapUri, context)
            } else {
                permissionChecker.requestPermission(PermissionCode.WRITE_EXTERNAL_STORAGE, userPreferences)
            }

        }

        // Every added photo is counted as one add-photo event.
        photo?.apply {
            photoGridAdapter.addPhoto(this)
            Timber.d("track add photo")
            trackingProvider.trackAction(getString(R.string.track_action_add_photo), null)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.checkin_menu, menu)
        // Only called because onCreateView enables setHasOptionsMenu.
        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setHasOptionsMenu(true)
        binding = DataBindingUtil.inflate(inflater, R.layout.checkin_edit_fragment, container, false)

        photoGridAdapter = PhotoAdapter()
        photoGridAdapter.setOnPhotoActionListener(this)
        binding.recyclerView.adapter = photoGridAdapter
        // Four columns; the add-photo tile is added first, so it sits in the first cell.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)

        val blankPhoto = BallparkPhoto(R.drawable.ic_add_photo_circle_green)
        photoGridAdapter.addPhoto(blankPhoto)

        setupTextWatchers()

        return binding.root
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // When the host is not MainActivity, nothing happens and false is returned. Otherwise true
        // is returned for every item.
        val mainActivity =
            (activity as? MainActivity)
        mainActivity?.let {
            // A local controller looked up from the nav host; it shadows the navController field.
            val navController =
                Navigation.findNavController(mainActivity, R.id.nav_host_fragment)
            if (item.itemId == R.id.action_checkin) {
                // Clears the close icon set in onStart.
                submitCheckIn()
            } else {
                // Any item other than check-in calls popBackStack on the controller and clears the close icon
                // set in onStart.
                navController.popBackStack()
                activity?.toMainActivity()?.uiHelper?.setNavigationIcon(null)
            }

            return true
        }

        return false
    }

    override fun onPause() {
        (activity as? MainActivity)?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val mainActivity = activity as MainActivity?
        if (mainActivity != null) {
            // Resize mode shrinks the window for the keyboard, keeping the form fields reachable.
            mainActivity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

    }

    override fun onStart() {
        super.onStart()
        activity?.toMainActivity()?.let {
            // The close icon stays until the non-check-in menu branch clears it.
            it.uiHelper.setNavigationIcon(ContextCompat.getDrawable(it, R.drawable.ic_close_x_pink))
        }

    }

    /**
     * Fragments get this call on every view creation, even with no saved state, so the lateinit
     * fields are set each time. If toMainActivity gives null, none of them are set.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val activity = activity?.toMainActivity()
        activity?.let {

            navController = Navigation.findNavController(it, R.id.nav_host_fragment)

            checkinType = arguments?.getInt("checkin_type")

            checkInViewModel = checkinTodayViewModel
            if (checkinType == CHECKIN_ALTERNATE_TYPE) {
                // Only type 2 selects the alternate view model; any other value, 0 included, keeps
                // the today one.
                checkInViewModel = checkinAlternateViewModel
            }

            // Fills the matchup card from the view model just chosen, so it must run after that
            // choice.
            binding.matchupBinding.setViewState(checkInViewModel.getCard())
            it.uiHelper.setToolbarTitle(it.resources.getString(R.string.checkin))
        }

    }

    override fun onPhotoSelected(photo: BallparkPhoto) {
        // Tapping a photo in the grid removes it from the grid.
        photoGridAdapter.removePhoto(photo)
    }


    fun showError(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

}
