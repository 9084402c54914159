/*
 * Declares a callback that receives the TeamFilter of a clicked item.
 */
package app.history

import com.brivovex.mobile.android.ballpark.ui.history.TeamFilter

interface ItemClickListener {
    fun onItemClick(teamFilter: TeamFilter)
}
