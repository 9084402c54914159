/*
 * bind fills the two text views from a JournalHomeCheckin and sets a click listener that passes
 * that same check-in on. The holder keeps no state of its own beyond its views.
 */
package com.brivovex.mobile.android.ballpark.journal.viewholders;

import android.view.View;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;

/**
 * A check-in row of the journal map: the matchup and the date; a tap hands the check-in to the listener.
 */
public class CheckinViewHolder extends BaseViewHolder {

    public interface CheckinClickListener {
        void onCheckinClick(JournalHomeCheckin checkin);
    }

    private final TextView matchup;
    private final TextView date;

    public CheckinViewHolder(View itemView) {
        super(itemView);
        matchup = (TextView) itemView.findViewById(R.id.matchup);
        date = (TextView) itemView.findViewById(R.id.date);
    }

    public void bind(final JournalHomeCheckin checkin, final CheckinClickListener listener) {
        String title = checkin.getMatchupTitle();
        // A null or empty matchup title is replaced by the two common names. For example, away
        // "Cubs" and home "Mets" give "Cubs @ Mets".
        if (title == null || title.isEmpty()) {
            title = checkin.getAwayCommonName() + " @ " + checkin.getHomeCommonName();
        }
        matchup.setText(title);
        date.setText(checkin.getCheckinStringDate());
        // The listener is set again on every bind because recycled rows must report their new
        // check-in. A null listener makes taps do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCheckinClick(checkin);
                }
            }
        });
    }
}
