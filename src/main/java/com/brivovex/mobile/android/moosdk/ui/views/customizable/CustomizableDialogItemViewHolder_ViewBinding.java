/*
 * Finds the icon and two text views of a CustomizableDialogItemViewHolder row by id and stores
 * them in its fields. unbind clears them again and throws if called a second time.
 */
package com.brivovex.mobile.android.moosdk.ui.views.customizable;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;

public class CustomizableDialogItemViewHolder_ViewBinding implements Unbinder {
    private CustomizableDialogItemViewHolder target;

    /**
     * source is the row's item view; each lookup fails, quoting the field name, if its id is
     * missing or belongs to another view class.
     */
    public CustomizableDialogItemViewHolder_ViewBinding(CustomizableDialogItemViewHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.moo_imageview_customizable_dialog_item_icon, "field 'icon'", ImageView.class);
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.moo_textview_customizable_dialog_item_title, "field 'itemTitle'", OverrideTextView.class);
        target.itemDescription = Utils.findRequiredViewAsType(source, R.id.moo_textview_customizable_dialog_item_desc, "field 'itemDescription'", OverrideTextView.class);
    }

    @Override
    public void unbind() {
        CustomizableDialogItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.itemTitle = null;
        target.itemDescription = null;
    }
}
