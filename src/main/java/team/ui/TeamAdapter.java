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
    public TeamClickListener clickListener;

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows.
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

    /**
     * A null list is ignored. The first list is sorted in place and inserted whole. Later lists
     * are diffed against the current one. The caller's list is kept as the data, not a copy.
     */
    public void setTeams(final List<Team2> status2s) {
        if (status2s == null) {
            return;
        }

        if (teams == null) {
            // teams are shown sorted by name
            Collections.sort(status2s);
            teams = status2s;
            notifyItemRangeInserted(0, status2s.size());
        } else {
            // teams are shown sorted by name
            Collections.sort(status2s);
            // getNewListSize() returns the new list's size and getOldListSize() the old one's.
            // areItemsTheSame() matches rows by equal team id; areContentsTheSame() compares the
            // teams and their selection position.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback(){
                @Override
                public int getNewListSize() {
                    return status2s.size();
                }

                @Override
                public int getOldListSize() {
                    return teams.size();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition,
                                 int newItemPosition) {
                    final Team2 oldStatus2 =
                            teams.get(oldItemPosition);
                    final Team2 newStatus2 =
                            status2s.get(newItemPosition);
                    return oldStatus2.equals(newStatus2) && oldStatus2.getPosition() == newStatus2.getPosition();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition,
                                 int newItemPosition) {
                    final Team2 oldStatus2 =
                            teams.get(oldItemPosition);
                    final Team2 newStatus2 =
                            status2s.get(newItemPosition);

                    // Null rows or null ids count as changed instead of throwing.
                    if ((oldStatus2 == null) || (newStatus2 == null) || (oldStatus2.getTeamId() == null) || (newStatus2.getTeamId() == null)) {
                        return false;
                    }

                    return teams.get(oldItemPosition).getTeamId().equals(status2s.get(newItemPosition).getTeamId());
                }
            });
            teams = status2s;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Team2 status2 = teams.get(position);
        TeamViewHolder teamViewHolder = (TeamViewHolder) holder;
        teamViewHolder.binding.setStatusItem(status2);
        teamViewHolder.binding.executePendingBindings();
        // A position of -1 marks a team as unselected. Any other value draws the team highlighted.
        teamViewHolder.applySelection(status2, holder.itemView, status2.getPosition() != -1);
    }
}
