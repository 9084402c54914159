/*
 * Binds the seat map preview fragment's toolbar and its two image views by id, and nulls them on
 * unbind. A second unbind throws because the target is already cleared.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;

public class TicketSeatMapPreviewFragment_ViewBinding implements Unbinder {
    private TicketSeatMapPreviewFragment target;

    /**
     * Each lookup throws if source lacks the id or the view has a different class.
     */
    public TicketSeatMapPreviewFragment_ViewBinding(TicketSeatMapPreviewFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.seatMapImage = Utils.findRequiredViewAsType(source, R.id.seatMapImage, "field 'seatMapImage'", ImageView.class);
        target.seatMapImageBackground = Utils.findRequiredViewAsType(source, R.id.seatMapImageBackground, "field 'seatMapImageBackground'", ImageView.class);
    }

    @Override
    public void unbind() {
        TicketSeatMapPreviewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.seatMapImage = null;
        target.seatMapImageBackground = null;
    }
}
