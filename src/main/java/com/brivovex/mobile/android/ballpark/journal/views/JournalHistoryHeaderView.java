/*
 * Journal history list header that inflates its layout and keeps a reference to the
 * JournalHeaderView inside it.
 */
package com.brivovex.mobile.android.ballpark.journal.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.brivovex.mobile.android.ballpark.R;

/**
 * Header used in journal history list.
 */
public class JournalHistoryHeaderView extends RelativeLayout {

    /**
     * The inner JournalHeaderView from the inflated layout, found by its header id.
     */
    JournalHeaderView header;

    public JournalHistoryHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_journal_history_header, this);
        header = (JournalHeaderView) findViewById(R.id.header);

    }

}
