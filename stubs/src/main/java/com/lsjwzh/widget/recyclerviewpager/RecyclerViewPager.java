// Stand-in for RecyclerViewPager (com.lsjwzh:recyclerviewpager, served by no registry here): a RecyclerView that
// settles on one page at a time after a fling or drag (the support library's PagerSnapHelper). The older journal
// history card (JournalHistoryHolder) uses it for its photo strip.
package com.lsjwzh.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerViewPager extends RecyclerView {

    public RecyclerViewPager(Context context) {
        this(context, null);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new PagerSnapHelper().attachToRecyclerView(this);
    }
}
