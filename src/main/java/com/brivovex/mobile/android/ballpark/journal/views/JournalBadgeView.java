/*
 * Inflates and shows the layout for a single journal badge and holds no data of its own.
 */
package com.brivovex.mobile.android.ballpark.journal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.brivovex.mobile.android.ballpark.R;

/**
 * Displays a journal badge
 */
public class JournalBadgeView extends RelativeLayout {

    public JournalBadgeView(Context context) {
        this(context, null, -1);
    }

    public JournalBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The short constructors pass -1 as defStyle, and the badge layout is attached directly to
     * this RelativeLayout.
     */
    public JournalBadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.journal_badge_view, this);
    }
}
