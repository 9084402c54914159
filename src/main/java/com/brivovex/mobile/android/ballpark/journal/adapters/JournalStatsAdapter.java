package com.brivovex.mobile.android.ballpark.journal.adapters;

import android.support.v7.widget.RecyclerView;

import com.brivovex.mobile.android.ballpark.data.MyJournalStats;
import com.brivovex.mobile.android.ballpark.journal.views.JournalActionListener;
import com.brivovex.mobile.android.lib.calvetra_services.session.IdentityInfo;

/**
 * The list adapter of a journal stats screen (JournalBaseFragment.createAdapter): it shows the rows of
 * one MyJournalStats.
 */
public abstract class JournalStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected MyJournalStats stats;
    protected IdentityInfo identity;
    protected JournalActionListener actionListener;

    /**
     * Shows the given stats (null: no rows); identity and actionListener may be null.
     */
    public void setData(MyJournalStats stats, IdentityInfo identity, JournalActionListener actionListener) {
        this.stats = stats;
        this.identity = identity;
        this.actionListener = actionListener;
        notifyDataSetChanged();
    }
}
