/*
 * Shows the journal's summary counts for teams and ballparks plus a photos label, and forwards
 * taps on the three sections to a JournalActionListener. bind only delegates to showStats.
 * showStats stores the listener that the click handlers use, then either fills the texts from the
 * stats or clears them.
 */
package com.brivovex.mobile.android.ballpark.viewholders;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.data.MyJournalHomeStats;
import com.brivovex.mobile.android.ballpark.journal.views.JournalActionListener;

import java.util.Map;

public class JournalAggregateHolder extends BaseViewHolder {

    @BindView(R.id.ballparks)
    TextView ballparks;

    @BindView(R.id.teams)
    TextView teams;

    @BindView(R.id.photos)
    TextView photos;

    private JournalActionListener listener;

    public JournalAggregateHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Each click handler calls the listener stored by the most recent showStats.
     */
    @OnClick(R.id.teams_container) void onClickTeams() {
        listener.onTeamsClicked();
    }

    @OnClick(R.id.ballparks_container) void onClickBallparks() {
        listener.onBallparksClicked();
    }

    @OnClick(R.id.photos_container) void onClickPhotos() {
        listener.onPhotosClicked();
    }

    public void bind(MyJournalHomeStats stats, Map<String,
                BallparkVenueCompact> ballparks,
                JournalActionListener listener) {
        showStats(stats, ballparks, listener);
    }

    public void showStats(MyJournalHomeStats stats,
                          Map<String, BallparkVenueCompact> ballparks,
                          JournalActionListener listener) {

        // The listener is stored before the stats check, so taps reach it even when the stats are
        // missing.
        this.listener = listener;

        // Null stats, or stats without ballpark stats, clear all three texts instead.
        if (stats != null && stats.getBallparkStats() != null) {

            Resources res = teams.getContext().getResources();

            // Handle teams
            int numOfTeams = stats.getBallparkStats().getTotalTeams();
            // getQuantityString picks the plural form for the count and formats the count into it,
            // so a count of 1 and a count of 3 can read differently.
            teams.setText(res.getQuantityString(R.plurals.teams, numOfTeams, numOfTeams));

            // Handle ballparks
            int numOfBallparks = stats.getBallparkStats().getTotalBallparks();
            this.ballparks.setText(res.getQuantityString(R.plurals.ballparks, numOfBallparks, numOfBallparks));

            // Handle photos
            photos.setText(res.getString(R.string.view_journal_photos_header));

        } else {
            // Just clear stats with empty state
            teams.setText("");
            this.ballparks.setText("");
            photos.setText("");
        }
    }

}
