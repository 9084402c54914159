/*
 * getItemOffsets reserves a bottom gap under each qualifying row, and onDraw paints the divider
 * into those gaps for the children currently attached. Both use the same test (the position is
 * known and is below count - 1), so the gaps and the drawing line up. A null divider gives no gaps
 * and draws nothing.
 */
package com.brivovex.mobile.android.ballpark.views.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider drawable under each row of a vertical list except the last, and leaves room for
 * it (its intrinsic height).
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        // Example: with 5 items, positions 0–3 get a gap and 4 does not. NO_POSITION gets none. A
        // null adapter makes count 0, so no row qualifies.
        if (divider != null && position != RecyclerView.NO_POSITION && position < count - 1) {
            // getIntrinsicHeight is -1 for drawables without an intrinsic size, so it is clamped
            // to a 0 gap.
            outRect.set(0, 0, 0, Math.max(divider.getIntrinsicHeight(), 0));
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            // Adding translationY makes the divider follow a row that an item animation is moving.
            int top = child.getBottom() + (int) child.getTranslationY();
            divider.setBounds(left, top, right, top + Math.max(divider.getIntrinsicHeight(), 0));
            divider.draw(canvas);
        }
    }
}
