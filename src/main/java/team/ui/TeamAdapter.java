/*
 * Shows a grid of Team2 cells, each inflated from team_favorite_grid_item and wrapped in a
 * TeamViewHolder that carries the click listener current at creation. setTeams sorts the incoming
 * list by name in place. The first non-null list is adopted and inserted whole, and later lists
 * are diffed against the shown one with DiffUtil, with the result dispatched to this adapter.
 * onBindViewHolder binds the team and then reapplies the highlight.
 */
package team.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import app.databinding.StatusItemBinding;

import java.util.Collections;
import java.util.List;

import app.ballpark.media.Team2;
import com.brivovex.mobile.android.ballpark.R;

public class TeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Team2> teams;
    /**
     * Holders capture this when created, so it must be set before rows are inflated; holders
     * already made keep the old listener.
     */
    public TeamClickListener clickListener;

    @Override
    public int getItemCount() {
        return teams == null ? 0 : teams.size();
    }

    @Override
    public TeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatusItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.team_favorite_grid_item,
                parent,
                false);
        return new TeamViewHolder(binding, clickListener);
    }

    public void setClickListener(final TeamClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTeams(final List<Team2> newTeams) {
        // A null list is ignored and the shown rows stay as they are.
        if (newTeams == null) {
            return;
        }

        if (teams == null) {
            // teams are shown sorted by name
            Collections.sort(newTeams);
            // The caller's list object is kept, not copied, so the sort above also reorders the
            // caller's list.
            teams = newTeams;
            notifyItemRangeInserted(0, newTeams.size());
        } else {
            // teams are shown sorted by name
            Collections.sort(newTeams);
            // getNewListSize() returns the new list's size and getOldListSize() the old one's.
            // areItemsTheSame() matches rows by equal team id; areContentsTheSame() compares the
            // teams and their selection position.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback(){
                @Override
                public int getNewListSize() {
                    return newTeams.size();
                }

                @Override
                public int getOldListSize() {
                    return teams.size();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition,
                                 int newItemPosition) {
                    final Team2 oldTeam =
                            teams.get(oldItemPosition);
                    final Team2 newTeam =
                            newTeams.get(newItemPosition);
                    return oldTeam.equals(newTeam) && oldTeam.getPosition() == newTeam.getPosition();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition,
                                 int newItemPosition) {
                    final Team2 oldTeam =
                            teams.get(oldItemPosition);
                    final Team2 newTeam =
                            newTeams.get(newItemPosition);

                    // Rows with a null team or id never match, so DiffUtil reports them as a
                    // removal plus an insertion.
                    if ((oldTeam == null) || (newTeam == null) || (oldTeam.getTeamId() == null) || (newTeam.getTeamId() == null)) {
                        return false;
                    }

                    return teams.get(oldItemPosition).getTeamId().equals(newTeams.get(newItemPosition).getTeamId());
                }
            });
            // Swapped only after calculateDiff, whose callback reads the old list, and before
            // dispatch, since the notifications can trigger binds that read teams.
            teams = newTeams;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Team2 team = teams.get(position);
        TeamViewHolder teamViewHolder = (TeamViewHolder) holder;
        teamViewHolder.binding.setStatusItem(team);
        // Applies the binding now, so a reused cell shows this team at once instead of on the next
        // frame.
        teamViewHolder.binding.executePendingBindings();
        // Any position other than -1 counts as selected; this also writes the matching state and
        // title back into the team.
        teamViewHolder.applySelection(team, holder.itemView, team.getPosition() != -1);
    }
}
