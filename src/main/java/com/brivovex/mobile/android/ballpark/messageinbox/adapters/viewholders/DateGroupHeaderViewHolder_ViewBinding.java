/*
 * ButterKnife binding that sets the holder's title view on creation and clears it on unbind.
 */
package com.brivovex.mobile.android.ballpark.messageinbox.adapters.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class DateGroupHeaderViewHolder_ViewBinding implements Unbinder {

    private DateGroupHeaderViewHolder target;

    public DateGroupHeaderViewHolder_ViewBinding(DateGroupHeaderViewHolder target, View source) {
        this.target = target;

        // Throws if the layout has no TextView with dateGroupTitle.
        target.title = Utils.findRequiredViewAsType(source, R.id.dateGroupTitle, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        DateGroupHeaderViewHolder target = this.target;
        // A second unbind fails instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.title = null;
    }

}
