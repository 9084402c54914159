/*
 * Home card for the ballpark the user has visited most. The constructor inflates the layout and
 * keeps its three text views. setData shows the ballpark name and visit count from the stat, and
 * looks up the ballpark by the stat's id to show its city and state line.
 */
package com.brivovex.mobile.android.ballpark.journal.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.MyJournalBallparkStat;

import java.util.Map;

/**
 * View for the home view that will track the most visited ballpark in the user's journal history
 */
public class JournalBallparkStatsMostVisitedView extends RelativeLayout {

    private TextView ballparkNameText;
    private TextView cityStateText;
    private TextView checkinsText;

    public JournalBallparkStatsMostVisitedView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.journal_ballpark_stats_most_visited_view, this);
        ballparkNameText = (TextView)findViewById(R.id.ballpark_name_text);
        cityStateText = (TextView)findViewById(R.id.city_state);
        checkinsText = (TextView)findViewById(R.id.ballpark_checkins_text);

    }

    public void setData(MyJournalBallparkStat mostVisitedStat, Map<String, Ballpark> ballparks) {
        ballparkNameText.setText(mostVisitedStat.getName());
        // The count is turned into a String first; an int passed to setText would be read as a
        // string resource id.
        checkinsText.setText(String.valueOf(mostVisitedStat.getVisits()));
        // With a null map, the city line's visibility is left as it was. Example: a stat with id
        // "15" and 12 visits shows "12", and shows the address2 of ballparks.get("15") when that
        // entry exists.
        if (ballparks != null) {
            Ballpark ballpark = ballparks.get(mostVisitedStat.getId());
            if (ballpark != null) {
                cityStateText.setText(ballpark.getAddress2());
                cityStateText.setVisibility(VISIBLE);
            }
            else {
                // An id missing from the map hides the city line, so text from an earlier setData
                // call is not shown for a different ballpark.
                cityStateText.setVisibility(GONE);
            }

        }
    }
}
