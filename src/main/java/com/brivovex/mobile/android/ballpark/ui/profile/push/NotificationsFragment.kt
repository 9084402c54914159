/*
 * Shows the push-notification settings screen, made of a master toggle and a list of channels.
 * onCreateView builds the binding, and onViewStateRestored injects dependencies, gets the view
 * model, sets the page title and starts observing the channel list. Each onResume then pushes the
 * OS-enabled flag and the current channels into the view model and binds the toggle again. This
 * order matters because pushNotificationsViewModel is lateinit and is assigned only in
 * bindViewModel. Toggle presses are tracked, push is switched directly only below API 26, and OS
 * permission changes are sent to analytics.
 */
package com.brivovex.mobile.android.ballpark.ui.profile.push

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import user.SessionHelper
import user.UserManager
import com.brivovex.mobile.android.ballpark.BallparkApplication
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.viewmodel.NotificationsViewState
import di.NotificationsComponent
import bindings.NotificationsBinding
import viewmodels.PushNotificationsViewModel
import javax.inject.Inject
import adapters.NotificationChannelAdapter
import n3.f_2
import analytics.Analytics
import utils.ActivityUtils
import sl.u2_2
import sl.w1_2
import sl.y1_2
import t3.f0_2
import u2.l_2

/**
 * The notifications section allows users to manage push behaviour
 */
class NotificationsFragment : Fragment(), w1_2 {

    @Inject
    lateinit var viewModelFactory: f0_2.d_2
    @Inject
    lateinit var analyticsComponent: UserManager
    lateinit var notificationsComponent: NotificationsComponent
    @Inject
    lateinit var analyticsTracker: SessionHelper
    lateinit var pushNotificationsViewModel: PushNotificationsViewModel
    lateinit var binding: NotificationsBinding
    /**
     * Stays null until the first view state arrives, then points at the bound list.
     */
    var notificationRecyclerView: RecyclerView? = null
    lateinit var viewAdapter: NotificationChannelAdapter
    lateinit var viewManager: RecyclerView.LayoutManager

    /**
     * The isPressed check skips checked-state changes that code makes outside a touch, so only
     * real user taps mark, track and sync. Calling this again replaces the previous listener.
     */
    fun bindToggleListener() {
        binding.pushToggle.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                (activity?.application as? BallparkApplication)?.markPushChanged()
                trackNotificationsClick()
                syncPushPreference(isChecked)
            }
        }
    }

    fun trackNotificationsClick() {
        Analytics.getInstance().trackAction(getString(R.string.track_action_push_notifications_click), null)
        Analytics.getInstance().trackState(getString(R.string.track_state_push_notifications_modal), null)
    }

    /**
     * Requires an attached context, because the cast at the next step cannot accept null. On API
     * 26 and above the system's own channel list is passed in; older versions ask the view model
     * to refresh instead.
     */
    fun setChannelState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            pushNotificationsViewModel.updateChannels(notificationManager.notificationChannels)
        } else {
            pushNotificationsViewModel.refreshChannels()
        }
    }

    /**
     * Runs on every resume, so changes made in system settings while the screen was away show up
     * when it returns.
     */
    fun initializeNotificationsScreen() {
        pushNotificationsViewModel.setOsEnabled(isOsNotificationsEnabled)
        setChannelState()
        bindToggleListener()
    }

    /**
     * Null whenever the fragment has no context.
     */
    val isOsNotificationsEnabled: Boolean?
        get() = context?.let { l_2.d(it).a() }

    /**
     * On API 26 and above a toggle press changes nothing here. For example, on API 24 isChecked
     * true calls enablePush.
     */
    fun syncPushPreference(isChecked: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (isChecked) {
                pushNotificationsViewModel.enablePush()
            } else {
                pushNotificationsViewModel.disablePush()
            }
        }
    }

    /**
     * The binding has to exist before bindViewModel and observeViewState touch it.
     */
    fun setupBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = f_2.h(inflater, R.layout.notifications_fragment, container, false)
        //provide the lifecycle owner reference for the binding
        binding.lifecycleOwner = viewLifecycleOwner
    }

    /**
     * If there is no activity or no main activity is found, nothing is injected and the view model
     * stays uninitialized.
     */
    fun bindViewModel() {
        activity?.let { activity ->
            val mainActivity = ActivityUtils.findMainActivity(activity)
            mainActivity?.let {
                val notificationsComponent = ActivityUtils.getAppComponent(it).notificationsComponent
                notificationsComponent.inject(this)
                pushNotificationsViewModel = f0_2(it, it.viewModelFactory).a(PushNotificationsViewModel::class.java)

                binding.viewModel = pushNotificationsViewModel
                pushNotificationsViewModel.let {
                    val uiHelper = mainActivity.uiHelper
                    uiHelper.setTitle(mainActivity.resources.getString(pushNotificationsViewModel.pageTitle))
                }
            }
        }
    }

    /**
     * Each emission creates a new adapter from the channel list and attaches it, while the same
     * LinearLayoutManager instance is reused.
     */
    fun observeViewState() {
        viewManager = LinearLayoutManager(context)
        pushNotificationsViewModel.viewState.i(viewLifecycleOwner) { viewState: NotificationsViewState ->
            viewAdapter = NotificationChannelAdapter(viewState.notificationChannels.channels, context)
            binding.adapter = viewAdapter
            val recyclerView = binding.notificationRecyclerView
            recyclerView.apply {
                layoutManager = viewManager
                adapter = viewAdapter
            }
            notificationRecyclerView = recyclerView
        }
    }

    fun trackProfileNotifications() {
        Analytics.getInstance().trackState(getString(R.string.track_state_profile_notifications), null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        trackProfileNotifications()
        setupBinding(inflater, container)
        u2_2.z(this)
        return binding.root
    }

    /**
     * The isInitialized check prevents an exception when bindViewModel never assigned the view
     * model.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && ::pushNotificationsViewModel.isInitialized) {
            pushNotificationsViewModel.refreshChannels()
        }
    }

    /**
     * Null changes are ignored. Otherwise an on or off label is formatted into the allow-toggle
     * event string.
     */
    override fun onOSPermissionChanged(stateChanges: y1_2?) {
        stateChanges?.let {
            val toState = if (it.a().a()) {
                getString(R.string.track_action_push_state_on)
            } else {
                getString(R.string.track_action_push_state_off)
            }
            Analytics.getInstance().trackEvent(getString(R.string.track_action_push_notifications_allow_toggle, toState))
        }
    }

    override fun onResume() {
        super.onResume()
        initializeNotificationsScreen()
    }

    /**
     * bindViewModel has to run before observeViewState, which reads the view model it assigns.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        bindViewModel()
        observeViewState()
    }
}
