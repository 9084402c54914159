/*
 * Shows the favourite teams and the other teams in one RecyclerView list, and saves the user's
 * favourites after every change. onResume calls loadTeams, which rebuilds the two lists and
 * refreshes the adapter. The adapter maps each position through itemAt to either a header string
 * or a team. A star click runs toggleFavorite, which saves and then reloads. A drag started from a
 * row's handle is moved inside the favourites by DragCallback and saved when the row is released.
 * The favorites and others lists are shared by the adapter, the view holders and the drag
 * callback.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.os.Bundle;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.FragmentComponent;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.util.AppSessionManager;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.views.CustomTextView;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ballpark.media.TeamRegistry;
import app.prefs.UserPreferences;

/**
 * The user's favourite teams (settings): a header over the favourites, first favourite first, which their drag
 * handles put in another order, and a header over the other teams. A row's star makes its team a favourite or no
 * longer one. Each change is saved at once (UserPreferences; the first favourite is the primary team).
 */
public class FavoriteTeamsFragment extends BallparkFragment {

    /**
     * getItemViewType picks TYPE_TEAM for a TeamModel row and TYPE_HEADER for each of the two
     * header strings.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TEAM = 1;

    RecyclerView recyclerView;

    /**
     * Positions 1 to favorites.size() map onto favorites at index position - 1, so this list's
     * order is both the order shown and the order saved.
     */
    final List<TeamModel> favorites = new ArrayList<>();
    final List<TeamModel> others = new ArrayList<>();
    /**
     * Created with the fragment, so it already exists when onCreateView attaches it; loadTeams and
     * DragCallback notify this same instance.
     */
    final TeamsAdapter adapter = new TeamsAdapter();
    /**
     * Set in onCreateView; the rows' handle listeners call startDrag on it.
     */
    ItemTouchHelper touchHelper;

    public static FavoriteTeamsFragment newInstance() {
        FavoriteTeamsFragment fragment = new FavoriteTeamsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected void injectDaggerComponent() {
        FragmentComponent.builder().applicationComponent(BallparkApplication.getInstance()).build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_teams, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.FavoriteTeamsFragment_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Long-press drag is turned off in the callback, so a drag only starts from a handle's
        // touch listener.
        touchHelper = new ItemTouchHelper(new DragCallback());
        touchHelper.attachToRecyclerView(recyclerView);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each resume, so favourites changed elsewhere appear when the screen comes
        // back.
        loadTeams();
    }

    /** The favourites in the user's order, then the other teams in the app's order. */
    void loadTeams() {
        // Both lists are cleared first so that repeated loads do not duplicate rows.
        favorites.clear();
        others.clear();
        // The favourites keep the session's stored order; the others keep the order from
        // getTeamModels, with the favourites filtered out.
        favorites.addAll(AppSessionManager.getInstance().getFavoriteTeams());
        for (TeamModel team : getTeamModelHelper().getTeamModels(getActivity())) {
            if (!favorites.contains(team)) {
                others.add(team);
            }
        }
        // A full refresh, because both sections may have changed size.
        adapter.notifyDataSetChanged();
    }

    /** Makes the team a favourite (the last one) or no longer one, and saves the favourites. */
    void toggleFavorite(TeamModel team) {
        // remove returns false when the team was not a favourite, and then the team is appended as
        // the last favourite; otherwise the removal itself is the toggle.
        if (!favorites.remove(team)) {
            favorites.add(team);
        }
        // Saved before reloading, because loadTeams replaces this list with what AppSessionManager
        // returns.
        saveFavorites();
        loadTeams();
    }

    void saveFavorites() {
        // Ids in display order, so index 0 is the first favourite.
        ArrayList<String> teamIds = new ArrayList<>();
        for (TeamModel team : favorites) {
            teamIds.add(team.teamId);
        }
        // Both dependencies are looked up through Koin on every save.
        UserPreferences preferences = KoinJavaComponent.get(UserPreferences.class);
        TeamRegistry teamRegistry = KoinJavaComponent.get(TeamRegistry.class);
        preferences.setFavoriteTeams(teamIds, teamRegistry);
    }

    /** Rows: the favourites' header, the favourites, the other teams' header, the other teams. */
    Object itemAt(int position) {
        // Example with 2 favourites and 3 others, 7 rows in all: position 5 becomes 4, is not
        // below 2, and becomes 2; that is not 0, so it returns others.get(1). Positions 0 and 3
        // are the two headers.
        if (position == 0) {
            return getString(R.string.web_favorite_teams_header);
        }
        position--;
        if (position < favorites.size()) {
            return favorites.get(position);
        }
        position -= favorites.size();
        if (position == 0) {
            return getString(R.string.web_all_teams_header);
        }
        return others.get(position - 1);
    }

    /**
     * True only for rows 1 to favorites.size(). With no favourites it is never true, and header
     * positions and -1 (RecyclerView.NO_POSITION) are always false.
     */
    boolean isFavoritePosition(int position) {
        return position >= 1 && position <= favorites.size();
    }

    final class TeamsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // Adds 2 for the two header rows, which are shown even when a section is empty.
            return favorites.size() + others.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Runs itemAt, which calls getString for header rows.
            return itemAt(position) instanceof TeamModel ? TYPE_TEAM : TYPE_HEADER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_HEADER) {
                return new FavoriteHeaderViewHolder(inflater.inflate(R.layout.view_favorite_teams_header, parent, false));
            }
            return new FavoriteTeamViewHolder(inflater.inflate(R.layout.view_favorite_team_row, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = itemAt(position);
            // A team row shows its divider only when the next row is also a team, so the last row
            // of each section gets none.
            if (holder instanceof FavoriteHeaderViewHolder) {
                ((FavoriteHeaderViewHolder) holder).headerTitle.setText((String) item);
            } else {
                ((FavoriteTeamViewHolder) holder).bind((TeamModel) item, isFavoritePosition(position),
                        position + 1 < getItemCount() && getItemViewType(position + 1) == TYPE_TEAM);
            }
        }
    }

    static class FavoriteHeaderViewHolder extends RecyclerView.ViewHolder {
        CustomTextView headerTitle;

        FavoriteHeaderViewHolder(View itemView) {
            super(itemView);
            new FavoriteTeamsFragment$FavoriteHeaderViewHolder_ViewBinding(this, itemView);
        }
    }

    /**
     * Not static, because bind uses the fragment's toggleFavorite, touchHelper and getString.
     */
    class FavoriteTeamViewHolder extends RecyclerView.ViewHolder {
        TextView teamName;
        ImageView teamImage;
        ImageView dragHandle;
        ImageView favoriteIcon;
        View divider;

        FavoriteTeamViewHolder(View itemView) {
            super(itemView);
            new FavoriteTeamsFragment$FavoriteTeamViewHolder_ViewBinding(this, itemView);
        }

        void bind(final TeamModel team, boolean favorite, boolean dividerShown) {
            teamName.setText(team.teamName);
            ImageLoader.loadTeamLogo(teamImage, team);
            // Non-favourites get a dimmed star, and the content description names the action the
            // star will perform.
            favoriteIcon.setAlpha(favorite ? 1f : 0.3f);
            favoriteIcon.setContentDescription(getString(favorite ? R.string.web_remove_favorite : R.string.web_add_favorite));
            favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFavorite(team);
                }
            });
            // Only favourites are put in order, by their handle.
            dragHandle.setVisibility(favorite ? View.VISIBLE : View.GONE);
            // Uses the masked action so that pointer-index bits do not hide ACTION_DOWN. Returning
            // false leaves the touch to the view itself.
            dragHandle.setOnTouchListener(!favorite ? null : new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                        touchHelper.startDrag(FavoriteTeamViewHolder.this);
                    }
                    return false;
                }
            });
            // INVISIBLE rather than GONE, so the row keeps its height.
            divider.setVisibility(dividerShown ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** Moves a favourite among the favourites while it is dragged; the new order is saved when it is dropped. */
    final class DragCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only favourite rows may move, and only up or down; the swipe flags are 0.
            return isFavoritePosition(viewHolder.getAdapterPosition())
                    ? makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) : 0;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Turned off so that a drag begins only from the handle.
            return false;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            int fromPosition = from.getAdapterPosition();
            int toPosition = to.getAdapterPosition();
            // Refuses any target outside the favourites, so a row cannot be dropped on a header or
            // on another team.
            if (!isFavoritePosition(fromPosition) || !isFavoritePosition(toPosition)) {
                return false;
            }
            // Adapter positions are one more than favourites indices because of the first header;
            // for example, a move from 2 to 1 swaps favorites[1] and favorites[0].
            Collections.swap(favorites, fromPosition - 1, toPosition - 1);
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        /**
         * Left empty: the swipe flags are 0.
         */
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Runs when the dragged row is released, so the order is saved once per drag instead
            // of on each step. The full refresh rebinds the stars, handles and dividers for the
            // rows' new positions.
            saveFavorites();
            adapter.notifyDataSetChanged();
        }
    }
}
