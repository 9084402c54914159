/*
 * Connects an EstablishmentsViewHolder to its item layout. The constructor looks up each view
 * field by resource id and stores it on the holder. It also attaches a click listener that
 * forwards taps on the express lane help button to the holder's handler. unbind reverses this by
 * clearing every field and the listener, and an instance can be unbound only once.
 */
package com.brivovex.mobile.android.moosdk.ui.establishments.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;

public class EstablishmentsViewHolder_ViewBinding implements Unbinder {
    private EstablishmentsViewHolder target;

    private View expressLaneQuestionButtonView;

    public EstablishmentsViewHolder_ViewBinding(final EstablishmentsViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has a
        // different type, naming the field in the message.
        target.banner = Utils.findRequiredViewAsType(source, R.id.moo_imageview_establishmentitem_banner, "field 'banner'", ImageView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.moo_textview_establishmentitem_establishmentlabel, "field 'label'", OverrideTextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.moo_textview_establishmentitem_location, "field 'location'", OverrideTextView.class);
        target.expressLane = Utils.findRequiredViewAsType(source, R.id.moo_layout_establishmentitem_expresslane, "field 'expressLane'", LinearLayout .class);
        target.confirmationPopoverButton = Utils.findRequiredViewAsType(source, R.id.moo_orderconfirmation_popover_container, "field 'confirmationPopoverButton'",
                RelativeLayout.class);
        target.confirmationPopoverButtonIcon = Utils.findRequiredViewAsType(source, R.id.moo_orderconfirmation_popover_icon, "field 'confirmationPopoverButtonIcon'",
                ImageView.class);
        target.confirmationPopoverButtonText = Utils.findRequiredViewAsType(source, R.id.moo_orderconfirmation_popover_text, "field 'confirmationPopoverButtonText'",
                OverrideTextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.moo_button_establishmentitem_expresslanequestion, "method 'handleExpressLaneQuestionButtonTap'");
        // Kept so unbind can detach the listener later.
        expressLaneQuestionButtonView = view;
        // DebouncingOnClickListener drops clicks that arrive right after another one, so a quick
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.handleExpressLaneQuestionButtonTap(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        EstablishmentsViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these drops the holder's references to the views.
        target.banner = null;
        target.label = null;
        target.location = null;
        target.expressLane = null;
        target.confirmationPopoverButton = null;
        target.confirmationPopoverButtonIcon = null;
        target.confirmationPopoverButtonText = null;

        expressLaneQuestionButtonView.setOnClickListener(null);
        expressLaneQuestionButtonView = null;
    }
}
