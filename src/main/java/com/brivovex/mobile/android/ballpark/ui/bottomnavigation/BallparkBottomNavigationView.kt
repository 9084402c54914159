/*
 * Wraps the Material bottom navigation bar with a single badge on the tickets menu item, tinted
 * with a notification colour. showBadge creates the badge on first use, and hideBadge only hides a
 * badge that already exists.
 */
package com.brivovex.mobile.android.ballpark.ui.bottomnavigation

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import com.brivovex.mobile.android.ballpark.R
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.core.content.ContextCompat

class BallparkBottomNavigationView : BottomNavigationView {

    /**
     * Stays null until createBadge finds the tickets item, so hideBadge does nothing before the
     * first successful showBadge.
     */
    private var badge: BadgeDrawable? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    fun createBadge() {
        if (badge == null) {
            // If the menu has no tickets item, badge stays null and each later showBadge call
            // retries creation.
            val menuItem: MenuItem? = menu.findItem(R.id.tickets_item)
            if (menuItem != null) {
                badge = getOrCreateBadge(menuItem.itemId)
                badge?.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ho_notification_blue))
            }
        }
    }

    fun showBadge() {
        if (badge == null) {
            createBadge()
        }
        badge?.setVisible(true)
    }

    fun hideBadge() {
        badge?.setVisible(false)
    }
}
