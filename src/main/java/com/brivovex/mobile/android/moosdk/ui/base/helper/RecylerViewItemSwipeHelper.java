/*
 * The Builder gathers settings, and buildAndAttach wires them into an ItemTouchHelper callback.
 * That callback allows no dragging, vetoes swipes per position, reports finished swipes and paints
 * the exposed strip while a row moves. The swipe directions and text colour are read once, at
 * build time. The callback reads the drawable, listener, text, disabled positions and last-item
 * flag from the Builder on every use, so changing them on the same Builder later changes the
 * attached helper. Each buildAndAttach call creates and attaches a new helper.
 */
package com.brivovex.mobile.android.moosdk.ui.base.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.util.TypedValue;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Swipe-to-delete for a RecyclerView: rows swiped towards the start (or both ways) are reported to
 * the listener; while a row moves, the space it leaves shows the background and the delete text.
 * Some positions, and the last row, can be kept from swiping.
 */
public final class RecylerViewItemSwipeHelper {

    /**
     * Holds no state; only the nested Builder and listener are used.
     */
    private RecylerViewItemSwipeHelper() {
    }

    public interface OnSwipeListener {
        void onItemSwiped(int position);
    }

    public static class Builder {
        private Drawable background;
        private OnSwipeListener swipeListener;
        /**
         * Both directions by default; swipeToStart narrows this to the start direction only.
         */
        private int swipeDirs = ItemTouchHelper.START | ItemTouchHelper.END;
        /**
         * The default of 0 is a fully transparent colour, so the text is invisible unless a colour
         * is set.
         */
        private int deleteDecorationColor;
        private String deleteText;
        /**
         * Holds adapter positions, checked on every swipe attempt. They are not shifted when rows
         * are added or removed.
         */
        private final Set<Integer> disabledPositions = new HashSet<>();
        private boolean disableLastItem;

        public Builder setBackgroundColor(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setSwipeListener(OnSwipeListener swipeListener) {
            this.swipeListener = swipeListener;
            return this;
        }

        public Builder swipeToStart() {
            this.swipeDirs = ItemTouchHelper.START;
            return this;
        }

        public Builder setDeleteDecorationColor(int color) {
            this.deleteDecorationColor = color;
            return this;
        }

        public Builder setDeleteText(String deleteText) {
            this.deleteText = deleteText;
            return this;
        }

        /**
         * Duplicates collapse into one entry in the set, and a null array adds nothing.
         */
        public Builder disableSwipeOnPositions(int... positions) {
            if (positions != null) {
                for (int position : positions) {
                    disabledPositions.add(position);
                }
            }
            return this;
        }

        public Builder disableSwipeOnLastItem() {
            this.disableLastItem = true;
            return this;
        }

        public ItemTouchHelper buildAndAttach(Context context, RecyclerView recyclerView) {
            final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(deleteDecorationColor);
            // Converts 16sp to pixels for the device, so the text follows the user's font scale.
            // At a scaled density of 2 it is 32 px.
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                    context.getResources().getDisplayMetrics()));
            // With right alignment, the x passed to drawText is where the text ends.
            textPaint.setTextAlign(Paint.Align.RIGHT);
            // Drag directions are 0, so no drag starts and onMove only has to return false.
            ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, swipeDirs) {
                @Override
                public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                    return false;
                }

                @Override
                public int getSwipeDirs(RecyclerView rv, RecyclerView.ViewHolder viewHolder) {
                    // The row is checked against the current item count. With 5 items, only
                    // position 4 counts as the last item.
                    int position = viewHolder.getAdapterPosition();
                    RecyclerView.Adapter adapter = rv.getAdapter();
                    if (disabledPositions.contains(position)
                            || (disableLastItem && adapter != null && position == adapter.getItemCount() - 1)) {
                        // Returning 0 blocks any swipe on this row.
                        return 0;
                    }
                    return super.getSwipeDirs(rv, viewHolder);
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                    // Reports the row's position when the swipe completes. With no listener set,
                    // no one is told.
                    if (swipeListener != null) {
                        swipeListener.onItemSwiped(viewHolder.getAdapterPosition());
                    }
                }

                @Override
                public void onChildDraw(Canvas c, RecyclerView rv, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                        int actionState, boolean isCurrentlyActive) {
                    View itemView = viewHolder.itemView;
                    // dX is the row's horizontal offset. At 0 nothing is exposed, so nothing is
                    // drawn.
                    if (dX != 0 && background != null) {
                        // Negative dX means the row moved left, exposing a strip on the right. A
                        // right edge of 1080 with dX -300 fills 780 to 1080. Positive dX fills dX
                        // pixels from the left edge instead.
                        if (dX < 0) {
                            background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                        } else {
                            background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + (int) dX, itemView.getBottom());
                        }
                        background.draw(c);
                        if (deleteText != null) {
                            // Centres the text vertically. Ascent is negative, so subtracting half
                            // of descent plus ascent moves the baseline down. Top 0, height 120,
                            // ascent -15 and descent 4 give 60 + 5.5 = 65.5.
                            float y = itemView.getTop() + itemView.getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
                            // The text ends one third of the row height from the right edge, which
                            // is 40 px for a 120 px row, whichever way the row is swiped.
                            c.drawText(deleteText, itemView.getRight() - itemView.getHeight() / 3f, y, textPaint);
                        }
                    }
                    // The superclass applies dX to the row. Without this call, the row would not
                    // follow the finger.
                    super.onChildDraw(c, rv, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            });
            // Returns the helper because it is needed to detach it later with
            // attachToRecyclerView(null).
            helper.attachToRecyclerView(recyclerView);
            return helper;
        }
    }
}
