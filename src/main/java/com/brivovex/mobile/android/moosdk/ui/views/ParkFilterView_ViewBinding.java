/*
 * Looks up the four child views of a ParkFilterView by resource id and stores them in its fields,
 * then clears those fields on unbind. The fields hold views only between construction and unbind,
 * and a second unbind throws.
 */
package com.brivovex.mobile.android.moosdk.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;

public class ParkFilterView_ViewBinding implements Unbinder {
    private ParkFilterView target;

    public ParkFilterView_ViewBinding(ParkFilterView target) {
        // The view itself is the root that is searched, so ParkFilterView must be a View that
        // already holds these children.
        this(target, target);
    }

    public ParkFilterView_ViewBinding(ParkFilterView target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent or the view is not of the given class,
        // naming the field in the message.
        target.root = Utils.findRequiredViewAsType(source, R.id.moo_park_filter_root_container, "field 'root'",
                RelativeLayout.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.moo_park_filter_location_icon, "field 'icon'",
                ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.moo_park_filter_location_text, "field 'text'",
                OverrideTextView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.moo_park_filter_arrow, "field 'arrow'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        ParkFilterView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.icon = null;
        target.text = null;
        target.arrow = null;
    }
}
