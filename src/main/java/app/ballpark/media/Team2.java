/*
 * Holds one team's display data as an observable data-binding model: name, id, a default and a
 * selected icon resource and logo URL, a highlight colour and a favourite position. The mutable
 * state and title start out as the default values. setState and setTitle switch them, and each
 * setter, like select and setPosition, calls notifyPropertyChanged so bound views refresh.
 * Equality and hashing use only teamName and defaultState, and ordering uses teamName alone.
 * getLabelRes, getImageUrl and getPlaceholderRes turn position, title and state into the values
 * the layouts bind.
 */
package app.ballpark.media;

import androidx.databinding.BaseObservable;

import com.brivovex.mobile.android.ballpark.R;

import java.util.Objects;

/**
 * Natural ordering is by teamName, which is what the adapters' Collections.sort calls rely on to
 * show teams sorted by name.
 */
public class Team2 extends BaseObservable implements Comparable<Team2> {

    public String teamName;
    public String teamId;
    /**
     * Set once from the constructor's state argument; setState leaves it alone, so equals and
     * hashCode keep working while the shown state toggles.
     */
    public int defaultState;
    // current state, switched between defaultState and selectedState
    public int state;
    public int selectedState;
    public String defaultTitle;
    // current title, switched between defaultTitle and selectedTitle
    public String title;
    public String selectedTitle;
    public int highlightColor;
    public boolean selected;
    /**
     * The adapters treat -1 as "not selected"; getLabelRes turns 1 to 30 into a rank label.
     */
    public int position;

    /**
     * state and title fill both the current and the default fields, so a new team starts in its
     * default look.
     */
    public Team2(String teamName, int state, int selectedState, final String title, final String selectedTitle, final String teamId, int highlightColor, int position) {
        this.teamName = teamName;
        this.state = state;
        this.defaultState = state;
        this.selectedState = selectedState;
        this.title = title;
        this.defaultTitle = title;
        this.selectedTitle = selectedTitle;
        this.teamId = teamId;
        this.highlightColor = highlightColor;
        this.position = position;
    }

    @Override
    public int compareTo(Team2 other) {
        // Throws NullPointerException if either teamName is null.
        return teamName.compareTo(other.teamName);
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Team2 team = (Team2) o;
        // teamId, title, state and position are ignored, so two teams with the same name and
        // default icon are equal even with different ids; TeamAdapter adds a position check on top
        // of this.
        return defaultState== team.defaultState &&
                Objects.equals(teamName, team.teamName);
    }

    public boolean isSelected() {
        return selected;
    }

    public int getPosition() {
        return position;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamId() {
        return teamId;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, keeping equal teams in the same hash bucket.
        return Objects.hash(teamName, defaultState);
    }

    public int getSelectedState() {
        return selectedState;
    }

    public String getSelectedTitle() {
        return selectedTitle;
    }

    public int getDefaultState() {
        return defaultState;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    /**
     * Only raises the flag; the shown icon and logo change through setState and setTitle instead.
     */
    public void select() {
        selected = true;
        notifyPropertyChanged(94);
    }

    public void setPosition(int position) {
        this.position = position;
        notifyPropertyChanged(170);
    }

    public void setState(int state) {
        this.state = state;
        notifyPropertyChanged(176);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(177);
    }

    /** String resources of the one-based favourite ranks, index 0 holding rank 1. */
    private static final int[] RANK_LABELS = {
            R.string.favorite_rank_1, R.string.favorite_rank_2, R.string.favorite_rank_3, R.string.favorite_rank_4,
            R.string.favorite_rank_5, R.string.favorite_rank_6, R.string.favorite_rank_7, R.string.favorite_rank_8,
            R.string.favorite_rank_9, R.string.favorite_rank_10, R.string.favorite_rank_11, R.string.favorite_rank_12,
            R.string.favorite_rank_13, R.string.favorite_rank_14, R.string.favorite_rank_15, R.string.favorite_rank_16,
            R.string.favorite_rank_17, R.string.favorite_rank_18, R.string.favorite_rank_19, R.string.favorite_rank_20,
            R.string.favorite_rank_21, R.string.favorite_rank_22, R.string.favorite_rank_23, R.string.favorite_rank_24,
            R.string.favorite_rank_25, R.string.favorite_rank_26, R.string.favorite_rank_27, R.string.favorite_rank_28,
            R.string.favorite_rank_29, R.string.favorite_rank_30};

    /**
     * The favourite rank label bound by team_favorite_grid_item (refreshed on position changes): the
     * rank's string resource, or 0 (no text) for a team that is not a favourite.
     */
    public int getLabelRes() {
        // Position 3 gives RANK_LABELS[2], the rank-3 string; position 0, -1 or 31 fails the range
        // test and gives 0.
        return position >= 1 && position <= RANK_LABELS.length ? RANK_LABELS[position - 1] : 0;
    }

    /** The current logo URL (title), switched between the default and selected one. */
    public String getImageUrl() {
        return title;
    }

    /** The current icon resource (state), shown while the logo loads or when it has no URL. */
    public int getPlaceholderRes() {
        return state;
    }
}
