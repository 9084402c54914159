package com.brivovex.mobile.android.ballpark.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brivovex.mobile.android.ballpark.R
import app.databinding.TeamFilterBinding
import app.history.ItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Class that provides team filter selection options
 */
class MyHistoryTeamFilterBottomSheetFragment : BottomSheetDialogFragment() {
    // Set by the caller; a sheet that Android re-creates has no listener and only closes.
    var filterListener: ItemClickListener? = null
    var selectedFilter = TeamFilter.OVERALL

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<TeamFilterBinding>(
            inflater,
            R.layout.my_history_team_filter_bottom_sheet_fragment,
            container,
            false
        )
        // The layout routes its clicks to onFilterClick through this variable.
        binding.setTeamFilter(this)
        // Preselects the current filter so the sheet opens showing it.
        binding.filterGroup.check(selectedFilter.resourceId)
        return binding.root
    }

    fun onFilterClick(view: View) {
        // Unknown ids map to OVERALL, so a set listener always gets a filter. The sheet closes after
        // every click.
        filterListener?.onItemClick(TeamFilter.fromResourceId(view.id))
        dismiss()
    }
}
