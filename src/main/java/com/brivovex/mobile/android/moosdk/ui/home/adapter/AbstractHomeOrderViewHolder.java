/*
 * Base row holder for the home order list. It builds a gesture detector that turns a confirmed
 * single tap into a call on the shared gesture delegate, passing the row's adapter position.
 * Binding an order to the views is left to subclasses.
 */
package com.brivovex.mobile.android.moosdk.ui.home.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.BaseGestureViewHolder;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemGestureDelegate;

abstract class AbstractHomeOrderViewHolder extends BaseGestureViewHolder {

  AbstractHomeOrderViewHolder(View itemView, RecyclerViewItemGestureDelegate gestureDelegate) {
    super(itemView, gestureDelegate);
  }

  @Override
  protected GestureDetector makeGestureDetector(View itemView) {
    return new GestureDetector(itemView.getContext().getApplicationContext(),
        new GestureDetector.SimpleOnGestureListener() {

          @Override
          public boolean onSingleTapConfirmed(MotionEvent e) {
            // The delegate may be absent, and the tap is still reported as consumed.
            if (getGestureDelegate() != null) {
              getGestureDelegate().onTapConfirmed(getAdapterPosition());
            }
            return true;
          }

          @Override
          public boolean onDown(MotionEvent e) {
            // Returning true from onDown marks the down event as handled, so the detector can go
            // on to see the rest of the gesture and confirm a single tap.
            return true;
          }
        });
  }

  /**
   * The adapter calls this for each shown position. Implementations fill the row's views from the
   * given order.
   */
  abstract void bind(ApiOrder order);
}
