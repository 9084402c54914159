/*
 * Binds CartButtonBaseActivity's cart text view and its optional container, and sends taps on the
 * cart view to goToCart through a debouncing listener. unbind clears both fields and removes the
 * click listener.
 */
package com.brivovex.mobile.android.moosdk.ui.base.activitiy;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;

public class CartButtonBaseActivity_ViewBinding implements Unbinder {
  private CartButtonBaseActivity target;

  private View cartButtonView;

  public CartButtonBaseActivity_ViewBinding(CartButtonBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CartButtonBaseActivity_ViewBinding(final CartButtonBaseActivity target, View source) {
    this.target = target;

    View view;
    // The cart view is required, so a layout without it throws here; the container below is
    // optional and may be null.
    view = Utils.findRequiredView(source, R.id.moo_textview_cartbutton_view_cart, "method 'goToCart'");
    target.cartButton = Utils.castView(view, R.id.moo_textview_cartbutton_view_cart, "field 'cartButton'", OverrideTextView.class);
    cartButtonView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run goToCart,
    // which starts CartActivity, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goToCart();
      }
    });
    target.cartButtonContainer = Utils.findOptionalViewAsType(source, R.id.moo_framelayout_main_viewcart_container, "field 'cartButtonContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CartButtonBaseActivity target = this.target;
    // A second unbind throws, so it must run only once; BaseActivity's onDestroy calls it once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartButton = null;
    target.cartButtonContainer = null;

    cartButtonView.setOnClickListener(null);
    cartButtonView = null;
  }
}
