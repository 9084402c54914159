/*
 * Finds each view of the confirmation layout by id and assigns it to the matching
 * ConfirmationFragment field, then clears those fields on unbind. ButterKnife.bind in the
 * fragment's onCreateView creates this object, and the fragment's onDestroyView calls unbind on
 * it. The constructor checks every id up front, so a layout without one of these views fails at
 * bind time, not later at first use.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.tickets.views.TicketMatchupView;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;
import com.brivovex.mobile.android.ballpark.views.CustomTextView;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;

public class ConfirmationFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null means the bindings were already cleared.
   */
  private ConfirmationFragment target;

  public ConfirmationFragment_ViewBinding(ConfirmationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted field description in
    // the message, when the id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ticketMatchupView = Utils.findRequiredViewAsType(source, R.id.ticketMatchup, "field 'ticketMatchupView'", TicketMatchupView.class);
    target.ballparkBgImage = Utils.findRequiredViewAsType(source, R.id.ballparkBgImage, "field 'ballparkBgImage'", ImageView.class);
    target.eventDetailButton = Utils.findRequiredViewAsType(source, R.id.eventDetailButton, "field 'eventDetailButton'", BallparkButton.class);
    target.doneButton = Utils.findRequiredViewAsType(source, R.id.doneButton, "field 'doneButton'", BallparkButton.class);
    target.thankYouMessage = Utils.findRequiredViewAsType(source, R.id.thankYouMessage, "field 'thankYouMessage'", TextView.class);
    target.confirmationNumber = Utils.findRequiredViewAsType(source, R.id.confirmationNumber, "field 'confirmationNumber'", TextView.class);
    target.emailRecipient = Utils.findRequiredViewAsType(source, R.id.emailRecipient, "field 'emailRecipient'", TextView.class);
    target.sectionName = Utils.findRequiredViewAsType(source, R.id.sectionName, "field 'sectionName'", TextView.class);
    target.ticketRowsLayout = Utils.findRequiredViewAsType(source, R.id.ticketRowsLayout, "field 'ticketRowsLayout'", LinearLayout.class);
    target.seatViewLink = Utils.findRequiredViewAsType(source, R.id.seatViewLink, "field 'seatViewLink'", TextView.class);
    target.disclaimerLink = Utils.findRequiredViewAsType(source, R.id.disclaimerLink, "field 'disclaimerLink'", TextView.class);
    // The totalTicketPrice field holds the label view, and its amount goes in
    // totalTicketPriceAmount.
    target.totalTicketPrice = Utils.findRequiredViewAsType(source, R.id.totalTicketPriceLabel, "field 'totalTicketPrice'", TextView.class);
    target.totalTicketPriceAmount = Utils.findRequiredViewAsType(source, R.id.totalTicketPriceAmount, "field 'totalTicketPriceAmount'", TextView.class);
    target.ticketFeesLayout = Utils.findRequiredViewAsType(source, R.id.ticketFeesLayout, "field 'ticketFeesLayout'", LinearLayout.class);
    target.taxFeesLayout = Utils.findRequiredViewAsType(source, R.id.taxFeesLayout, "field 'taxFeesLayout'", LinearLayout.class);
    target.promoContainer = Utils.findRequiredViewAsType(source, R.id.promoContainer, "field 'promoContainer'", LinearLayout.class);
    target.promoImage = Utils.findRequiredViewAsType(source, R.id.promoImage, "field 'promoImage'", ImageView.class);
    target.promoMessage = Utils.findRequiredViewAsType(source, R.id.promoMessage, "field 'promoMessage'", CustomTextView.class);
    target.perOrderFeesLayout = Utils.findRequiredViewAsType(source, R.id.perOrderFeesLayout, "field 'perOrderFeesLayout'", LinearLayout.class);
    target.grandTotalLayout = Utils.findRequiredViewAsType(source, R.id.grandTotalLayout, "field 'grandTotalLayout'", LinearLayout.class);
    target.eventDetailProgressBar = Utils.findRequiredViewAsType(source, R.id.eventDetailProgressBar, "field 'eventDetailProgressBar'", ProgressBar.class);
    target.imageOverlayLayout = Utils.findRequiredViewAsType(source, R.id.imageOverlayLayout, "field 'imageOverlayLayout'", ViewGroup.class);
    target.overlayImage = Utils.findRequiredViewAsType(source, R.id.overlayImage, "field 'overlayImage'", ImageView.class);
    target.overlayImageCaption = Utils.findRequiredViewAsType(source, R.id.overlayImageCaption, "field 'overlayImageCaption'", TextView.class);
    // The field is a plain View, so it is looked up without a type check.
    target.imageOverlayDismissButton = Utils.findRequiredView(source, R.id.imageOverlayDismissButton, "field 'imageOverlayDismissButton'");
  }

  @Override
  public void unbind() {
    ConfirmationFragment target = this.target;
    // A second unbind on the same binding throws; the fragment unbinds once per onCreateView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the destroyed view hierarchy.
    target.toolbar = null;
    target.ticketMatchupView = null;
    target.ballparkBgImage = null;
    target.eventDetailButton = null;
    target.doneButton = null;
    target.thankYouMessage = null;
    target.confirmationNumber = null;
    target.emailRecipient = null;
    target.sectionName = null;
    target.ticketRowsLayout = null;
    target.seatViewLink = null;
    target.disclaimerLink = null;
    target.totalTicketPrice = null;
    target.totalTicketPriceAmount = null;
    target.ticketFeesLayout = null;
    target.taxFeesLayout = null;
    target.promoContainer = null;
    target.promoImage = null;
    target.promoMessage = null;
    target.perOrderFeesLayout = null;
    target.grandTotalLayout = null;
    target.eventDetailProgressBar = null;
    target.imageOverlayLayout = null;
    target.overlayImage = null;
    target.overlayImageCaption = null;
    target.imageOverlayDismissButton = null;
  }
}
