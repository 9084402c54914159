/*
 * Shows one order on the home screen. The location name and description are always set. The title,
 * time text and action label come from the order status when the customization helper reports
 * defaults, and from the fulfillment status otherwise. The action label is always colored with the
 * primary tint.
 */
package com.brivovex.mobile.android.moosdk.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.calvetra.config.strings.OverrideStrings;
import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemGestureDelegate;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

class HomeOpenOrderViewHolder extends AbstractHomeOrderViewHolder {

  @BindView(R.id.moo_textview_home_order_item_establishment_name) OverrideTextView establishmentName;
  @BindView(R.id.moo_textview_home_order_item_establishment_location) OverrideTextView establishmentLocation;
  @BindView(R.id.moo_textview_home_order_item_pickuptime) OverrideTextView pickupTime;
  @BindView(R.id.moo_textview_home_order_item_title) OverrideTextView title;
  @BindView(R.id.moo_textview_home_order_item_actionable) OverrideTextView actionButton;
  @BindView(R.id.moo_imageview_home_open_order_banner) ImageView establishmentBanner;

  private final CommonFormatters formatters;
  private final CustomizationsHelper customizationsHelper;
  /**
   * Read once in the constructor, so a holder keeps the tint it was built with even when it is
   * reused for other orders.
   */
  private final int tint;
  private final OverrideStrings overrideStrings;

  HomeOpenOrderViewHolder(View itemView, RecyclerViewItemGestureDelegate adapterDelegate,
      CommonFormatters formatters, CustomizationsHelper customizationsHelper,
      OverrideStrings overrideStrings) {
    super(itemView, adapterDelegate);
    this.formatters = formatters;
    this.customizationsHelper = customizationsHelper;
    this.tint = customizationsHelper.getPrimaryTint();
    this.overrideStrings = overrideStrings;
  }

  @Override
  void bind(ApiOrder order) {
    this.establishmentName.setText(order.getLocationName());
    this.establishmentLocation.setText(order.getLocationDescription());
    if(customizationsHelper.useDefaults()) {
      bindDefault(order);
    } else {
      bindOthers(order);
    }
  }

  private void bindDefault(ApiOrder order) {
    String formattedTime;
    int actionLabelResource;
    // A null status throws NullPointerException, because a String switch calls hashCode. Status
    // "open" gets the open label, the full order time and a view-order action. Any other value,
    // "closed" included, gets the last-order label, a short date and an add-to-cart action.
    switch(order.getStatus()) {
      case "open":
        this.title.setTextWithOverride(R.string.moo_order_status_open_label);
        formattedTime = this.formatters.getFormattedOrderTime(order.getUpdatedAt());
        actionLabelResource = R.string.moo_view_order_button;
        break;
      case "closed":
        this.title.setTextWithOverride(R.string.moo_last_order_label);
        formattedTime = this.formatters.getFormattedShortOrderDate(order.getUpdatedAt());
        actionLabelResource = R.string.moo_add_to_cart_button;
        break;
      default:
        this.title.setTextWithOverride(R.string.moo_last_order_label);
        formattedTime = this.formatters.getFormattedShortOrderDate(order.getUpdatedAt());
        actionLabelResource = R.string.moo_add_to_cart_button;
        break;
    }
    setPickupTime(formattedTime);
    setActionText(actionLabelResource);
  }

  private void bindOthers(ApiOrder order) {
    String formattedTime;
    int actionLabelResource;
    // Only "pickedup" counts as finished here: it gets the last-order label, a short date and an
    // add-to-cart action. A null fulfillment status throws, as in bindDefault.
    switch(order.getFulfillmentStatus()) {
      case "pickedup":
        this.title.setTextWithOverride(R.string.moo_last_order_label);
        formattedTime = this.formatters.getFormattedShortOrderDate(order.getUpdatedAt());
        actionLabelResource = R.string.moo_add_to_cart_button;
        break;
      // Any other fulfillment status, including ones not listed, becomes a title text built by the
      // formatters from the order, with the full order time and a view-order action.
      default:
        this.title.setText(formatters.formatFulfillmentStatus(overrideStrings, order));
        formattedTime = this.formatters.getFormattedOrderTime(order.getUpdatedAt());
        actionLabelResource = R.string.moo_view_order_button;
    }
    setPickupTime(formattedTime);
    setActionText(actionLabelResource);
  }

  /**
   * Both the label and the tint are set on every bind, so a reused row always gets both.
   */
  private void setActionText(int actionTextResourceId) {
    this.actionButton.setTextWithOverride(actionTextResourceId);
    this.actionButton.setTextColor(tint);
  }

  /**
   * A null or empty time becomes an empty string, so a reused row never keeps the earlier order's
   * time.
   */
  private void setPickupTime(String pickupText) {
    if(!TextUtils.isEmpty(pickupText)) {
      this.pickupTime.setText(pickupText);
    } else {
      this.pickupTime.setText("");
    }
  }
}
