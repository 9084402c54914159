/*
 * Builds the journal home's scrolling list from the home stats, the venue map and a check-in
 * history. When that history is null, the home stats' own history is used instead. Five fixed rows
 * come first, in the order of their type constants, followed by one card per check-in or a single
 * empty-state row. setData and setProfileData store the data and refresh the whole list, and each
 * bind reads whichever listeners are set at that moment. The supplied floating button is shown or
 * hidden as the toolbar row leaves or enters the window.
 */
package com.brivovex.mobile.android.ballpark.journal.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckinHistory;
import com.brivovex.mobile.android.ballpark.data.MyJournalHomeStats;
import com.brivovex.mobile.android.ballpark.data.MyJournalStats;
import com.brivovex.mobile.android.ballpark.journal.fragments.CheckinClickHandler;
import com.brivovex.mobile.android.ballpark.journal.viewholders.JournalHistoryHolder;
import com.brivovex.mobile.android.ballpark.journal.views.JournalActionListener;
import com.brivovex.mobile.android.ballpark.journal.views.JournalAggregateToolbarView;
import com.brivovex.mobile.android.ballpark.journal.views.JournalOffersView;
import com.brivovex.mobile.android.ballpark.journal.views.JournalPhotosView;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;
import com.brivovex.mobile.android.ballpark.viewholders.JournalAggregateHolder;
import com.brivovex.mobile.android.ballpark.viewholders.JournalEmptyStateHolder;
import com.brivovex.mobile.android.ballpark.viewholders.JournalViewHolder;
import com.brivovex.mobile.android.lib.calvetra_services.session.IdentityInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The journal home's list: the profile header, the add check-in toolbar, the totals (teams, ballparks,
 * photos), the photos, the offers, then one card per check-in (or the empty state without check-ins).
 * The floating add button shows while the toolbar is scrolled out of sight.
 */
public class JournalHomeAdapter extends JournalStatsAdapter {

    /**
     * The first five values double as positions: getItemViewType returns the position itself for
     * rows 0 to 4. These constants must therefore stay numbered in row order, and FIXED_ROWS must
     * equal their count.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TOOLBAR = 1;
    private static final int TYPE_TOTALS = 2;
    private static final int TYPE_PHOTOS = 3;
    private static final int TYPE_OFFERS = 4;
    private static final int TYPE_EMPTY = 5;
    private static final int TYPE_CHECKIN = 6;
    /** Rows before the check-ins. */
    private static final int FIXED_ROWS = 5;

    /**
     * Passed to each check-in card holder when it is created, so every card uses this one helper.
     */
    private final TeamModelHelper teamModelHelper;
    private MyJournalHomeStats homeStats;
    private Map<String, BallparkVenueCompact> venues;
    private JournalHomeCheckinHistory history;

    private JournalPhotosView.PhotoListener photoListener;
    private JournalViewHolder.CheckinSelectListener checkinSelectListener;
    private JournalOffersView.OffersListener offersListener;
    private CheckinClickHandler checkinClickListener;
    private JournalAggregateToolbarView.ToolbarListener toolbarListener;
    private View.OnClickListener photoPickClickListener;
    private View fab;

    /**
     * The inherited stats start null, so the list has only the fixed rows and the empty state
     * until setData or setProfileData is called.
     */
    public JournalHomeAdapter(IdentityInfo identity, TeamModelHelper teamModelHelper) {
        this.identity = identity;
        this.teamModelHelper = teamModelHelper;
    }

    /**
     * Each setter only stores its listener; rows already on screen pick it up at their next bind,
     * such as after the next data refresh.
     */
    public void setPhotoListener(JournalPhotosView.PhotoListener photoListener) {
        this.photoListener = photoListener;
    }

    public void setActionListener(JournalActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setCheckinSelectListener(JournalViewHolder.CheckinSelectListener checkinSelectListener) {
        this.checkinSelectListener = checkinSelectListener;
    }

    public void setOffersListener(JournalOffersView.OffersListener offersListener) {
        this.offersListener = offersListener;
    }

    public void setCheckinClickListener(CheckinClickHandler checkinClickListener) {
        this.checkinClickListener = checkinClickListener;
    }

    public void setToolbarListener(JournalAggregateToolbarView.ToolbarListener toolbarListener) {
        this.toolbarListener = toolbarListener;
    }

    public void setPhotoPickClickListener(View.OnClickListener photoPickClickListener) {
        this.photoPickClickListener = photoPickClickListener;
    }

    /** The floating add button (may be null): hidden while the toolbar row is on screen. */
    public void setFab(View fab) {
        this.fab = fab;
    }

    /**
     * Shows the home's stats, the venues by id and the check-ins (null: the stats' own history); any may be
     * null.
     */
    public void setData(MyJournalHomeStats homeStats, MyJournalStats stats, Map<String, BallparkVenueCompact> venues,
            IdentityInfo identity, JournalHomeCheckinHistory history) {
        this.homeStats = homeStats;
        this.venues = venues;
        // Delegating means the list refreshes once, since setProfileData stores the rest and then
        // calls notifyDataSetChanged.
        setProfileData(stats, identity, history);
    }

    /** Shows the profile and check-ins again, keeping the home's stats and venues. */
    public void setProfileData(MyJournalStats stats, IdentityInfo identity, JournalHomeCheckinHistory history) {
        this.stats = stats;
        this.identity = identity;
        this.history = history;
        notifyDataSetChanged();
    }

    /**
     * Takes the explicit history first, then the home stats' history. It returns an empty list
     * when neither exists or the chosen one has no check-ins, so callers never get null.
     */
    private List<JournalHomeCheckin> getCheckins() {
        JournalHomeCheckinHistory shown = history != null ? history
                : homeStats != null ? homeStats.getCheckinHistory() : null;
        return shown != null && shown.getCheckins() != null
                ? shown.getCheckins() : Collections.<JournalHomeCheckin>emptyList();
    }

    @Override
    public int getItemCount() {
        // At least one row follows the fixed ones, and with no check-ins that row is the empty
        // state. For example, 3 check-ins give 5 + 3 = 8 rows, and none give 5 + 1 = 6.
        return FIXED_ROWS + Math.max(1, getCheckins().size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < FIXED_ROWS) {
            return position;
        }
        // Past the fixed rows, every position has one type: the empty state when there are no
        // check-ins (only position 5 then exists), otherwise a check-in card.
        return getCheckins().isEmpty() ? TYPE_EMPTY : TYPE_CHECKIN;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                return new JournalViewHolder(inflater.inflate(R.layout.view_journal_profile_header, parent, false));
            case TYPE_TOOLBAR:
                return new BaseViewHolder(fullWidth(new JournalAggregateToolbarView(parent.getContext())));
            case TYPE_TOTALS:
                return new JournalAggregateHolder(inflater.inflate(R.layout.view_journal_aggregate, parent, false));
            case TYPE_PHOTOS:
                return new BaseViewHolder(fullWidth(new JournalPhotosView(parent.getContext())));
            case TYPE_OFFERS:
                return new BaseViewHolder(fullWidth(new JournalOffersView(parent.getContext())));
            case TYPE_EMPTY:
                return new JournalEmptyStateHolder(inflater.inflate(R.layout.view_journal_empty_state, parent, false));
            default:
                // Any other type, which here is TYPE_CHECKIN, gets a history card.
                return new JournalHistoryHolder(inflater.inflate(R.layout.view_journal_history_card, parent, false),
                        teamModelHelper);
        }
    }

    /**
     * Views built in code get no layout params from a parent, so they are given full width and a
     * wrap-content height here.
     */
    private static View fullWidth(View view) {
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            // The header uses the same history fallback as getCheckins, but it is handed null
            // where getCheckins would give an empty list.
            case TYPE_HEADER:
                ((JournalViewHolder) holder).bind(history != null ? history
                                : homeStats != null ? homeStats.getCheckinHistory() : null,
                        checkinSelectListener, photoPickClickListener);
                break;
            case TYPE_TOOLBAR:
                JournalAggregateToolbarView toolbar = (JournalAggregateToolbarView) holder.itemView;
                toolbar.setListener(toolbarListener);
                toolbar.setData(homeStats, null, actionListener);
                break;
            case TYPE_TOTALS:
                ((JournalAggregateHolder) holder).bind(homeStats, venues, actionListener);
                break;
            case TYPE_PHOTOS:
                JournalPhotosView photos = (JournalPhotosView) holder.itemView;
                photos.setListener(photoListener);
                photos.setData(homeStats, null, actionListener);
                break;
            case TYPE_OFFERS:
                JournalOffersView offers = (JournalOffersView) holder.itemView;
                offers.setListener(offersListener);
                offers.setData((String) null);
                break;
            // With no toolbar listener, the empty state gets a null listener; otherwise a tap
            // there calls the toolbar listener's onAddClicked, as the toolbar's add action does.
            case TYPE_EMPTY:
                ((JournalEmptyStateHolder) holder).setAddEventListener(toolbarListener == null ? null
                        : new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toolbarListener.onAddClicked();
                            }
                        });
                break;
            // Check-in rows start at FIXED_ROWS, so position 7 binds the check-in at index 2.
            default:
                ((JournalHistoryHolder) holder).bind(getCheckins().get(position - FIXED_ROWS),
                        checkinClickListener, photoListener);
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Attaching the toolbar row means it has come into view, so the floating add button hides;
        // detaching it shows the button again. The check uses the holder's view type, so no other
        // row changes the button.
        if (fab != null && holder.getItemViewType() == TYPE_TOOLBAR) {
            fab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (fab != null && holder.getItemViewType() == TYPE_TOOLBAR) {
            fab.setVisibility(View.VISIBLE);
        }
    }
}
