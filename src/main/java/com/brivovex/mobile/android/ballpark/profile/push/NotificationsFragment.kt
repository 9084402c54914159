package com.brivovex.mobile.android.ballpark.profile.push

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.toMainActivity
import app.databinding.SwitchListBinding
import app.notifications.channels.ChannelNotificationAdapter
import app.viewmodel.NotificationsViewModel
import c4.d_2
import com.brivovex.mobile.android.ballpark.BallparkApplication
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.viewmodel.NotificationsViewState
import com.onesignal.v0_2
import cr.l0_2
import cr.n0_2
import d00.a_2
import g3.y_2
import m4.x_2
import tracking.EventTracker

class NotificationsFragment : Fragment(), l0_2 {

    // Both dependencies are resolved lazily from the dependency container.
    private val viewModel: NotificationsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a_2.a(this).e(NotificationsViewModel::class, null, null)
    }
    private val trackingProvider: EventTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a_2.a(this).e(EventTracker::class, null, null)
    }
    private lateinit var binding: SwitchListBinding
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: ChannelNotificationAdapter
    private var recyclerView: RecyclerView? = null

    private fun bindToggleListener() {
        binding.toggleSwitch.setOnCheckedChangeListener { button, isChecked ->
            if (button.isPressed) {
                (activity?.application as? BallparkApplication)?.openNotificationSettings()
                trackingProvider.trackAction(getString(R.string.ball_profile_push_subscribe_settings_label), null)
                trackingProvider.trackState(getString(R.string.ball_profile_push_subscribe_state_name), null)
            }
        }
    }

    private fun loadNotificationChannels() {
        // Throws if the fragment is detached, because a null context fails the non-null cast.
        val manager: NotificationManager =
            context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        viewModel.onChannelsLoaded(manager.notificationChannels)
    }

    /**
     * Null when detached; refreshSubscription then receives null.
     */
    private fun areNotificationsEnabled() = context?.let { y_2.d(it).a() }

    private fun setupToolbar() {
        activity?.let {
            // Without a main activity, toggleItem stays unbound and the title unchanged.
            val mainActivity = it.toMainActivity() ?: return

            binding.toggleItem = viewModel

            mainActivity.uiHelper.setToolbarTitle(
                mainActivity.resources.getString(viewModel.getPageTitle())
            )
        }
    }

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = d_2.h(inflater, R.layout.switch_list, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
    }

    private fun setupRecyclerView() {

        viewManager = LinearLayoutManager(context)

        // Observed with the view's lifecycle, so the observer goes away with the view.
        viewModel.landingViewState.j(viewLifecycleOwner, object : x_2<NotificationsViewState> {
            override fun onChanged(viewState: NotificationsViewState) {

                // Each emission builds a new adapter over the view state's own channel list, not a
                // copy.
                viewAdapter = ChannelNotificationAdapter(viewState.notificationChannels.channels, context, trackingProvider)
                binding.switchState = viewAdapter

                recyclerView = binding.notificationRecyclerView.apply {
                    layoutManager = viewManager
                    adapter = viewAdapter
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        trackingProvider.trackState(getString(R.string.track_state_profile_notifications), null)

        inflateBinding(inflater, container)
        v0_2.z(this)
        return binding.root
    }

    override fun onOSPermissionChanged(stateChanges: n0_2?) {
        // A null change is ignored and nothing is tracked.
        if (stateChanges == null) return

        val subActionType =
            if (stateChanges.a().b()) {
                getString(R.string.ball_profile_push_subscribe_action_push_enabled)
            } else {
                getString(R.string.ball_profile_push_subscribe_action_push_disabled)
            }

        trackingProvider.trackAction(getString(R.string.ball_profile_push_subscribe_setting_change_action_template, subActionType))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the settings screen opened by the
        // toggle, so state and channels are re-read.
        viewModel.refreshSubscription(areNotificationsEnabled())
        loadNotificationChannels()
        bindToggleListener()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Needs binding from onCreateView, which always runs before this callback.
        setupToolbar()
        setupRecyclerView()
    }
}
