/*
 * Lists the user's ballpark stats for the journal, one row per stat. setData copies the stats'
 * ballpark entries into the adapter's own list and sorts them by their natural order. It then lets
 * the base class store the stats and refresh the list. Each row is a
 * JournalBallparkStatsMostVisitedView bound to its stat.
 */
package com.brivovex.mobile.android.ballpark.journal.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.data.MyJournalBallparkStat;
import com.brivovex.mobile.android.ballpark.journal.views.JournalBallparkStatsMostVisitedView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The list of the journal's Ballparks page (BallparkStatsFragment): one row per ballpark the user checked
 * in at, most visited first (MyJournalBallparkStat's compareTo), with its name and visit count.
 */
public class BallparkStatsAdapter extends JournalStatsAdapter implements BallparkAwareAdapter {

    private final List<MyJournalBallparkStat> rows = new ArrayList<>();
    private Map<String, BallparkVenueCompact> ballparks;

    @Override
    public void setData(com.brivovex.mobile.android.ballpark.data.MyJournalStats stats,
            com.brivovex.mobile.android.lib.calvetra_services.session.IdentityInfo identity,
            com.brivovex.mobile.android.ballpark.journal.views.JournalActionListener actionListener) {
        // The list is cleared first, so a later call or null stats never leaves earlier rows
        // behind. With null stats or no ballpark stats, the list stays empty and no rows show.
        rows.clear();
        if (stats != null && stats.getBallparkStats() != null) {
            for (MyJournalBallparkStat stat : stats.getBallparkStats()) {
                rows.add(stat);
            }
            Collections.sort(rows);
        }
        // The base call comes after the rows are rebuilt because it is the one that calls
        // notifyDataSetChanged.
        super.setData(stats, identity, actionListener);
    }

    @Override
    public void setBallparks(Map<String, BallparkVenueCompact> ballparks) {
        this.ballparks = ballparks;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        JournalBallparkStatsMostVisitedView view = new JournalBallparkStatsMostVisitedView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract; binding reaches
        // the row through itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The venues carry no address line, so the city line is left as laid out.
        ((JournalBallparkStatsMostVisitedView) holder.itemView).setData(rows.get(position), null);
    }
}
