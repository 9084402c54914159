/*
 * Looks up the row's name and distance views by id and assigns them to the row object, then clears
 * both on unbind so the object drops its view references.
 */
package com.brivovex.mobile.android.ballpark.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class BallparkItemBallparkRowViewHolder_ViewBinding implements Unbinder {

    private BallparkItemBallparkRowViewHolder target;

    public BallparkItemBallparkRowViewHolder_ViewBinding(BallparkItemBallparkRowViewHolder target, View source) {
        this.target = target;

        // Both views are required; a missing id or a wrong view type fails with a message naming
        // the field.
        target.ballparkName = Utils.findRequiredViewAsType(source, R.id.ballpark_name, "field 'ballparkName'", TextView.class);
        target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    }

    @Override
    public void unbind() {
        BallparkItemBallparkRowViewHolder target = this.target;
        // Nulling target first makes any repeated unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ballparkName = null;
        target.distance = null;
    }
}
