/*
 * Connects a cart fragment's list, empty-state container, checkout container and place-order
 * button to views found in its layout, after the toolbar base class binds its own, and routes
 * place-order taps to onPlaceOrderClick. unbind undoes this once, clearing the fields and the
 * listener before the base class clears its own.
 */
package com.brivovex.mobile.android.moosdk.ui.cart;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar_ViewBinding;

public class CartFragment_ViewBinding extends BaseFragmentWithToolbar_ViewBinding {
  private CartFragment target;

  /**
   * Held apart from the fragment's field so unbind can detach the click listener from the button
   * itself.
   */
  private View placeOrderButtonView;

  public CartFragment_ViewBinding(final CartFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.moo_recyclerview_cart_detail, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.moo_relativelayout_cart_empty_view_container, "field 'emptyView'", RelativeLayout.class);
    target.checkOutButtonContainer = Utils.findRequiredViewAsType(source, R.id.moo_relativelayout_cart_placeorder_container, "field 'checkOutButtonContainer'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the click handler; castView throws if the view found is
    // not an OverrideTextView.
    view = Utils.findRequiredView(source, R.id.moo_button_cart_placeorder, "field 'checkOutButton' and method 'onPlaceOrderClick'");
    target.checkOutButton = Utils.castView(view, R.id.moo_button_cart_placeorder, "field 'checkOutButton'", OverrideTextView.class);
    placeOrderButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPlaceOrderClick();
      }
    });
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // A second unbind throws, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.checkOutButtonContainer = null;
    target.checkOutButton = null;

    placeOrderButtonView.setOnClickListener(null);
    placeOrderButtonView = null;

    super.unbind();
  }
}
