/*
 * Handles clicks on the inbox action view by recording the profile inbox-click action in
 * analytics, then following the global inbox action on the fragment's nav controller.
 */
package com.brivovex.mobile.android.ballpark.ui.profile

import analytics.Analytics
import android.view.View
import androidx.navigation.fragment.findNavController
import com.brivovex.mobile.android.ballpark.R

internal class InboxClickListener(private val fragment: SkinnyProfileFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        Analytics.getInstance().trackAction(fragment.getString(R.string.track_action_profile_inbox_click), null)
        fragment.findNavController().navigate(R.id.action_global_inbox)
    }
}
