package com.brivovex.mobile.android.ballpark.views.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Section headers for a vertical RecyclerView whose adapter groups its rows (StickyHeaderAdapter):
 * the first row of each group gets room for its group's header above it, and the header of the
 * group at the top of the list stays pinned at the top until the next group's header pushes it up.
 * Header views are made and bound once per group and cached; invalidateHeaders drops the cache
 * (after the adapter's data changed).
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    /** Returned by getHeaderId for a row that belongs to no group (no header). */
    public static final long NO_HEADER_ID = -1L;

    /** The adapter side: which group a row belongs to, and the group's header view. */
    public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

        /** The group of the row at {@code position}, or NO_HEADER_ID. */
        long getHeaderId(int position);

        T onCreateHeaderViewHolder(ViewGroup parent);

        /** Binds the header of the group of the row at {@code position}. */
        void onBindHeaderViewHolder(T holder, int position);
    }

    private final Context context;
    private final StickyHeaderAdapter adapter;
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public StickyHeaderDecoration(Context context, StickyHeaderAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    /** Forgets the cached header views, so they are made again from the adapter's current data. */
    public void invalidateHeaders() {
        headers.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int top = 0;
        if (position != RecyclerView.NO_POSITION && hasHeader(position) && isFirstOfGroup(position)) {
            top = getHeader(parent, position).itemView.getHeight();
        }
        outRect.set(0, top, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        long previousHeaderId = NO_HEADER_ID;
        for (int layoutPos = 0; layoutPos < count; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !hasHeader(position)) {
                continue;
            }
            long headerId = adapter.getHeaderId(position);
            // The top row always draws its group's header (pinned); other rows only when they
            // start a group.
            if (headerId == previousHeaderId || (layoutPos != 0 && !isFirstOfGroup(position))) {
                continue;
            }
            previousHeaderId = headerId;
            View header = getHeader(parent, position).itemView;
            int left = child.getLeft();
            int top = headerTop(parent, child, header, position, layoutPos);
            canvas.save();
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private int headerTop(RecyclerView parent, View child, View header, int position, int layoutPos) {
        int headerHeight = header.getHeight();
        int top = (int) child.getY() - headerHeight;
        if (layoutPos == 0) {
            // Pinned: at the top, or pushed up by the next group's first row.
            long currentId = adapter.getHeaderId(position);
            int count = parent.getChildCount();
            for (int i = 1; i < count; i++) {
                int nextPosition = parent.getChildAdapterPosition(parent.getChildAt(i));
                if (nextPosition != RecyclerView.NO_POSITION && adapter.getHeaderId(nextPosition) != currentId) {
                    View next = parent.getChildAt(i);
                    int nextHeaderHeight = hasHeader(nextPosition) ? getHeader(parent, nextPosition).itemView.getHeight() : 0;
                    int offset = (int) next.getY() - (headerHeight + nextHeaderHeight);
                    if (offset < 0) {
                        return offset;
                    }
                    break;
                }
            }
            top = Math.max(0, top);
        }
        return top;
    }

    private boolean hasHeader(int position) {
        return adapter.getHeaderId(position) != NO_HEADER_ID;
    }

    private boolean isFirstOfGroup(int position) {
        return position == 0 || adapter.getHeaderId(position - 1) != adapter.getHeaderId(position);
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long key = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(key);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            View header = holder.itemView;
            adapter.onBindHeaderViewHolder(holder, position);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams() == null
                            ? ViewGroup.LayoutParams.MATCH_PARENT : header.getLayoutParams().width);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams() == null
                            ? ViewGroup.LayoutParams.WRAP_CONTENT : header.getLayoutParams().height);
            header.measure(childWidth, childHeight);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(key, holder);
        }
        return holder;
    }
}
