/*
 * Connects MenuRightToolbar's three view fields to the views found by id under the inflated root,
 * and clears them again. The constructor looks up each id and casts the view to the field's type,
 * failing with the quoted field name if a view is missing. unbind nulls the fields and throws if
 * it is called a second time.
 */
package com.brivovex.mobile.android.ballpark.views.toolbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class MenuRightToolbar_ViewBinding implements Unbinder {
    private MenuRightToolbar target;

    public MenuRightToolbar_ViewBinding(MenuRightToolbar target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", ImageView.class);
        target.menuItems = Utils.findRequiredViewAsType(source, R.id.menu_items, "field 'menuItems'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MenuRightToolbar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.backButton = null;
        target.menuItems = null;
    }
}
