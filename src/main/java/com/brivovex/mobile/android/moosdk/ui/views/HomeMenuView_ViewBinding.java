/*
 * Connects HomeMenuView's text, icon and separator fields to the views with matching ids in a
 * source hierarchy, and clears them on unbind.
 */
package com.brivovex.mobile.android.moosdk.ui.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;

public class HomeMenuView_ViewBinding implements Unbinder {
    private HomeMenuView target;

    public HomeMenuView_ViewBinding(HomeMenuView target) {
        // With no separate source, the menu row's own hierarchy is searched.
        this(target, target);
    }

    public HomeMenuView_ViewBinding(HomeMenuView target, View source) {
        this.target = target;

        // Each required lookup fails when the id is missing, and the typed ones also fail on a
        // view of another class.
        target.actionTextView = Utils.findRequiredViewAsType(source, R.id.moo_home_view_menu_item_text, "field 'actionTextView'", OverrideTextView.class);
        target.actionIconImage = Utils.findRequiredViewAsType(source, R.id.moo_home_view_menu_item_icon, "field 'actionIconImage'", ImageView.class);
        target.separator = Utils.findRequiredView(source, R.id.moo_home_view_menu_item_separator, "field 'separator'");
    }

    @Override
    public void unbind() {
        HomeMenuView target = this.target;
        // A second unbind throws; clearing target first marks the binding as used up.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionTextView = null;
        target.actionIconImage = null;
        target.separator = null;
    }
}
