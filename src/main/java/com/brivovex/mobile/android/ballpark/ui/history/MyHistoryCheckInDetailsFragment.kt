/*
 * Shows the details of one check-in event and lets the user attach photos to it, share it, delete
 * it or open the game page. The activity-scoped MyHistoryViewModel supplies a LiveData keyed by
 * navArgs.eventId, and each emission goes through renderState. renderState binds the view state,
 * loads the team logos and tints, and re-registers the click, scroll and layout listeners. Adding
 * a photo runs from the selection dialog, through a permission request, to the camera or gallery,
 * then back through onActivityResult to viewModel.sharePhoto. binding is only usable after
 * onCreateView, and cameraBitmapUri must be set by openCamera before a camera result can be
 * handled.
 */
package com.brivovex.mobile.android.ballpark.ui.history

import app.analytics.GameTitleFormatter
import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.bottomnav.BottomNavController
import com.brivovex.mobile.android.ballpark.BuildConfig
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.data.BallparkPhoto
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team
import com.brivovex.mobile.android.ballpark.utils.PermissionCode
import com.brivovex.mobile.android.ballpark.viewmodel.MyHistoryViewModel
import com.brivovex.mobile.android.ballpark.viewstate.MyHistoryCheckInDetailsViewState
import com.bumptech.glide.Glide
import com.onesignal.OneSignal
import config.RemoteConfigProvider
import app.databinding.ViewStateBinding
import app.activity.toMainActivity
import app.history.MyHistoryCheckInDetailsFragmentArgs
import app.history.SelectionListener
import appinfo.AppInfoKey
import logging.Logger
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.prefs.UserPreferences
import app.ballpark.media.TeamRegistry
import tracking.EventTracker
import app.util.MediaSaver
import app.util.PermissionRequester
import app.util.TeamImageHelper
import app.util.saveScaledBitmap
import app.history.viewstate.ValueHolder
import androidx.core.widget.ImageViewCompat

/**
 * Fragment to represent details for a check-in event
 */
class MyHistoryCheckInDetailsFragment : Fragment(), ValueHolder<MyHistoryCheckInDetailsViewState> {

    /**
     * Empty until renderState formats the game title, then reused in the tracking strings for the
     * game-details tap and the web view.
     */
    private var matchupTitle = ""
    private val navArgs: MyHistoryCheckInDetailsFragmentArgs by navArgs()
    /**
     * Assigned in onCreateView, so getValue and every listener throw
     * UninitializedPropertyAccessException if they run before the view is created.
     */
    private lateinit var binding: ViewStateBinding
    /**
     * Scoped to the activity, so the check-in details it holds outlive this fragment, which is why
     * the back, home and several click paths call resetCheckInDetails.
     */
    private val viewModel: MyHistoryViewModel by activityViewModel()
    /**
     * Set only in openCamera, and only when FileProvider returns a URI. onActivityResult checks
     * isInitialized before using it.
     */
    lateinit var cameraBitmapUri: Uri
    private val permissionRequester = PermissionRequester(this)
    private val userPreferences: UserPreferences by inject()
    private val teamRegistry: TeamRegistry by inject()
    private val bottomNavController: BottomNavController by inject()
    private val teamImageHelper: TeamImageHelper by inject()
    private val remoteConfigProvider: RemoteConfigProvider by inject()
    private val trackingProvider: EventTracker by inject()
    /**
     * Lazy so that activity is read at first use, after the fragment is attached, rather than at
     * construction, when it is still null.
     */
    private val permissionHandler by lazy {
        FragmentPermissionHandler(this, activity)
    }

    /**
     * @return the [MyHistoryCheckInDetailsViewState] for this Fragment
     */
    override fun getValue() = binding.viewState

    /**
     * The request codes match the ones passed by openGalleryPicker (1004) and openCamera (1003),
     * and only RESULT_OK is handled. The gallery path needs data because the chosen URIs arrive in
     * it. The camera path does not, since the image is written to EXTRA_OUTPUT and data may be
     * null.
     */
    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK && data != null) {
            handleGalleryResult(data)
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK && ::cameraBitmapUri.isInitialized) {
            handleCameraResult(data)
        }
    }

    /**
     * The item is added without an id, so onOptionsItemSelected recognises it by comparing its
     * title with the same string resource.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.add(getString(R.string.event_details_action_detailed_game_info_button_text))
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewStateBinding.inflate(inflater)
        // Observing with viewLifecycleOwner ties the observer to the view's lifetime, and null
        // emissions are skipped.
        viewModel.getCheckInDetails(navArgs.eventId).observe(viewLifecycleOwner, Observer {
            (it)?.run {
                renderState(it)
            }
        })
        setHasOptionsMenu(true)
        // Bound to the view lifecycle so the callback goes away with the view. It resets this
        // event's details in the view model before popping the back stack.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.resetCheckInDetails(navArgs.eventId)
                    findNavController().popBackStack()
                }
            })
        // Tags the user in OneSignal with this screen's name and the MYHISTORYDETAILS view value.
        OneSignal.sendTag(
            getString(R.string.screen_checkin_event_details),
            AppInfoKey.MYHISTORYDETAILS.view
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Removes the same listener instances that setupListeners added, so they stop calling into
        // the binding once the view is gone.
        binding.scrollContainer.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroyView()
    }

    @Override
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both checks fall through to super, so the result is always the default handling, even
        // after navigating.
        if (item.title?.toString() ==
            getString(R.string.event_details_action_detailed_game_info_button_text)
        ) {
            val directions: NavDirections =
                MyHistoryCheckInDetailsFragmentDirections.toCheckInEdit(navArgs.eventId)
            findNavController().navigate(directions)
        }

        // The Up button resets this event's details like the back callback does, but leaves the
        // navigation itself to super.
        if (item.itemId == android.R.id.home) {
            viewModel.resetCheckInDetails(navArgs.eventId)
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds the game page address from eventId for openWebView.
     */
    private fun MyHistoryCheckInDetailsViewState.getGameUrl() =
        "https://www.gameday-scores.example/gameday/$eventId"

    /**
     * EXTRA_ALLOW_MULTIPLE lets the picker return several images in clipData or one in data, and
     * handleGalleryResult handles both forms.
     */
    private fun openGalleryPicker() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startActivityForResult(intent, 1004)
    }

    /** Reloads the check-ins once read access to the photos is granted, so their photos show. */
    fun reloadCheckIns() {
        viewModel.refreshCheckIns()
    }

    /**
     * Creates a file through BallparkPhoto.createBitmapFile and does nothing if that returns null.
     * The content URI from FileProvider, using the application id as authority, is given to the
     * camera as EXTRA_OUTPUT. The file URI is kept in cameraBitmapUri for handleCameraResult. If
     * FileProvider returns null, the camera still launches without EXTRA_OUTPUT. A missing camera
     * app is caught and only logged.
     */
    fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The package manager is not queried here; it only serves as a non-null check that an
        // activity is attached.
        val takePictureIntentActivity = activity?.packageManager
        takePictureIntentActivity?.let {
            context?.let { safeContext ->
                val file = BallparkPhoto.createBitmapFile(safeContext)
                file?.run {
                    val uri = FileProvider.getUriForFile(
                        safeContext,
                        BuildConfig.APPLICATION_ID,
                        this
                    )
                    if (uri != null) {
                        cameraBitmapUri = Uri.fromFile(file)
                        // Provide file system URI to save full image
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    }
                    try {
                        startActivityForResult(intent, 1003)
                    } catch (e: ActivityNotFoundException) {
                        Logger.e(e, "error requesting camera")
                    }
                }
            }
        }
    }

    /**
     * The camera choice goes through FragmentPermissionHandler with PermissionCode.CAMERA. For the
     * gallery on API 33 and up, READ_MEDIA_IMAGES and READ_MEDIA_VIDEO are requested, the picker
     * opens on grant and nothing happens on denial. Older versions go through the handler with
     * READ_EXTERNAL_STORAGE instead.
     */
    private fun showPhotoSelectionDialog() {
        val onPhotoTypeSelected = object : SelectionListener {
            override fun onSelected(type: ImageSource) {
                when (type) {
                    ImageSource.CAMERA -> {
                        permissionHandler.requestPermission(PermissionCode.CAMERA, userPreferences)
                    }
                    ImageSource.GALLERY -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            permissionRequester.requestPermissions(
                                arrayOf(
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO
                                ),
                                { openGalleryPicker() },
                                {}
                            )
                        } else {
                            permissionHandler.requestPermission(
                                PermissionCode.READ_EXTERNAL_STORAGE,
                                userPreferences
                            )
                        }
                    }
                }
            }
        }

        val dialog = ImageBottomSheetDialogFragment().apply { listener = onPhotoTypeSelected }
        // Shown only while the fragment is added, because parentFragmentManager throws when it is
        // not attached.
        if (isAdded) {
            dialog.show(this.parentFragmentManager, "photo_selection_dialog")
        }
    }

    /**
     * Slides firstActionButton in or out as checkInTimeText enters or leaves the scroll
     * container's visible area. The first call only records the current visibility, without
     * animating. For example, if visible is false and a scroll brings the text into view,
     * getLocalVisibleRect returns true, so the button slides in and visible becomes true. Nothing
     * runs while the button is not VISIBLE or the fragment has no context.
     */
    private val onScrollChanged = {
        if (binding.firstActionButton.visibility == View.VISIBLE && context != null) {
            val scrollBounds = Rect()
            binding.scrollContainer.getHitRect(scrollBounds)

            if (visible == null) {
                visible = binding.checkInTimeText.getLocalVisibleRect(scrollBounds)
            }

            if (binding.checkInTimeText.getLocalVisibleRect(scrollBounds) != visible) {
                if (binding.checkInTimeText.getLocalVisibleRect(scrollBounds)) {
                    val anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom)
                    binding.firstActionButton.startAnimation(anim)
                } else if (!binding.checkInTimeText.getLocalVisibleRect(scrollBounds)) {
                    val anim =
                        AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom)
                    binding.firstActionButton.startAnimation(anim)
                }
                visible = binding.checkInTimeText.getLocalVisibleRect(scrollBounds)
            }
        }
    }

    /**
     * Null until the first scroll event, which lets onScrollChanged tell "not yet measured" apart
     * from "hidden".
     */
    private var visible: Boolean? = null

    /**
     * Kept as a field so that setupListeners and onDestroyView remove this exact instance.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { onScrollChanged() }

    /**
     * Only the positive button deletes the event, through viewModel.deleteEvent. Cancel, or
     * tapping outside the dialog, just closes it.
     */
    private fun showDeleteDialog() {
        context?.let {
            val dialogBuilder = AlertDialog.Builder(
                it
            )
            dialogBuilder.setMessage(getString(R.string.checkin_dialog_delete_message))
                .setCancelable(true)
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }
                .setPositiveButton(R.string.delete) { _, _ ->
                    viewModel.deleteEvent(navArgs.eventId)
                }
            val alert = dialogBuilder.create()
            alert.show()
        }
    }

    /**
     * Uses the "data" extra as a Bitmap when the camera returns one, and otherwise builds the
     * photo from the URI alone. The image at cameraBitmapUri is then saved scaled. On API 29 and
     * up it is copied to the gallery through MediaSaver; older versions request
     * WRITE_EXTERNAL_STORAGE instead. The photo is shared to the event in every case, whatever
     * that permission request returns.
     */
    private fun handleCameraResult(data: Intent?) {
        val bitmap = data?.extras?.get("data")
        val photo: BallparkPhoto
        if (bitmap != null) {
            photo = BallparkPhoto(cameraBitmapUri, bitmap as Bitmap)
        } else {
            photo = BallparkPhoto(cameraBitmapUri)
        }

        context?.let { saveScaledBitmap(it, cameraBitmapUri) }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaSaver.saveImageToGallery(cameraBitmapUri, context)
        } else {
            permissionHandler.requestPermission(PermissionCode.WRITE_EXTERNAL_STORAGE, userPreferences)
        }

        context?.let { viewModel.sharePhoto(navArgs.eventId, photo, it) }
    }

    /**
     * With multiple selection, each clipData item becomes its own BallparkPhoto and its own
     * sharePhoto call. With a single pick the URI is in data.data, and a null URI adds nothing.
     */
    private fun handleGalleryResult(data: Intent) {
        if (data.clipData != null) {
            val clipData = data.clipData!!
            for (i in 0 until clipData.itemCount) {
                context?.let {
                    val photo = BallparkPhoto(clipData.getItemAt(i).uri)
                    viewModel.sharePhoto(
                        navArgs.eventId,
                        photo,
                        it
                    )
                }
            }
        } else {
            data.data?.let { uri ->
                context?.let {
                    val photo = BallparkPhoto(uri)
                    viewModel.sharePhoto(
                        navArgs.eventId,
                        photo,
                        it
                    )
                }
            }
        }
    }

    /**
     * Navigates through the activity's nav host to ballparkWebView, passing the URL, the title and
     * a tracking state that embeds matchupTitle.
     */
    private fun openWebView(url: String, title: String) {
        activity?.let {
            Navigation.findNavController(it, R.id.nav_host_fragment).apply {
                val bundle = Bundle()
                bundle.putString("ballpark_webview_url_key", url)
                bundle.putString("ballpark_webview_title_key", title)
                bundle.putString("ballpark_webview_track_state_key", getString(R.string.track_viewed_game_details_title, matchupTitle))
                navigate(R.id.ballparkWebView, bundle)
            }
        }
    }

    /**
     * Sets the button's alpha to 0 when its bottom edge on screen lies below the top of
     * checkInTimeText, and to 1 otherwise. last() is the y coordinate of the x,y pair. For
     * example, a button at y 1500 with height 120 reaches 1620; against text at y 1600 that gives
     * alpha 0.
     */
    private val onGlobalLayout: () -> Unit = {
        val viewLocation = IntArray(2)
        binding.firstActionButton.getLocationOnScreen(viewLocation)
        val layoutLocation = IntArray(2)
        binding.checkInTimeText.getLocationOnScreen(layoutLocation)

        val distanceFromTop = viewLocation.last() + binding.firstActionButton.height
        binding.firstActionButton.alpha = if (distanceFromTop > layoutLocation.last()) {
            0f
        } else {
            1f
        }
    }

    /**
     * Kept as a field so the same instance can be removed before it is re-added and again on view
     * destruction.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayout() }

    /**
     * Runs on every emission. When shouldDismiss is set it pops the back stack, but it still
     * finishes binding this state. Both teams are looked up by their id strings and used for the
     * tints, logos and game title.
     */
    private fun renderState(viewState: MyHistoryCheckInDetailsViewState) {
        val awayTeamDivider = binding.toolbarInclude.leftIcon
        val homeTeamDivider = binding.toolbarInclude.rightIcon

        val awayTeam = teamRegistry.findAnyTeamById(viewState.awayTeamIdString)
        val homeTeam = teamRegistry.findAnyTeamById(viewState.homeTeamIdString)
        if (viewState.shouldDismiss) {
            findNavController().popBackStack()
        }
        bottomNavController.setBottomNavigationVisible(true)
        binding.setViewState(viewState)
        binding.toolbarInclude.setViewState(viewState.myHistoryMainLayoutViewState)
        binding.headerText.text = viewState.venueLocation

        // The layout manager is replaced on each render. The adapter is created once and then only
        // receives new photo view states.
        binding.itemsList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (binding.itemsList.adapter as? ImageGridAdapter)?.let {
            it.submitViewStates(viewState.myHistoryPhotoViewStates)
        } ?: run {
            binding.itemsList.adapter = ImageGridAdapter(
                navArgs.eventId,
                viewState.myHistoryPhotoViewStates
            )
        }
        // Applies the button alpha right away when uploads are hidden, instead of waiting for the
        // next global layout pass.
        if (viewState.uploadState == MyHistoryCheckInDetailsViewState.UploadState.HIDDEN) {
            onGlobalLayout.invoke()
        }

        ImageViewCompat.setImageTintList(awayTeamDivider, ColorStateList.valueOf(awayTeam.teamPrimaryColor))
        ImageViewCompat.setImageTintList(homeTeamDivider, ColorStateList.valueOf(homeTeam.teamPrimaryColor))
        // Listeners are re-registered on every render, so the click handlers capture the latest
        // viewState.
        setupListeners(viewState)

        loadTeamLogos(viewState, awayTeam, homeTeam)
        applySeatInfoAccessibility(viewState)

        val title = activity?.toMainActivity()?.uiHelper

        title?.setToolbarTitle(viewState.formattedCheckInDateLong)

        // Formats the game title from both club codes and the check-in time. It sets matchupTitle
        // before tracking the screen view, so later taps reuse the same title.
        activity?.applicationContext?.let {
            val gameTitle =
                GameTitleFormatter.formatGameTitle(
                    it, awayTeam.getClubCode(), homeTeam.getClubCode(),
                    DateTime(viewState.checkInTime)
                )
            matchupTitle = gameTitle
            trackingProvider.trackState(getString(R.string.screen_checkin_event_details_view_title, gameTitle), null)
        }

        // When remote config turns photo upload off, both add-photo entry points are hidden.
        // onScrollChanged then does nothing, because the button is no longer VISIBLE.
        if (!remoteConfigProvider.profileSettings.isHistoryPhotoUploadEnabled) {
            binding.firstActionButton.visibility = View.GONE
            binding.checkInTimeText.visibility = View.GONE
        }
    }

    /**
     * For non-historic events, resource ids and SVG logo URLs are written into the toolbar's
     * nested view state. For historic events, Glide loads the PNG logo URLs directly into the
     * toolbar images with center crop.
     */
    private fun loadTeamLogos(viewState: MyHistoryCheckInDetailsViewState, awayTeam: Team, homeTeam: Team) {
        val awayTeamLogo = binding.toolbarInclude.logoImage
        val homeTeamLogo = binding.toolbarInclude.iconImage

        if (!viewState.isHistoric) {
            // load the team logos from resources
            viewState.myHistoryMainLayoutViewState.awayTeamLogoResourceId = teamImageHelper.getTeamIconResId(awayTeam, true)
            viewState.myHistoryMainLayoutViewState.homeTeamLogoResourceId = teamImageHelper.getTeamIconResId(homeTeam, true)

            // load url paths to load team logo instead of resource integers
            viewState.myHistoryMainLayoutViewState.awayTeamLogoUrl = teamImageHelper.getSvgDarkLogo(awayTeam, true)
            viewState.myHistoryMainLayoutViewState.homeTeamLogoUrl = teamImageHelper.getSvgDarkLogo(homeTeam, true)
        } else {
            // load png logo urls
            Glide.with(awayTeamLogo).load(viewState.awayTeamLogoPngUrl).centerCrop().into(awayTeamLogo)
            Glide.with(homeTeamLogo).load(viewState.homeTeamLogoPngUrl).centerCrop().into(homeTeamLogo)
        }
    }

    /**
     * Each listener is removed before it is added, so repeated renders never stack duplicate
     * scroll or layout listeners.
     */
    private fun setupListeners(viewState: MyHistoryCheckInDetailsViewState) {
        binding.scrollContainer.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        binding.scrollContainer.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
        // Tracks the tap with matchupTitle, then opens the game page titled "away @ home".
        binding.secondActionButton.setOnClickListener {
            trackingProvider.trackAction(getString(R.string.track_action_tap_detailed_game_info, matchupTitle), null)
            openWebView(viewState.getGameUrl(), "${viewState.awayName} @ ${viewState.homeName}")
        }

        binding.checkInTimeText.setOnClickListener {
            showPhotoSelectionDialog()
            trackingProvider.trackAction(getString(R.string.track_action_history_add_photo), null)
        }

        binding.firstActionButton.setOnClickListener {
            showPhotoSelectionDialog()
            trackingProvider.trackAction(getString(R.string.track_action_history_add_photo), null)
        }

        // The edit button, the details text and the action layout all only reset this event's
        // details in the view model.
        binding.editButton.setOnClickListener {
            viewModel.resetCheckInDetails(navArgs.eventId)
        }

        binding.detailsText.setOnClickListener {
            viewModel.resetCheckInDetails(navArgs.eventId)
        }

        binding.actionLayout.setOnClickListener {
            viewModel.resetCheckInDetails(navArgs.eventId)
        }

        binding.deleteButton.setOnClickListener {
            showDeleteDialog()
        }

        // Sharing the event needs a context, so the tap is ignored while the fragment is detached.
        binding.submitButton.setOnClickListener {
            context?.let { ctx ->
                viewModel.shareEvent(navArgs.eventId, ctx)
            }
        }

        binding.contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Builds the footer's content description by joining each label and value for the section, row
     * and seat, skipping blank values; no separators are added between entries. For example,
     * section "112", a blank row and seat "7" give the section label, then "112", then the seat
     * label, then "7". If the seat layout is not shown, the existing description is left
     * unchanged.
     */
    private fun applySeatInfoAccessibility(viewState: MyHistoryCheckInDetailsViewState) {
        if (viewState.getShowSeatInfoLayout()) {
            binding.footerLayout.contentDescription = StringBuilder().apply {
                if (!viewState.section.isNullOrBlank()) {
                    append(getString(R.string.section) + viewState.section)
                }
                if (!viewState.row.isNullOrBlank()) {
                    append(getString(R.string.row) + viewState.row)
                }
                if (!viewState.seat.isNullOrBlank()) {
                    append(getString(R.string.seat) + viewState.seat)
                }
            }.toString()
        }
    }
}
