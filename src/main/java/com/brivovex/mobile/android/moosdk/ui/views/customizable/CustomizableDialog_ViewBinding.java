/*
 * Finds the five views a CustomizableDialog uses in its inflated dialog layout and assigns them to
 * its fields. unbind nulls them again so the fragment no longer references the layout after
 * onDestroyView.
 */
package com.brivovex.mobile.android.moosdk.ui.views.customizable;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;

public class CustomizableDialog_ViewBinding implements Unbinder {
    private CustomizableDialog target;

    /**
     * source is the layout inflated in onCreateDialog, not the fragment's own view, so the lookups
     * search only that title layout.
     */
    public CustomizableDialog_ViewBinding(CustomizableDialog target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.moo_textview_customizable_dialog_title, "field 'titleText'", OverrideTextView.class);
        target.descriptionText = Utils.findRequiredViewAsType(source, R.id.moo_textview_customizable_dialog_desc, "field 'descriptionText'", OverrideTextView.class);
        target.popoverDescriptionText = Utils.findRequiredViewAsType(source, R.id.moo_textview_customizable_dialog_popover_desc, "field 'popoverDescriptionText'", OverrideTextView.class);
        target.popoverHeaderImage = Utils.findRequiredViewAsType(source, R.id.moo_popover_header_image, "field 'popoverHeaderImage'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.moo_recyclerview_customizable_dialog_items, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CustomizableDialog target = this.target;
        // Clearing target first makes any second unbind throw instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.descriptionText = null;
        target.popoverDescriptionText = null;
        target.popoverHeaderImage = null;
        target.recyclerView = null;
    }
}
