package com.brivovex.mobile.android.moosdk.ui.base.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A row that binds its views with ButterKnife and feeds the touches on it to the gesture detector
 * that the subclass makes, which reports taps to the delegate.
 */
public abstract class BaseGestureViewHolder extends RecyclerView.ViewHolder {

    private final RecyclerViewItemGestureDelegate gestureDelegate;
    private final GestureDetector gestureDetector;

    public BaseGestureViewHolder(View itemView, RecyclerViewItemGestureDelegate gestureDelegate) {
        super(itemView);
        this.gestureDelegate = gestureDelegate;
        ButterKnife.bind(this, itemView);
        gestureDetector = makeGestureDetector(itemView);
        itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector != null && gestureDetector.onTouchEvent(event);
            }
        });
    }

    protected abstract GestureDetector makeGestureDetector(View itemView);

    protected RecyclerViewItemGestureDelegate getGestureDelegate() {
        return gestureDelegate;
    }
}
