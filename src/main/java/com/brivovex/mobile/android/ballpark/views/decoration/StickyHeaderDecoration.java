package com.brivovex.mobile.android.ballpark.views.decoration;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

/**
 * Section headers for a vertical RecyclerView whose adapter groups its rows (StickyHeaderAdapter):
 * the sticky headers library's decoration (as the directory list uses it). invalidateHeaders drops
 * the cached header views (after the adapter's data changed).
 */
public class StickyHeaderDecoration extends StickyRecyclerHeadersDecoration {

    /** Returned by getHeaderId for a row that belongs to no group (no header). */
    public static final long NO_HEADER_ID = -1L;

    /** The adapter side: which group a row belongs to, and the group's header view. */
    public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> extends StickyRecyclerHeadersAdapter<T> {
    }

    public StickyHeaderDecoration(Context context, StickyHeaderAdapter adapter) {
        super(adapter);
    }
}
