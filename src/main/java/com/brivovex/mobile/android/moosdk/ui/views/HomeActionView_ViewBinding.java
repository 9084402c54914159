/*
 * Connects HomeActionView's fields to the views with matching ids in a source hierarchy, and
 * disconnects them again on unbind.
 */
package com.brivovex.mobile.android.moosdk.ui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;

public class HomeActionView_ViewBinding implements Unbinder {
    private HomeActionView target;

    public HomeActionView_ViewBinding(HomeActionView target) {
        // With no separate source, the view's own hierarchy is searched.
        this(target, target);
    }

    public HomeActionView_ViewBinding(HomeActionView target, View source) {
        this.target = target;

        // Each lookup requires the id to be present, and the typed lookups also require the
        // matching view class. A layout missing one of these views fails here rather than leaving
        // a null field.
        target.actionTextView = Utils.findRequiredViewAsType(source, R.id.moo_home_view_action_item_text, "field 'actionTextView'", OverrideTextView.class);
        target.actionIconImage = Utils.findRequiredViewAsType(source, R.id.moo_home_view_action_item_icon, "field 'actionIconImage'", ImageView.class);
        target.separator = Utils.findRequiredView(source, R.id.moo_home_view_action_item_separator, "field 'separator'");
    }

    @Override
    public void unbind() {
        HomeActionView target = this.target;
        // A second unbind throws; clearing target first marks this binding as used up.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionTextView = null;
        target.actionIconImage = null;
        target.separator = null;
    }
}
