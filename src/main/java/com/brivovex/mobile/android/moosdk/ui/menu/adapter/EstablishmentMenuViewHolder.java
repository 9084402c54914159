/*
 * Base holder for menu rows that turns a confirmed single tap on the row into a call on the
 * gesture delegate, passing the row's current adapter position.
 */
package com.brivovex.mobile.android.moosdk.ui.menu.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brivovex.mobile.android.moosdk.ui.base.adapter.BaseGestureViewHolder;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemGestureDelegate;

abstract class EstablishmentMenuViewHolder extends BaseGestureViewHolder {

    EstablishmentMenuViewHolder(View itemView, RecyclerViewItemGestureDelegate gestureDelegate) {
        super(itemView, gestureDelegate);
    }

    @Override
    protected GestureDetector makeGestureDetector(View itemView) {
        return new GestureDetector(itemView.getContext().getApplicationContext(),
                new GestureDetector.SimpleOnGestureListener(){
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // onSingleTapConfirmed fires only after the double-tap wait passes without
                        // a second tap. The delegate may be null, and the position passed can be
                        // -1 when the row is not laid out.
                        if (getGestureDelegate() != null) {
                            getGestureDelegate().onTapConfirmed(getAdapterPosition());
                        }
                        return true;
                    }

                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }
                }
        );
    }

}
