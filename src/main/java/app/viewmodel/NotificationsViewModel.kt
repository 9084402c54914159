/*
 * Holds the state of the notification settings screen in a MediatorLiveData that starts with a
 * default view state. refreshSubscription resolves the all-notifications switch and saves it
 * through the repository. onChannelsLoaded turns the system notification channels into the
 * displayed list and drops the hidden names. Each update copies the current state, so the other
 * field is kept.
 */
package app.viewmodel

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.persistence.entity.NotificationsRepository
import com.brivovex.mobile.android.ballpark.profile.push.Channel
import com.brivovex.mobile.android.ballpark.profile.push.NotificationChannelModel
import com.brivovex.mobile.android.ballpark.viewmodel.NotificationsViewState

class NotificationsViewModel(
    private val notificationsRepository: NotificationsRepository,
) : ViewModel() {

    // Channels with these names are left out of the settings list
    private val hiddenChannelNames = arrayOf(
        "Restored",
        "Miscellaneous",
    )

    private val viewState = MediatorLiveData<NotificationsViewState>()

    init {
        // Seeding the state here lets getViewStateValue assert non-null from the first call
        // onward.
        viewState.value = NotificationsViewState()
    }

    fun refreshSubscription(isSubscribed: Boolean?) {
        // A non-null argument wins; a null argument falls back to the stored subscription.
        // E.g. stored false with null gives false.
        val subscribed = isSubscribed ?: notificationsRepository.userSubscribed()
        // Assigning value directly must happen on the main thread, so this method and
        // onChannelsLoaded have to be called from it.
        viewState.value = getViewStateValue()?.copy(allNotificationsEnabled = subscribed)
        // The resolved value is saved.
        notificationsRepository.saveAllNotificationState(subscribed)
    }

    fun getViewStateValue(): NotificationsViewState? = viewState.value!!

    fun getViewState(): MediatorLiveData<NotificationsViewState> = viewState

    fun getTitleRes(): Int = R.string.profile_customize_notifications_title

    fun onChannelsLoaded(channels: List<NotificationChannel>?) {
        val filtered = mutableListOf<Channel>()
        // A null list produces an empty channel model. A channel shows as enabled unless its
        // importance is IMPORTANCE_NONE, so a channel at IMPORTANCE_LOW, for example, counts as
        // enabled.
        channels
            ?.filter { !hiddenChannelNames.contains(it.name) }
            ?.forEach { channel ->
                filtered.add(
                    Channel(
                        displayName = channel.name.toString(),
                        description = channel.description,
                        id = channel.id,
                        enabled = channel.importance != NotificationManager.IMPORTANCE_NONE,
                    )
                )
            }

        viewState.value = getViewStateValue()?.copy(notificationChannels = NotificationChannelModel(channels = filtered))
    }
}
