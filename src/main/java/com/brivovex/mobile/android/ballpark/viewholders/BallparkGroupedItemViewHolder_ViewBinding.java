/*
 * Extends the parent binding to also look up the row container, and on unbind clears that field
 * before letting the parent clear the fields it set.
 */
package com.brivovex.mobile.android.ballpark.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class BallparkGroupedItemViewHolder_ViewBinding extends BallparkItemViewHolder_ViewBinding {

    private BallparkGroupedItemViewHolder target;

    public BallparkGroupedItemViewHolder_ViewBinding(BallparkGroupedItemViewHolder target, View source) {
        // The parent binds the inherited views first and keeps its own target reference for its
        // own unbind.
        super(target, source);

        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BallparkGroupedItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;

        super.unbind();
    }
}
