/*
 * Inflates and shows the layout that holds all journal badges; setData accepts journal stats but
 * does not change the view.
 */
package com.brivovex.mobile.android.ballpark.journal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.MyJournalStats;

/**
 * Displays all the Journal Badges
 */
public class JournalBadgesView extends RelativeLayout {

    public JournalBadgesView(Context context) {
        this(context, null, -1);
    }

    public JournalBadgesView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The short constructors chain here with -1 as defStyle. Inflating with this view as root
     * attaches the badges layout directly to this view.
     */
    public JournalBadgesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.journal_badges_view, this);
    }

    public void setData(MyJournalStats journalStats) {

    }
}
