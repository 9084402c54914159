/*
 * Binds the fragment's recyclerView field to the view with id mooRecyclerViewOrderHistoryItems
 * through Utils.findRequiredViewAsType, and unbind clears that field before the base binding
 * unbinds.
 */
package com.brivovex.mobile.android.moosdk.ui.orderhistory.fragment;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar_ViewBinding;

public class OrderHistoryFragment_ViewBinding extends BaseFragmentWithToolbar_ViewBinding {
  private OrderHistoryFragment target;

  @UiThread
  public OrderHistoryFragment_ViewBinding(OrderHistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.mooRecyclerViewOrderHistoryItems, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderHistoryFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
