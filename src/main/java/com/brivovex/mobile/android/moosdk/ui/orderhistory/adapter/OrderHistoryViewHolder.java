/*
 * Base holder for both row types: it stores the shared formatters and builds a gesture detector
 * that reports confirmed single taps to the gesture delegate with the row's adapter position.
 * Subclasses supply bind.
 */
package com.brivovex.mobile.android.moosdk.ui.orderhistory.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brivovex.mobile.android.moosdk.ui.base.adapter.BaseGestureViewHolder;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemGestureDelegate;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;

import timber.log.Timber;

public abstract class OrderHistoryViewHolder extends BaseGestureViewHolder {
    private CommonFormatters commonFormatters;

    public OrderHistoryViewHolder(View itemView, RecyclerViewItemGestureDelegate delegate, CommonFormatters common) {
        super(itemView, delegate);
        commonFormatters = common;
    }

    @Override
    protected GestureDetector makeGestureDetector(View itemView) {
        // The application context is used so that the detector keeps no reference to the activity.
        return new GestureDetector(itemView.getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Timber.d(e.toString());
                if (getGestureDelegate() != null) {
                    // The position may be NO_POSITION while a row is changing; getOrderAtPosition
                    // in the adapter returns null for it.
                    getGestureDelegate().onTapConfirmed(getAdapterPosition());
                }
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on tracking the gesture, which it
                // needs before it can report a confirmed single tap.
                return true;
            }
        });
    }

    protected CommonFormatters getCommonFormatters() {
        return commonFormatters;
    }

    public abstract void bind(OrderHistoryAdapter.AdapterItem item);
}
