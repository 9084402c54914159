/*
 * Lists the user's team records for the journal. Row 0 is an overall view of the whole stats
 * object, and each later row is a plain text line for one team. Rows exist only once the stats and
 * their team section are set. Each team line is colored from the team model found for the team's
 * id.
 */
package com.brivovex.mobile.android.ballpark.journal.adapters;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.data.MyJournalTeamStat;
import com.brivovex.mobile.android.ballpark.journal.views.JournalTeamStatsOverallView;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The list of the journal's Teams page (TeamStatsFragment): first the overall record of the user's
 * check-ins, then one row per team seen, with its win-loss record, drawn in the team's color.
 */
public class TeamStatsPresenter extends JournalStatsAdapter implements BallparkAwareAdapter {

    private static final int TYPE_OVERALL = 0;
    private static final int TYPE_TEAM = 1;

    private final TeamModelHelper teamModelHelper;
    private Map<String, BallparkVenueCompact> ballparks;

    public TeamStatsPresenter(TeamModelHelper teamModelHelper) {
        this.teamModelHelper = teamModelHelper;
    }

    @Override
    public void setBallparks(Map<String, BallparkVenueCompact> ballparks) {
        this.ballparks = ballparks;
        notifyDataSetChanged();
    }

    private List<MyJournalTeamStat> teams() {
        // Any missing layer gives an empty list, so the index lookup in binding always works on a
        // non-null list.
        if (stats == null || stats.getTeamStats() == null || stats.getTeamStats().getTeamStats() == null) {
            return Collections.emptyList();
        }
        return stats.getTeamStats().getTeamStats();
    }

    @Override
    public int getItemCount() {
        // Without stats or a team section there are no rows, not even the overall one. With a team
        // section but no team list, only the overall row shows. Three teams give 1 + 3 = 4 rows.
        return stats == null || stats.getTeamStats() == null ? 0 : 1 + teams().size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_OVERALL : TYPE_TEAM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_OVERALL) {
            view = new JournalTeamStatsOverallView(parent.getContext());
        } else {
            TextView text = new TextView(parent.getContext());
            // 16 density-independent pixels: on a screen of density 2 that is 32 px at the sides
            // and 16 px above and below.
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding / 2, padding, padding / 2);
            text.setGravity(Gravity.CENTER_VERTICAL);
            // The text view's starting colors are kept in its tag so that a recycled row can go
            // back to them.
            text.setTag(text.getTextColors());
            view = text;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            ((JournalTeamStatsOverallView) holder.itemView).setData(stats);
            return;
        }
        // Row 1 is the first team, hence the minus one.
        MyJournalTeamStat team = teams().get(position - 1);
        TextView text = (TextView) holder.itemView;
        text.setText(team.getTeamName() + "  " + team.getWinLossRecord());
        TeamModel model = teamModelHelper == null ? null : teamModelHelper.getTeamModelByTeamId(team.getId());
        if (model != null) {
            text.setTextColor(model.backgroundColor);
        } else {
            // Without a helper or a matching model, the saved colors are restored, so a recycled
            // row does not keep another team's color.
            text.setTextColor((ColorStateList) text.getTag());
        }
    }
}
