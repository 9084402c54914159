/*
 * Swaps the inbox item's action view as a badge flag changes: true inflates the mail layout with
 * an InboxClickListener, and false removes the action view.
 */
package com.brivovex.mobile.android.ballpark.ui.profile

import android.view.Menu
import androidx.lifecycle.Observer
import com.brivovex.mobile.android.ballpark.R

internal class BadgeInboxObserver<T>(private val menu: Menu, private val fragment: SkinnyProfileFragment) : Observer<T> {
    override fun onChanged(t: T) {
        // The observed value must be a Boolean, or this cast throws.
        val badgeInbox = t as Boolean
        if (badgeInbox) {
            menu.findItem(R.id.inbox_item).setActionView(R.layout.menu_mail)
            menu.findItem(R.id.inbox_item).actionView.setOnClickListener(InboxClickListener(fragment))
        } else {
            menu.findItem(R.id.inbox_item).setActionView(null)
        }
    }
}
