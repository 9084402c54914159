/*
 * Passes the inbox messages from inboxRepository through as LiveData and derives a separate unread
 * flag from each list it sees. register starts observing the inbox for a token, and markAsRead
 * forwards a document id to the same repository. The signed-in user comes from an injected
 * provider.
 */
package app.viewmodel

import session.UserSession
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.brivovex.mobile.android.ballpark.ui.inbox.InboxMessageDetailsData
import org.koin.core.component.inject
import auth.AuthenticatedUserProvider

class InboxViewModel : KoinViewModel() {

    private val authenticatedUserProvider: AuthenticatedUserProvider by inject()

    private val unreadState = MutableLiveData(false)

    val hasUnread: LiveData<Boolean> = unreadState

    fun getAuthenticatedUser() = authenticatedUserProvider

    // Passes the messages through and flags whether any of them is still unread
    val inboxMessages: LiveData<List<InboxMessageDetailsData?>> =
        inboxRepository.getInboxLiveData().map {
            // The map runs only while inboxMessages has an active observer, so hasUnread changes
            // only then. The loop stops at the first message whose status is exactly "unread", and
            // null entries count as read.
            var hasUnreadMessage = false
            for (msg in it) {
                if (msg?.status == "unread") {
                    hasUnreadMessage = true
                    break
                }
            }
            if (hasUnreadMessage) {
                unreadState.postValue(true)
            } else {
                unreadState.postValue(false)
            }
            it
        }

    fun messages() = inboxMessages

    fun register(token: String) {
        inboxRepository.observeInbox(token)
    }

    suspend fun loadAuthenticatedUser(): UserSession? {
        // The provider is called as a function and suspends until it yields the session or null.
        return getAuthenticatedUser().invoke()
    }

    fun markAsRead(docId: String) {
        inboxRepository.markAsRead(docId)
    }
}
