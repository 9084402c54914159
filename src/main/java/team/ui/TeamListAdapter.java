package team.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;

import app.databinding.IconBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.Logger;

import app.ballpark.media.Team2;
import com.brivovex.mobile.android.ballpark.R;

/**
 * Rows are driven by viewTypes, one entry per row in display order: an optional pinned header and
 * pinned rows, then an optional teams header and team rows. The item count is the size of
 * viewTypes, so every list change must also add its view types.
 */
public class TeamListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public List<Team2> pinnedTeams;
    public List<Team2> teams;
    public ArrayList<Integer> viewTypes = new ArrayList<>();
    // header view holder constants
    public final int headerPinnedType = 0;
    public final int headerTeamType = 1;
    public TeamClickListener clickListener;

    // item view holder constants
    public final int pinnedItemType = 2;
    public final int teamItemType = 3;

    public TeamListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return viewTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypes.get(position);
    }

    public final DiffUtil.Callback createDiffCallback(final List<Team2> oldList, final List<Team2> newList) {
        return new DiffUtil.Callback(){
            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition,
                             int newItemPosition) {
                return oldList.get(oldItemPosition).getTeamId().equals(newList.get(newItemPosition).getTeamId());
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition,
                             int newItemPosition) {
                final Team2 oldTeam =
                        oldList.get(oldItemPosition);
                final Team2 newTeam =
                        newList.get(newItemPosition);

                if ((oldTeam == null) || (newTeam == null) || (oldTeam.getTeamId() == null) || (newTeam.getTeamId() == null)) {
                    return false;
                }

                return oldList.get(oldItemPosition).getTeamId().equals(newList.get(newItemPosition).getTeamId());
            }
        };
    }

    public final Team2 getItemAt(int viewType, int position) {
        Team2 team = null;

        // Gives the number of pinned teams when there are any. Gives 0 when the list opens with
        // the teams header, and -1 otherwise. Throws if there are no pinned teams and viewTypes is
        // empty.
        int leadingPinnedTeams = pinnedTeams != null && pinnedTeams.size() > 0 ? pinnedTeams.size() : viewTypes.get(0) == headerTeamType ? 0 : -1;

        if (viewType == pinnedItemType) {
            // Row 0 is the pinned header, so row 3 maps to pinned index 2.
            position--;
            team = position > -1 && position < pinnedTeams.size() ? pinnedTeams.get(position) : null;

        } else if (viewType == teamItemType) {
            if (leadingPinnedTeams == 0) {
                // Only the teams header comes before the team rows.
                position -= 1;
            } else if (leadingPinnedTeams != -1) {
                // skip the pinned header, the pinned rows and the teams header
                int footerPosition = (pinnedTeams.size() + 2);
                // With 3 pinned teams, row 6 maps to team index 6 - 5 = 1.
                position -= footerPosition;
            }

            // Rows outside the list give null, and onBindViewHolder skips them.
            team = position > -1 && position < teams.size() ? teams.get(position) : null;
        }

        return team;
    }

    /**
     * Teams already pinned are dropped only if setPinnedTeams ran before this call.
     */
    public void addTeams(final List<Team2> status2s, boolean addHeader) {
        // A later call replaces the teams header and rows, which follow the pinned section.
        if (teams != null) {
            viewTypes.subList(pinnedTeams == null ? 0 : pinnedTeams.size() + 1, viewTypes.size()).clear();
        }

        if (addHeader) {
            viewTypes.add(headerTeamType);
        }

        List<Team2> filteredTeams = status2s;
        // filter out teams that are already shown in the pinned section
        if (pinnedTeams != null && pinnedTeams.size() > 0) {
            filteredTeams = filterNewTeams(status2s);
        } else {
            // add view types for each team object so that we know how to render rows properly
            addTeamViewTypes(status2s);
        }

        updateTeams(status2s, filteredTeams);
    }

    /**
     * Puts a pinned header and one row type per team at the top, in place of any earlier ones.
     * getItemAt assumes this header sits at row 0.
     */
    public void setPinnedTeams(final List<Team2> status2s) {
        if (pinnedTeams != null) {
            viewTypes.subList(0, pinnedTeams.size() + 1).clear();
        }
        // add header
        viewTypes.add(0, headerPinnedType);
        // iterate through teams and add the view types
        for (final Team2 s2 : status2s) {
            viewTypes.add(1, pinnedItemType);
        }

        if (pinnedTeams == null) {
            pinnedTeams = status2s;
            // The header and the pinned rows were just put at the top of viewTypes.
            notifyItemRangeInserted(0, status2s.size() + 1);
        } else {
            // use diffutil to more efficiently update the list, if necessary
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(createDiffCallback(pinnedTeams, status2s));
            pinnedTeams = status2s;
            // The pinned rows start below the pinned header.
            result.dispatchUpdatesTo(rowsFrom(1));
        }
    }

    /** Passes a section's diff on to this adapter, moved down by the rows above that section. */
    private ListUpdateCallback rowsFrom(final int offset) {
        return new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position + offset, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position + offset, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition + offset, toPosition + offset);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                notifyItemRangeChanged(position + offset, count, payload);
            }
        };
    }

    public void setClickListener(TeamClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TeamRowViewHolder) {
            // determine if holder is pinned or not
            TeamRowViewHolder teamViewHolder = (TeamRowViewHolder) holder;
            // The team is resolved from the holder's own view type plus the adapter position.
            // Headers need no binding because their text is set at creation.
            Team2 team = getItemAt(teamViewHolder.viewType, position);
            if (team != null) {
                teamViewHolder.binding.setIconModel(team);
                teamViewHolder.binding.executePendingBindings();
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Pinned and team rows share one layout, and only the view type stored in the holder tells
        // them apart.
        if (viewType == pinnedItemType || viewType == teamItemType) {
            IconBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.team_row_list_item,
                    parent,
                    false);
            return new TeamRowViewHolder(binding, clickListener, viewType);
        } else if (viewType == headerPinnedType) {
            // pinned status
            View view = inflater.inflate(R.layout.team_row_list_header, parent, false);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(view, headerPinnedType);
            headerViewHolder.setHeaderText(parent.getContext().getString(R.string.team_picker_favorites));
            return headerViewHolder;
        } else if (viewType == headerTeamType) {
            View view = inflater.inflate(R.layout.team_row_list_header, parent, false);
            HeaderViewHolder headerViewHolder = new HeaderViewHolder(view, headerTeamType);
            headerViewHolder.setHeaderText(parent.getContext().getString(R.string.team_picker_all_teams));
            return headerViewHolder;
        } else {
            Logger.error("Unrecognized view holder type: %d", viewType);
            return null;
        }
    }

    /**
     * Adds one team row type per team, with no filtering.
     */
    public final void addTeamViewTypes(List<Team2> status2s) {
        for (Team2 team : status2s) {
            viewTypes.add(teamItemType);
        }
    }

    public final List<Team2> filterNewTeams(final List<Team2> status2s) {
        List<Team2> filteredList = new ArrayList<>();

        for (final Team2 team2 : status2s) {
            // only add teams into list if it is not already included in the pinned list
            if (!pinnedTeams.contains(team2)) {
                filteredList.add(team2);

                // A view type is added only for kept teams, so the row count follows the filtered
                // list.
                viewTypes.add(teamItemType);
            }
        }

        return filteredList;
    }

    /**
     * filteredTeams is sorted in place and becomes the shown list; a later call diffs it against
     * the list shown before. status2s is the unfiltered list.
     */
    public final void updateTeams(final List<Team2> status2s, final List<Team2> filteredTeams) {
        if (teams == null) {
            Collections.sort(filteredTeams);
            teams = filteredTeams;
            // The teams header, if added, and the team rows follow the pinned header and rows.
            int firstTeamRow = pinnedTeams == null ? 0 : pinnedTeams.size() + 1;
            notifyItemRangeInserted(firstTeamRow, viewTypes.size() - firstTeamRow);
        } else {
            Collections.sort(filteredTeams);
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(createDiffCallback(teams, filteredTeams));
            teams = filteredTeams;
            // The team rows are the last rows, below the pinned section and the teams header.
            result.dispatchUpdatesTo(rowsFrom(viewTypes.size() - filteredTeams.size()));
        }
    }
}
