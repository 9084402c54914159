/*
 * Receives the data item of an inbox row when the user clicks that row.
 */
package belsazo

import com.brivovex.mobile.android.ballpark.ui.inbox.InboxMessageDetailsData

interface InboxMessageClickListener {
    fun onMessageClick(messageDetails: InboxMessageDetailsData)
}
