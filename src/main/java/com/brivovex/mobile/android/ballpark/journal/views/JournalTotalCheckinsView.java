/*
 * Sets the header title to the total number of ballpark check-ins taken from the home stats, using
 * singular or plural wording.
 */
package com.brivovex.mobile.android.ballpark.journal.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.BallparkCompact;
import com.brivovex.mobile.android.ballpark.data.MyJournalHomeStats;

import java.util.Map;

public class JournalTotalCheckinsView extends RelativeLayout {

    JournalHeaderView header;

    public JournalTotalCheckinsView(final Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_journal_total_checkins_view, this);
        header = (JournalHeaderView) findViewById(R.id.header);
    }

    /**
     * Only stats is read. When stats or its ballpark stats is null, the header keeps whatever
     * title it already had.
     */
    public void setData(MyJournalHomeStats stats, Map<String, BallparkCompact> ballparkMap, JournalActionListener actionListener) {
        if (stats != null &&
            stats.getBallparkStats() != null) {
            int total = stats.getBallparkStats().getTotalVisits();
            // A total of 1 gives "1 TOTAL CHECK-IN", while 0 and 5 give "0 TOTAL CHECK-INS" and "5
            // TOTAL CHECK-INS".
            String title = total == 1 ?
                    total + " TOTAL CHECK-IN" : total + " TOTAL CHECK-INS";
            header.setData(title, null);
        }
    }
}
