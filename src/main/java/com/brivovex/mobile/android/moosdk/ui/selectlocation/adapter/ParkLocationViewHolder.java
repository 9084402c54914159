/*
 * Common base for the level, section and landmark rows. It keeps the optional customization helper
 * for subclasses and builds a gesture detector that turns single and double taps into delegate
 * calls carrying the row's adapter position. Header rows do not extend it, so header rows never
 * report taps.
 */
package com.brivovex.mobile.android.moosdk.ui.selectlocation.adapter;

import androidx.annotation.Nullable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemGestureDelegate;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.BaseGestureViewHolder;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

abstract class ParkLocationViewHolder extends BaseGestureViewHolder {

    private final CustomizationsHelper customizationsHelper;

    /**
     * Both arguments may be null. A null delegate makes taps do nothing, while a null helper fails
     * later in a subclass's bind, which reads the tint from it.
     */
    ParkLocationViewHolder(View itemView, @Nullable RecyclerViewItemGestureDelegate gestureDelegate, @Nullable CustomizationsHelper customizationsHelper)
    {
        super(itemView, gestureDelegate);
        this.customizationsHelper = customizationsHelper;

    }

    @Override
    protected android.view.GestureDetector makeGestureDetector(View view) {
        // Uses the application context, so the detector does not hold a reference to the activity
        // that owns the list.
        return new android.view.GestureDetector(view.getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event marks the gesture as handled, so the tap
                // callbacks below can still follow.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getGestureDelegate() != null) {
                    // getAdapterPosition() is passed on as is and can be RecyclerView.NO_POSITION
                    // (-1) while an adapter update is pending.
                    getGestureDelegate().onDoubleTapConfirmed(getAdapterPosition());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // GestureDetector calls onSingleTapConfirmed only after the double-tap timeout
                // passes with no second tap. A double tap therefore reaches onDoubleTapConfirmed
                // without also firing onTapConfirmed.
                if (getGestureDelegate() != null) {
                    getGestureDelegate().onTapConfirmed(getAdapterPosition());
                }
                return true;
            }
        });
    }

    /**
     * Can return null when the adapter was built without a helper.
     */
    protected CustomizationsHelper getCustomizationsHelper() {
        return this.customizationsHelper;
    }
}
