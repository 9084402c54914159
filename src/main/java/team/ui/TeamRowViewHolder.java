/*
 * Wraps a team_row_list_item binding for a pinned or a regular team row. It remembers that view
 * type so the list adapter can map the row's position to the right list. A tap hands the bound
 * Team2 to the listener without asking isClickable.
 */
package team.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.IconBinding;

import app.ballpark.media.Team2;

public class TeamRowViewHolder extends RecyclerView.ViewHolder {
    public final IconBinding binding;
    public final TeamClickListener clickListener;
    public final int viewType;


    public TeamRowViewHolder(final IconBinding binding, final TeamClickListener clickListener, int viewType) {
        super(binding.getRoot());
        this.binding = binding;
        this.viewType = viewType;
        this.clickListener = clickListener;
        itemView.setOnClickListener(view -> handleRowClick(binding, view));
    }

    private void handleRowClick(final IconBinding binding, final View view) {
        // Read at click time, so a reused row reports the team bound now; this is null if no team
        // was ever bound.
        Team2 team = binding.getIconModel();
        clickListener.onTeamClick(team);
    }
}
