/*
 * Shows the notification settings screen: a master switch that sends the user to the system
 * notification settings, and a list of channels drawn by an adapter. onCreateView inflates the
 * binding and registers for OneSignal permission changes. onViewStateRestored then sets the
 * toolbar and starts observing the view model, rebuilding the adapter on each state. onResume
 * feeds the current enabled flag and the system's channels into the view model, then attaches the
 * switch listener. Permission changes are reported only as tracked actions.
 */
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
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.brivovex.mobile.android.ballpark.BallparkApplication
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.viewmodel.NotificationsViewState
import com.onesignal.OSPermissionObserver
import com.onesignal.OSPermissionStateChanges
import com.onesignal.OneSignal
import org.koin.android.ext.android.getKoin
import tracking.EventTracker

class NotificationsFragment : Fragment(), OSPermissionObserver {

    // Both dependencies are resolved lazily from the dependency container.
    private val viewModel: NotificationsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(NotificationsViewModel::class, null, null)
    }
    private val trackingProvider: EventTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(EventTracker::class, null, null)
    }
    /**
     * Set in onCreateView; every later callback that touches it relies on that having run first.
     */
    private lateinit var binding: SwitchListBinding
    private lateinit var viewManager: RecyclerView.LayoutManager
    /**
     * Replaced with a new instance on every view-state emission rather than updated in place.
     */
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
        val manager: NotificationManager =
            context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This runs on every resume, so channel changes made in system settings show up when the
        // user returns.
        viewModel.onChannelsLoaded(manager.notificationChannels)
    }

    /**
     * Yields null while the fragment has no context, and that null is passed on to
     * refreshSubscription.
     */
    private fun areNotificationsEnabled() = context?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() }

    private fun setupToolbar() {
        activity?.let {
            // If the host is not the main activity, this returns early and skips both the toggle
            // binding and the title.
            val mainActivity = it.toMainActivity() ?: return

            binding.setToggleItem(viewModel)

            mainActivity.uiHelper.setToolbarTitle(
                mainActivity.resources.getString(viewModel.getTitleRes())
            )
        }
    }

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DataBindingUtil.inflate(inflater, R.layout.notifications_fragment, container, false)
        // Tying bindings to the view lifecycle stops LiveData updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    private fun setupRecyclerView() {

        viewManager = LinearLayoutManager(context)

        // Because the observer is bound to viewLifecycleOwner, it is removed with the view, and
        // each new view adds exactly one.
        viewModel.getViewState().observe(viewLifecycleOwner, object : Observer<NotificationsViewState> {
            override fun onChanged(viewState: NotificationsViewState) {

                viewAdapter = ChannelNotificationAdapter(viewState.notificationChannels.channels, context, trackingProvider)
                binding.setSwitchState(viewAdapter)

                recyclerView = binding.itemList.apply {
                    layoutManager = viewManager
                    adapter = viewAdapter
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        trackingProvider.trackState(getString(R.string.track_state_profile_notifications), null)

        inflateBinding(inflater, container)
        OneSignal.addPermissionObserver(this)
        return binding.root
    }

    override fun onOSPermissionChanged(stateChanges: OSPermissionStateChanges?) {
        // A null change carries no new state, so nothing is tracked.
        if (stateChanges == null) return

        // The label comes from the new state, and the template formats it into the tracked action.
        val subActionType =
            if (stateChanges.to.areNotificationsEnabled()) {
                getString(R.string.ball_profile_push_subscribe_action_push_enabled)
            } else {
                getString(R.string.ball_profile_push_subscribe_action_push_disabled)
            }

        trackingProvider.trackAction(getString(R.string.ball_profile_push_subscribe_setting_change_action_template, subActionType))
    }

    override fun onResume() {
        super.onResume()
        // The subscription state is refreshed first, then the channels are reloaded, and only then
        // is the listener attached.
        viewModel.refreshSubscription(areNotificationsEnabled())
        loadNotificationChannels()
        // setOnCheckedChangeListener replaces any earlier listener, so attaching it on each resume
        // does not stack listeners.
        bindToggleListener()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // This runs after onCreateView and before onResume, so the binding and viewLifecycleOwner
        // already exist here.
        setupToolbar()
        setupRecyclerView()
    }
}
