/*
 * Shows a list of notification channels in a RecyclerView, one data-bound switch row per channel.
 * Binding a row sets its channel and attaches a listener to its switch. When the user presses the
 * switch, the toggle is reported to the event tracker and the system settings screen for that
 * channel opens. The adapter does not change the channel itself; the switch only leads the user to
 * the system screen.
 */
package app.notifications.channels

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.ChannelSwitchBinding
import com.brivovex.mobile.android.ballpark.profile.push.Channel
import tracking.EventTracker

internal class ChannelNotificationAdapter(
  private val channels: List<Channel>?,
  private val context: Context?,
  private val trackingProvider: EventTracker
) :
    RecyclerView.Adapter<ChannelNotificationAdapter.ChannelViewHolder>() {
  override fun getItemCount(): Int {
    // A null channel list counts as empty rather than causing an error.
    return channels?.size ?: 0
  }

  override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
    // The list can't be null here, because a null list gives a count of 0 and so no row is ever
    // bound.
    val channel = channels!![position]
    holder.binding.setChannel(channel)
    bindChannel(holder, channel)
    // Applies the channel binding now rather than on the next frame, so a recycled row does not
    // briefly show the previous channel.
    holder.binding.executePendingBindings()
  }

  fun bindChannel(holder: ChannelViewHolder, channel: Channel) {
    setToggleListener(holder, channel)
  }

  fun setToggleListener(holder: ChannelViewHolder, channel: Channel) {
    // isPressed tells a user tap apart from a check change made in code, such as one made while
    // binding a row. Only a tap is tracked and opens the settings screen.
    holder.binding.toggleSwitch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
      if (buttonView.isPressed) {
        trackToggle(buttonView.isChecked, channel)
        val intent = Intent(
          Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
        )
          .putExtra(
            Settings.EXTRA_APP_PACKAGE,
            "com.brivovex.mobile.android.ballpark"
          )
          .putExtra(
            Settings.EXTRA_CHANNEL_ID,
            channel.id
          )
        ContextCompat.startActivity(buttonView.context, intent, null)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
    val binding = DataBindingUtil.inflate<ChannelSwitchBinding>(
      LayoutInflater.from(parent.context),
        R.layout.notification_list_item,
      parent,
      false
    ) as ChannelSwitchBinding
    return ChannelViewHolder(
      binding
    )
  }

  fun trackToggle(isEnabled: Boolean, channel: Channel) {
    // Without a context the analytics strings can't be resolved, so nothing is tracked.
    if (context == null) {
      return
    }
    val enabled = context.getString(
        if (isEnabled) R.string.analytics_set_value
        else R.string.analytics_reset_value
    )
    // The action text is a format string filled with the channel's display name and one of two
    // state strings.
    trackingProvider.trackAction(
      String.format(
        context.getString(R.string.analytics_push_notification_action),
        channel.displayName,
        enabled
      ),
      null
    )
  }

  class ChannelViewHolder(val binding: ChannelSwitchBinding) : RecyclerView.ViewHolder(binding.root)
}
