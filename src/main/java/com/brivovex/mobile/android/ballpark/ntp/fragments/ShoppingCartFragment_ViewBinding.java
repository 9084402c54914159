/*
 * Binds the shopping cart fragment's views to its fields, and later clears them. The constructor
 * finds each view in the inflated source view by its resource id. Where a class is given, it also
 * checks the view's type, then writes the view into the fragment's field. unbind nulls the same
 * fields. An instance holds the fragment only from construction until the first unbind call, so
 * unbind must run once after binding, when the fragment's views are no longer used.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ntp.views.NTPToolbar;
import com.brivovex.mobile.android.ballpark.tickets.views.TicketMatchupView;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;
import com.brivovex.mobile.android.ballpark.views.CustomTextView;
import com.brivovex.mobile.android.ballpark.views.swiperefresh.UnswipeableSwipeRefreshLayout;

/**
 * Implements Butter Knife's Unbinder, so the fragment can keep the returned object and release its
 * views through it.
 */
public class ShoppingCartFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. The constructor sets it and unbind clears it; unbind uses null here to
     * mean the bindings are already released.
     */
    private ShoppingCartFragment target;

    /**
     * Every lookup is required. Butter Knife's Utils throws if source has no view with that id, or
     * if the view is not of the requested class. The quoted field description goes into that error
     * message. A layout change that drops or retypes one of these ids therefore fails here, not
     * later as a null field.
     */
    public ShoppingCartFragment_ViewBinding(ShoppingCartFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", NTPToolbar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", UnswipeableSwipeRefreshLayout.class);
        target.ticketMatchupView = Utils.findRequiredViewAsType(source, R.id.ticketMatchup, "field 'ticketMatchupView'", TicketMatchupView.class);
        target.sectionName = Utils.findRequiredViewAsType(source, R.id.sectionName, "field 'sectionName'", TextView.class);
        target.ticketRowsLayout = Utils.findRequiredViewAsType(source, R.id.ticketRowsLayout, "field 'ticketRowsLayout'", LinearLayout.class);
        target.totalTicketPrice = Utils.findRequiredViewAsType(source, R.id.totalTicketPriceLabel, "field 'totalTicketPrice'", TextView.class);
        target.totalTicketPriceAmount = Utils.findRequiredViewAsType(source, R.id.totalTicketPriceAmount, "field 'totalTicketPriceAmount'", TextView.class);
        target.ticketFeesLayout = Utils.findRequiredViewAsType(source, R.id.ticketFeesLayout, "field 'ticketFeesLayout'", LinearLayout.class);
        target.taxFeesLayout = Utils.findRequiredViewAsType(source, R.id.taxFeesLayout, "field 'taxFeesLayout'", LinearLayout.class);
        target.perOrderFeesLayout = Utils.findRequiredViewAsType(source, R.id.perOrderFeesLayout, "field 'perOrderFeesLayout'", LinearLayout.class);
        target.grandTotalLayout = Utils.findRequiredViewAsType(source, R.id.grandTotalLayout, "field 'grandTotalLayout'", LinearLayout.class);
        // paymentSelectorRow, paymentMethodProgressBar and imageOverlayDismissButton are fetched
        // without a type check, so their fields only need to accept a plain View.
        target.paymentSelectorRow = Utils.findRequiredView(source, R.id.paymentSelectorRow, "field 'paymentSelectorRow'");
        target.paymentMethodLabel = Utils.findRequiredViewAsType(source, R.id.paymentMethodLabel, "field 'paymentMethodLabel'", TextView.class);
        target.selectedPaymentMethodText = Utils.findRequiredViewAsType(source, R.id.selectedPaymentMethod, "field 'selectedPaymentMethodText'", TextView.class);
        target.placeOrderButton = Utils.findRequiredViewAsType(source, R.id.placeOrderButton, "field 'placeOrderButton'", BallparkButton.class);
        target.paymentMethodProgressBar = Utils.findRequiredView(source, R.id.paymentMethodProgressBar, "field 'paymentMethodProgressBar'");
        target.paymentMethodButton = Utils.findRequiredViewAsType(source, R.id.paymentMethodButton, "field 'paymentMethodButton'", BallparkButton.class);
        target.disclaimerLink = Utils.findRequiredViewAsType(source, R.id.disclaimerLink, "field 'disclaimerLink'", TextView.class);
        target.seatViewLink = Utils.findRequiredViewAsType(source, R.id.seatViewLink, "field 'seatViewLink'", TextView.class);
        target.preferredCard = Utils.findRequiredViewAsType(source, R.id.preferredCardPromo, "field 'preferredCard'", TextView.class);
        // imageOverlayLayout is checked only as a ViewGroup, so any container layout for that id
        // passes.
        target.imageOverlayLayout = Utils.findRequiredViewAsType(source, R.id.imageOverlayLayout, "field 'imageOverlayLayout'", ViewGroup.class);
        target.overlayImage = Utils.findRequiredViewAsType(source, R.id.overlayImage, "field 'overlayImage'", ImageView.class);
        target.overlayImageCaption = Utils.findRequiredViewAsType(source, R.id.overlayImageCaption, "field 'overlayImageCaption'", TextView.class);
        target.imageOverlayDismissButton = Utils.findRequiredView(source, R.id.imageOverlayDismissButton, "field 'imageOverlayDismissButton'");
        target.promoContainer = Utils.findRequiredViewAsType(source, R.id.promoContainer, "field 'promoContainer'", LinearLayout.class);
        target.promoImage = Utils.findRequiredViewAsType(source, R.id.promoImage, "field 'promoImage'", ImageView.class);
        target.promoMessage = Utils.findRequiredViewAsType(source, R.id.promoMessage, "field 'promoMessage'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local so the field can be cleared before the fragment's fields
        // are nulled.
        ShoppingCartFragment target = this.target;
        // A second call finds the field already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field bound in the constructor is nulled here, which drops the fragment's
        // references to its old view hierarchy. Code that reads these fields after unbind sees
        // null.
        target.toolbar = null;
        target.swipeRefreshLayout = null;
        target.ticketMatchupView = null;
        target.sectionName = null;
        target.ticketRowsLayout = null;
        target.totalTicketPrice = null;
        target.totalTicketPriceAmount = null;
        target.ticketFeesLayout = null;
        target.taxFeesLayout = null;
        target.perOrderFeesLayout = null;
        target.grandTotalLayout = null;
        target.paymentSelectorRow = null;
        target.paymentMethodLabel = null;
        target.selectedPaymentMethodText = null;
        target.placeOrderButton = null;
        target.paymentMethodProgressBar = null;
        target.paymentMethodButton = null;
        target.disclaimerLink = null;
        target.seatViewLink = null;
        target.preferredCard = null;
        target.imageOverlayLayout = null;
        target.overlayImage = null;
        target.overlayImageCaption = null;
        target.imageOverlayDismissButton = null;
        target.promoContainer = null;
        target.promoImage = null;
        target.promoMessage = null;
    }
}
