/*
 * Journal toolbar with a single teams stat block. The constructor inflates the layout, finds the
 * block and attaches a shared click listener. setData labels the block with the add-event string,
 * and a tap on the block is passed on to the ToolbarListener as onAddClicked. setListener must be
 * called before the block is tapped.
 */
package com.brivovex.mobile.android.ballpark.journal.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.BallparkCompact;
import com.brivovex.mobile.android.ballpark.data.MyJournalHomeStats;
import com.brivovex.mobile.android.ballpark.data.MyJournalStats;

import java.util.Map;

/**
 * Toolbar of the journal holding the primary action block.
 */
public class JournalAggregateToolbarView extends LinearLayout {

    MyJournalHomeStats homeStats;

    ToolbarListener listener;

    JournalAggregateStatBlockView teamsBlock;

    public JournalAggregateToolbarView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.view_journal_aggregate_toolbar, this);

        teamsBlock = (JournalAggregateStatBlockView) findViewById(R.id.teams);
        // The clickListener field is declared below, but field initializers run before the
        // constructor body, so the listener is already set here.
        teamsBlock.setOnClickListener(clickListener);
    }

    public void setData(MyJournalStats journalStats) {

    }

    OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the teams block is compared; a click from any other view does nothing.
            if(v == teamsBlock) {
                listener.onAddClicked();
            }
        }
    };

    /**
     * Stores the home stats and sets the block title to the add-event string, so the block reads
     * as an add action.
     */
    public void setData(MyJournalHomeStats homeStats, Map<String, BallparkCompact> ballparkMap, JournalActionListener journalActionListener) {
        this.homeStats = homeStats;
        teamsBlock.setTitle(getContext().getString(R.string.add_event));

    }

    public void setListener(ToolbarListener listener) {
        this.listener = listener;
    }

    public interface ToolbarListener {
        void onTeamsClicked();

        void onAddClicked();
    }
}
