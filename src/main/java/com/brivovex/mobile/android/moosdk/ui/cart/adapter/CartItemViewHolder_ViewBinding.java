/*
 * Connects CartItemViewHolder's fields to the matching views inside its row layout when
 * ButterKnife.bind runs in the holder's constructor, and clears them all exactly once on unbind.
 */
package com.brivovex.mobile.android.moosdk.ui.cart.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;

public class CartItemViewHolder_ViewBinding implements Unbinder {
  private CartItemViewHolder target;

  public CartItemViewHolder_ViewBinding(CartItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, so a
    // layout change fails at bind time rather than later on first use.
    target.quantity = Utils.findRequiredViewAsType(source, R.id.moo_textview_cart_item_quantity, "field 'quantity'", OverrideTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.moo_textview_cart_item_name, "field 'name'", OverrideTextView.class);
    target.modifiers = Utils.findRequiredViewAsType(source, R.id.moo_textview_cart_item_modifiers, "field 'modifiers'", OverrideTextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.moo_textview_cart_item_price, "field 'price'", OverrideTextView.class);
    target.deleteItem = Utils.findRequiredViewAsType(source, R.id.moo_imagebutton_cart_item_delete, "field 'deleteItem'", ImageButton.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.moo_imageview_cart_item_chervron, "field 'icon'", ImageView.class);
    // The divider is kept as a plain View, so no type check is needed for it.
    target.divider = Utils.findRequiredView(source, R.id.moo_view_cart_item_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    CartItemViewHolder target = this.target;
    // Fields are cleared only once; calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quantity = null;
    target.name = null;
    target.modifiers = null;
    target.price = null;
    target.deleteItem = null;
    target.icon = null;
    target.divider = null;
  }
}
