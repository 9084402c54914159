/*
 * Connects each view field of HomeOpenOrderViewHolder to its view in the row layout, and later
 * clears those fields. The constructor looks up all six views by id and expected type at once.
 * unbind nulls the same six fields and may run only once per binding.
 */
package com.brivovex.mobile.android.moosdk.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;

public class HomeOpenOrderViewHolder_ViewBinding implements Unbinder {

  private HomeOpenOrderViewHolder target;

  public HomeOpenOrderViewHolder_ViewBinding(HomeOpenOrderViewHolder target, View source) {
    this.target = target;
    // Each lookup throws if the id is missing or the view has a different type, and the message
    // names the field.
    target.establishmentName = Utils.findRequiredViewAsType(source, R.id.moo_textview_home_order_item_establishment_name, "field 'establishmentName'", OverrideTextView.class);
    target.establishmentLocation = Utils.findRequiredViewAsType(source, R.id.moo_textview_home_order_item_establishment_location, "field 'establishmentLocation'", OverrideTextView.class);
    target.pickupTime = Utils.findRequiredViewAsType(source, R.id.moo_textview_home_order_item_pickuptime, "field 'pickupTime'", OverrideTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.moo_textview_home_order_item_title, "field 'title'", OverrideTextView.class);
    target.actionButton = Utils.findRequiredViewAsType(source, R.id.moo_textview_home_order_item_actionable, "field 'actionButton'", OverrideTextView.class);
    target.establishmentBanner = Utils.findRequiredViewAsType(source, R.id.moo_imageview_home_open_order_banner, "field 'establishmentBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeOpenOrderViewHolder target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the holder after unbinding.
    this.target = null;

    target.establishmentName = null;
    target.establishmentLocation = null;
    target.pickupTime = null;
    target.title = null;
    target.actionButton = null;
    target.establishmentBanner = null;
  }
}
