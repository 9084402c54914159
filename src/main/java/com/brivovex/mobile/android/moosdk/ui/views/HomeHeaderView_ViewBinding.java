/*
 * Connects HomeHeaderView's image and three text fields to the views with matching ids in a source
 * hierarchy, and clears them on unbind.
 */
package com.brivovex.mobile.android.moosdk.ui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;

public class HomeHeaderView_ViewBinding implements Unbinder {
    private HomeHeaderView target;

    public HomeHeaderView_ViewBinding(HomeHeaderView target) {
        // With no separate source, the header's own hierarchy is searched.
        this(target, target);
    }

    public HomeHeaderView_ViewBinding(HomeHeaderView target, View source) {
        this.target = target;

        // Every lookup demands both the id and the declared view class. A layout lacking any of
        // the four views, or holding one of the wrong type, fails at binding time instead of
        // leaving a null field.
        target.headerImageView = Utils.findRequiredViewAsType(source, R.id.moo_home_view_image, "field 'headerImageView'", ImageView.class);
        target.welcomeTextView = Utils.findRequiredViewAsType(source, R.id.moo_home_view_welcome_text, "field 'welcomeTextView'", OverrideTextView.class);
        target.secondLineTextView = Utils.findRequiredViewAsType(source, R.id.moo_home_view_second_line_text, "field 'secondLineTextView'", OverrideTextView.class);
        target.actionTextView = Utils.findRequiredViewAsType(source, R.id.moo_home_view_action_text, "field 'actionTextView'", OverrideTextView.class);
    }

    @Override
    public void unbind() {
        HomeHeaderView target = this.target;
        // Calling unbind twice throws; target is cleared before the fields so the binding cannot
        // be reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerImageView = null;
        target.welcomeTextView = null;
        target.secondLineTextView = null;
        target.actionTextView = null;
    }
}
