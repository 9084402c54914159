/*
 * Wires the order confirmation fragment's fields to views in an inflated layout, routes two button
 * clicks to fragment methods, and undoes all of it on unbind. The constructor first lets the base
 * binding run, then looks up each view by resource id, casts it to the field's type and stores it
 * on the fragment. The two clicked views are also held here so unbind can detach their listeners.
 * Unbind works once: it clears every field, removes both listeners and then delegates to the base
 * class.
 */
package com.brivovex.mobile.android.moosdk.ui.orderconfirmation;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.ViewSwitcher;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideButton;
import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar_ViewBinding;
import com.brivovex.mobile.android.moosdk.ui.orderconfirmation.barcode.BarcodeImageView;

public class OrderConfirmationFragment_ViewBinding extends BaseFragmentWithToolbar_ViewBinding {
    /**
     * Fragment whose fields are filled; set to null on unbind, which is also how a second unbind
     * is detected.
     */
    private OrderConfirmationFragment target;

    /**
     * Kept only so unbind can remove the click listeners; the order-again button has no field on
     * the fragment at all, so this is its only reference.
     */
    private View cancelOrderButtonView;
    private View orderAgainButtonView;

    public OrderConfirmationFragment_ViewBinding(final OrderConfirmationFragment target, View source) {
        // Called first so the base class binds its part of the layout before this fragment's own
        // fields are assigned; unbind reverses that order.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class, and the quoted text names the field in that error; for example, a layout without
        // moo_toolbar stops binding at this line.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.moo_toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.moo_recyclerview_orderconfirmation_items, "field 'recyclerView'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.moo_nestedscrollview_orderconfirmation_scroller, "field 'scrollView'", NestedScrollView.class);
        target.barcodeViewSwitcher = Utils.findRequiredViewAsType(source, R.id.moo_viewswitcher_orderconfirmation_barcode_header, "field 'barcodeViewSwitcher'", ViewSwitcher.class);
        target.orderConfirmationText = Utils.findRequiredViewAsType(source, R.id.moo_textview_orderconfirmation_number, "field 'orderConfirmationText'", OverrideTextView.class);
        target.barcode = Utils.findRequiredViewAsType(source, R.id.moo_imageview_orderconfirmation_barcode, "field 'barcode'", BarcodeImageView.class);
        target.nobarcodeOrderConfirmationText = Utils.findRequiredViewAsType(source, R.id.moo_textview_orderconfirmation_number_nobarcode, "field 'nobarcodeOrderConfirmationText'", OverrideTextView.class);
        target.nobarcodeLocationSection = Utils.findRequiredViewAsType(source, R.id.moo_textview_orderconfirmation_nobarcode_location_section, "field 'nobarcodeLocationSection'", OverrideTextView.class);
        target.nobarcodeCanceledTime = Utils.findRequiredViewAsType(source, R.id.moo_textview_orderconfirmation_nobarcode_canceledtime, "field 'nobarcodeCanceledTime'", OverrideTextView.class);
        target.nobarcodeCanceledOrderStatus = Utils.findRequiredViewAsType(source, R.id.moo_textview_orderconfirmation_nobarcode_status, "field 'nobarcodeCanceledOrderStatus'", OverrideTextView.class);
        target.nobarcodeCanceledLabel = Utils.findRequiredViewAsType(source, R.id.moo_textview_orderconfirmation_nobarcode_canceledlabel, "field 'nobarcodeCanceledLabel'", OverrideTextView.class);
        target.orderPickupCode = Utils.findRequiredViewAsType(source, R.id.moo_orderconfirmation_pickup_code, "field 'orderPickupCode'", OverrideTextView.class);
        // Looked up as a plain View, so any view class under this id is accepted.
        target.barcodeOverlay = Utils.findRequiredView(source, R.id.moo_view_orderconfirmation_barcode_overlay, "field 'barcodeOverlay'");
        target.barcodeOverlayProgress = Utils.findRequiredViewAsType(source, R.id.moo_imageview_orderconfirmation_barcode_loading_overlay, "field 'barcodeOverlayProgress'", ImageView.class);
        target.locationBanner = Utils.findRequiredViewAsType(source, R.id.moo_orderconfirmation_banner, "field 'locationBanner'", ImageView.class);
        target.bottomHeaderDefaultContainer = Utils.findRequiredViewAsType(source, R.id.moo_orderconfirmation_header_bottom_default_container, "field 'bottomHeaderDefaultContainer'", RelativeLayout.class);
        target.orderPickupLocationName = Utils.findRequiredViewAsType(source, R.id.moo_textview_orderconfirmation_orderpickuplocation_name, "field 'orderPickupLocationName'", OverrideTextView.class);
        target.orderPickupLocationSection = Utils.findRequiredViewAsType(source, R.id.moo_textview_orderconfirmation_orderpickuplocation_section, "field 'orderPickupLocationSection'", OverrideTextView.class);

        View view;
        // Fetched untyped first because the same instance is needed both for the typed field and
        // the click listener; the description names both so a missing id reports the method too.
        view = Utils.findRequiredView(source, R.id.moo_button_orderconfirmation_orderdetail_cancel_order, "field 'cancelOrderButton' and method 'onCancelOrderClicked'");
        // castView does the checked cast that the other lookups perform in one step.
        target.cancelOrderButton = Utils.castView(view, R.id.moo_button_orderconfirmation_orderdetail_cancel_order, "field 'cancelOrderButton'", OverrideButton.class);
        cancelOrderButtonView = view;
        // The debouncing listener drops a click that arrives while a previous one is still
        // pending, so a rapid double tap normally reaches onCancelOrderClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCancelOrderClicked();
            }
        });

        target.grandTotal = Utils.findRequiredViewAsType(source, R.id.moo_textview_orderconfirmation_total_value, "field 'grandTotal'", OverrideTextView.class);
        target.pickupLocationLabel = Utils.findRequiredViewAsType(source, R.id.moo_textview_orderconfirmation_orderpickuplocationlabel, "field 'pickupLocationLabel'", OverrideTextView.class);
        target.orderAgainButtonContainer = Utils.findRequiredViewAsType(source, R.id.moo_relativelayout_orderconfirmation_orderagain_container, "field 'orderAgainButtonContainer'", ViewGroup.class);
        target.sceneRoot = Utils.findRequiredViewAsType(source, R.id.moo_relativelayout_orderconfirmation_root, "field 'sceneRoot'", ViewGroup.class);
        target.bottomHeaderNonDefaultContainer = Utils.findRequiredViewAsType(source, R.id.moo_orderconfirmation_header_bottom_non_default_container, "field 'bottomHeaderNonDefaultContainer'", LinearLayout.class);
        target.popoverContainer = Utils.findRequiredViewAsType(source, R.id.moo_orderconfirmation_popover_container, "field 'popoverContainer'", RelativeLayout.class);
        target.pickupLine2 = Utils.findRequiredViewAsType(source, R.id.moo_orderconfirmation_pickup_line_2, "field 'pickupLine2'", OverrideTextView.class);
        target.pickupLine3 = Utils.findRequiredViewAsType(source, R.id.moo_orderconfirmation_pickup_line_3, "field 'pickupLine3'", OverrideTextView.class);
        target.pickupLine4 = Utils.findRequiredViewAsType(source, R.id.moo_orderconfirmation_pickup_line_4, "field 'pickupLine4'", OverrideTextView.class);
        target.popoverIcon = Utils.findRequiredViewAsType(source, R.id.moo_orderconfirmation_popover_icon, "field 'popoverIcon'", ImageView.class);
        target.popoverText = Utils.findRequiredViewAsType(source, R.id.moo_orderconfirmation_popover_text, "field 'popoverText'", OverrideTextView.class);
        target.orderStatus = Utils.findRequiredViewAsType(source, R.id.moo_orderconfirmation_status_value, "field 'orderStatus'", OverrideTextView.class);
        target.orderEstimatedPickupTime = Utils.findRequiredViewAsType(source, R.id.moo_orderconfirmation_estpickup_value, "field 'orderEstimatedPickupTime'", OverrideTextView.class);
        target.orderPlaceAtTime = Utils.findRequiredViewAsType(source, R.id.moo_orderconfirmation_placeat_value, "field 'orderPlaceAtTime'", OverrideTextView.class);
        target.pickupInfoContainer = Utils.findRequiredViewAsType(source, R.id.moo_orderconfirmation_pickup_info, "field 'pickupInfoContainer'", TableLayout.class);
        target.transactionConfirmationText = Utils.findRequiredViewAsType(source, R.id.moo_textview_orderconfirmation_transactionid, "field 'transactionConfirmationText'", OverrideTextView.class);

        // This view gets no fragment field; it is looked up only to attach the click handler, so
        // the description mentions the method alone.
        view = Utils.findRequiredView(source, R.id.moo_button_orderconfirmation_orderagain, "method 'onOrderAgainClicked'");
        // Stored because this reference is the only way unbind can reach the view to detach its
        // listener.
        orderAgainButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onOrderAgainClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied into a local before the check so the fragment's fields can still be cleared after
        // this.target is reset.
        OrderConfirmationFragment target = this.target;
        // A null target means unbind already ran; a second call is treated as a programming error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so any later unbind call hits the guard above, even if a step
        // below throws.
        this.target = null;

        // Dropping every view reference keeps the fragment from holding destroyed views reachable
        // after its layout is gone.
        target.toolbar = null;
        target.recyclerView = null;
        target.scrollView = null;
        target.barcodeViewSwitcher = null;
        target.orderConfirmationText = null;
        target.barcode = null;
        target.nobarcodeOrderConfirmationText = null;
        target.nobarcodeLocationSection = null;
        target.nobarcodeCanceledTime = null;
        target.nobarcodeCanceledOrderStatus = null;
        target.nobarcodeCanceledLabel = null;
        target.orderPickupCode = null;
        target.barcodeOverlay = null;
        target.barcodeOverlayProgress = null;
        target.locationBanner = null;
        target.bottomHeaderDefaultContainer = null;
        target.orderPickupLocationName = null;
        target.orderPickupLocationSection = null;
        target.cancelOrderButton = null;
        target.grandTotal = null;
        target.pickupLocationLabel = null;
        target.orderAgainButtonContainer = null;
        target.sceneRoot = null;
        target.bottomHeaderNonDefaultContainer = null;
        target.popoverContainer = null;
        target.pickupLine2 = null;
        target.pickupLine3 = null;
        target.pickupLine4 = null;
        target.popoverIcon = null;
        target.popoverText = null;
        target.orderStatus = null;
        target.orderEstimatedPickupTime = null;
        target.orderPlaceAtTime = null;
        target.pickupInfoContainer = null;
        target.transactionConfirmationText = null;

        // Listeners go before the stored views are dropped, since the anonymous listeners capture
        // the fragment and would otherwise keep it reachable from the views.
        cancelOrderButtonView.setOnClickListener(null);
        cancelOrderButtonView = null;
        orderAgainButtonView.setOnClickListener(null);
        orderAgainButtonView = null;

        // Base bindings are released last, mirroring the constructor where they were created
        // first.
        super.unbind();
    }
}
