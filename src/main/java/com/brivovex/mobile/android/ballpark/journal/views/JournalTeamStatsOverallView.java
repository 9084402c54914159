/*
 * Shows a team's win-loss record as "W-L" followed by a slash and a three-decimal win percentage,
 * for example "3-1" and "/.750".
 */
package com.brivovex.mobile.android.ballpark.journal.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.MyJournalStats;
import com.brivovex.mobile.android.ballpark.data.MyJournalTeamStats;

import java.text.DecimalFormat;
import java.text.Format;

public class JournalTeamStatsOverallView extends RelativeLayout {

    /**
     * The ".000" pattern drops the leading zero and keeps three decimals, so 0.75 prints as ".750"
     * and 1.0 as "1.000".
     */
    private static final Format winPercentFormat = new DecimalFormat(".000");

    TextView recordText;
    TextView recordAverageText;


    public JournalTeamStatsOverallView(final Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.journal_team_stats_overall_record, this);

        recordText = (TextView) findViewById(R.id.team_record);
        recordAverageText = (TextView) findViewById(R.id.team_record_average);
    }

    public void setTeamStat(MyJournalTeamStats teamStats) {
        recordText.setText(teamStats.getWins() + "-" + teamStats.getLosses());
        // With no games played, the fixed text "/.000" is shown and getWinPercentage is not called
        // at all.
        if(teamStats.getWins() == 0 && teamStats.getLosses() == 0) {
            recordAverageText.setText("/.000");
        }
        else {
            recordAverageText.setText("/" + winPercentFormat.format(teamStats.getWinPercentage()));
        }
    }

    /**
     * stats and its team stats must both be non-null, since both are dereferenced on this path.
     */
    public void setData(MyJournalStats stats) {
        setTeamStat(stats.getTeamStats());
    }
}
