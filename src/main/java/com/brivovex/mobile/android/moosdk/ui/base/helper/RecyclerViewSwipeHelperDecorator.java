/*
 * Runs in onDraw, so the drawable is painted behind the rows. Each frame it scans the visible
 * children, picks the last one drawn above its laid-out place (negative translation, moving down)
 * and the first one drawn below it (positive translation, moving up), and fills the band between
 * their drawn edges. Instances are made only through the Builder, whose buildAndAdd also adds the
 * decoration to the list.
 */
package com.brivovex.mobile.android.moosdk.ui.base.helper;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * While rows animate back into place after a swipe (when other rows move up to fill a removed
 * one), paints the background in the gap, so that it matches the swipe's background.
 */
public class RecyclerViewSwipeHelperDecorator extends RecyclerView.ItemDecoration {

    private final Drawable background;

    private RecyclerViewSwipeHelperDecorator(Drawable background) {
        this.background = background;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // With no drawable, no animator or no running animation there is nothing to fill, so only
        // the default drawing happens.
        if (background == null || parent.getItemAnimator() == null || !parent.getItemAnimator().isRunning()) {
            super.onDraw(canvas, parent, state);
            return;
        }
        // Reset every frame. The loop overwrites lastViewComingDown with each upward-shifted
        // child, so the last one in child order wins, while firstViewComingUp keeps the first
        // downward-shifted child.
        View lastViewComingDown = null;
        View firstViewComingUp = null;
        int left = 0;
        int right = parent.getWidth();
        // With no layout manager the loop runs zero times and nothing is painted.
        int childCount = parent.getLayoutManager() != null ? parent.getLayoutManager().getChildCount() : 0;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getLayoutManager().getChildAt(i);
            if (child.getTranslationY() < 0) {
                lastViewComingDown = child;
            } else if (child.getTranslationY() > 0 && firstViewComingUp == null) {
                firstViewComingUp = child;
            }
        }
        int top = 0;
        int bottom = 0;
        // When both rows are found, the band runs from one's drawn bottom to the other's drawn
        // top. For example, bottom 300 with translation -100 gives top 200, and top 300 with
        // translation 100 gives bottom 400, so 200 to 400 is painted.
        if (lastViewComingDown != null && firstViewComingUp != null) {
            top = lastViewComingDown.getBottom() + (int) lastViewComingDown.getTranslationY();
            bottom = firstViewComingUp.getTop() + (int) firstViewComingUp.getTranslationY();
        } else if (lastViewComingDown != null) {
            top = lastViewComingDown.getBottom() + (int) lastViewComingDown.getTranslationY();
            bottom = lastViewComingDown.getBottom();
        } else if (firstViewComingUp != null) {
            top = firstViewComingUp.getTop();
            bottom = firstViewComingUp.getTop() + (int) firstViewComingUp.getTranslationY();
        }
        // A zero or negative height draws nothing. That includes the case where neither row was
        // found and both values stayed 0.
        if (bottom > top) {
            background.setBounds(left, top, right, bottom);
            background.draw(canvas);
        }
        super.onDraw(canvas, parent, state);
    }

    /**
     * The setter takes a drawable despite its name. With none set, onDraw paints nothing.
     */
    public static class Builder {
        private Drawable background;

        public Builder setBackgroundColor(Drawable background) {
            this.background = background;
            return this;
        }

        public RecyclerView.ItemDecoration build() {
            return new RecyclerViewSwipeHelperDecorator(background);
        }

        /**
         * Returns the decoration so the caller can later pass it to removeItemDecoration.
         */
        public RecyclerView.ItemDecoration buildAndAdd(RecyclerView recyclerView) {
            RecyclerView.ItemDecoration decoration = build();
            recyclerView.addItemDecoration(decoration);
            return decoration;
        }
    }
}
