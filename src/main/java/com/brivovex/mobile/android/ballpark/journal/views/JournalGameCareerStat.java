/*
 * Inflates and shows the layout for one game career stat in the journal and holds no data of its
 * own.
 */
package com.brivovex.mobile.android.ballpark.journal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.brivovex.mobile.android.ballpark.R;

/**
 * Displays a game career stat in the journal
 */
public class JournalGameCareerStat extends RelativeLayout {

    public JournalGameCareerStat(Context context) {
        this(context, null, -1);
    }

    public JournalGameCareerStat(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Both shorter constructors end here with -1 as defStyle; the layout is inflated and attached
     * directly to this view.
     */
    public JournalGameCareerStat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.journal_game_career_stat, this);

    }
}
