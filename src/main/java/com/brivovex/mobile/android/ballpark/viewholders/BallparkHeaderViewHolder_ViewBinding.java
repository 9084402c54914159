/*
 * Looks up the header's title view by id for the holder and nulls it again on unbind.
 */
package com.brivovex.mobile.android.ballpark.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class BallparkHeaderViewHolder_ViewBinding implements Unbinder {
    private BallparkHeaderViewHolder target;

    public BallparkHeaderViewHolder_ViewBinding(BallparkHeaderViewHolder target, View source) {
        this.target = target;

        // Fails with a message naming titleTextView when the id is missing or the view is not a
        // TextView.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'titleTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        BallparkHeaderViewHolder target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
    }
}
