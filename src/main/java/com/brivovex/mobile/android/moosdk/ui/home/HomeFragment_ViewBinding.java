/*
 * Connects HomeFragment's annotated fields and click handlers to the inflated layout. The
 * constructor first lets the base binding bind its own views, then looks up each view by id, casts
 * it to the field's type and stores it in the fragment. A missing or mistyped view throws, with
 * the quoted field description in the message. Four views get debouncing click listeners that call
 * the fragment's handlers, and those views are kept here so unbind can detach them. unbind nulls
 * every field it set, clears the listeners and then unbinds the base; a second call throws
 * IllegalStateException.
 */
package com.brivovex.mobile.android.moosdk.ui.home;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar_ViewBinding;
import com.brivovex.mobile.android.moosdk.ui.views.HomeHeaderView;
import com.brivovex.mobile.android.moosdk.ui.views.HomeMenuView;

public class HomeFragment_ViewBinding extends BaseFragmentWithToolbar_ViewBinding {
  /**
   * Non-null from construction until unbind; a null value marks the binding as cleared.
   */
  private HomeFragment target;

  /**
   * Views that carry click listeners, held so unbind can remove the listeners without another
   * lookup.
   */
  private View homeHeaderViewClick;
  private View orderHistoryMenuClick;
  private View paymentMenuClick;
  private View ecashMenuClick;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.moo_recyclerview_home, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click listener; the description string appears in
    // the exception if the view is missing.
    view = Utils.findRequiredView(source, R.id.moo_home_view_header, "field 'homeHeaderView' and method 'onBrowseRestaurantsClick'");
    target.homeHeaderView = Utils.castView(view, R.id.moo_home_view_header, "field 'homeHeaderView'", HomeHeaderView.class);
    homeHeaderViewClick = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
    // forwards to the fragment handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrowseRestaurantsClick();
      }
    });
    target.orderHistoryHeader = Utils.findRequiredView(source, R.id.moo_textview_home_options_order_header, "field 'orderHistoryHeader'");
    target.helpActionsShadow = Utils.findRequiredView(source, R.id.moo_view_home_action_shadow_help_header, "field 'helpActionsShadow'");
    target.helpActionsContainer = Utils.findRequiredViewAsType(source, R.id.moo_linearlayout_home_options_help_container, "field 'helpActionsContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.moo_home_menu_order_history, "field 'orderHistoryMenuView' and method 'onOrderHistoryClick'");
    target.orderHistoryMenuView = Utils.castView(view, R.id.moo_home_menu_order_history, "field 'orderHistoryMenuView'", HomeMenuView.class);
    orderHistoryMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderHistoryClick();
      }
    });
    target.orderHistoryMenuShadow = Utils.findRequiredView(source, R.id.moo_home_menu_order_history_shadow, "field 'orderHistoryMenuShadow'");
    view = Utils.findRequiredView(source, R.id.moo_home_menu_payment_methods, "field 'paymentMenuView' and method 'onSavedPaymentClick'");
    target.paymentMenuView = Utils.castView(view, R.id.moo_home_menu_payment_methods, "field 'paymentMenuView'", HomeMenuView.class);
    paymentMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavedPaymentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.moo_home_menu_ecash, "field 'ecashMenuView' and method 'onRedCarpetClick'");
    target.ecashMenuView = Utils.castView(view, R.id.moo_home_menu_ecash, "field 'ecashMenuView'", HomeMenuView.class);
    ecashMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedCarpetClick();
      }
    });
    target.helpHeaderView = Utils.findRequiredViewAsType(source, R.id.moo_textview_home_options_help_header, "field 'helpHeaderView'", OverrideTextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as cleared even if a later step fails.
    this.target = null;

    target.recyclerView = null;
    target.homeHeaderView = null;
    target.orderHistoryHeader = null;
    target.helpActionsShadow = null;
    target.helpActionsContainer = null;
    target.orderHistoryMenuView = null;
    target.orderHistoryMenuShadow = null;
    target.paymentMenuView = null;
    target.ecashMenuView = null;
    target.helpHeaderView = null;

    // Listeners are removed so these views no longer call into the fragment after unbinding.
    homeHeaderViewClick.setOnClickListener(null);
    homeHeaderViewClick = null;
    orderHistoryMenuClick.setOnClickListener(null);
    orderHistoryMenuClick = null;
    paymentMenuClick.setOnClickListener(null);
    paymentMenuClick = null;
    ecashMenuClick.setOnClickListener(null);
    ecashMenuClick = null;

    // Base views are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
