/*
 * Looks up the three views the partner row holder marks with @BindView and assigns them to its
 * fields, with Utils.findRequiredViewAsType throwing if an id is missing or has the wrong view
 * type. unbind clears those fields and the stored holder reference, so a second call finds the
 * reference null and throws IllegalStateException.
 */
package com.brivovex.mobile.android.ballpark.guide.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class BallparkGuidePartnerViewHolder_ViewBinding implements Unbinder {
    private BallparkGuidePartnerViewHolder target;

    public BallparkGuidePartnerViewHolder_ViewBinding(BallparkGuidePartnerViewHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.venueName = Utils.findRequiredViewAsType(source, R.id.venueName, "field 'venueName'", TextView.class);
        target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    }

    @Override
    public void unbind() {
        BallparkGuidePartnerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.venueName = null;
        target.distance = null;
    }
}
