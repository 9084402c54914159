/*
 * RecyclerView adapter for the home order list. It keeps its own list of orders, filled through
 * setOrders, and creates a HomeOpenOrderViewHolder for each row. Each holder is bound to the order
 * at its position. getItemAtPosition lets callers map a tapped adapter position back to an order,
 * and it returns null outside the list.
 */
package com.brivovex.mobile.android.moosdk.ui.home.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvetra.config.strings.OverrideStrings;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.model.bypass.order.ApiOrder;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemGestureDelegate;
import com.brivovex.mobile.android.moosdk.util.CommonFormatters;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeOrdersAdapter extends RecyclerView.Adapter<AbstractHomeOrderViewHolder> {
  private final RecyclerViewItemGestureDelegate gestureDelegate;
  private final CommonFormatters formatters;
  private final CustomizationsHelper customizationsHelper;
  private final OverrideStrings overrideStrings;
  /**
   * Owned by the adapter. setOrders copies the elements in, so later changes to the caller's list
   * are not seen here.
   */
  private final List<ApiOrder> orders;

  public HomeOrdersAdapter(RecyclerViewItemGestureDelegate gestureDelegate,
      CommonFormatters formatters, CustomizationsHelper customizationsHelper,
      OverrideStrings overrideStrings) {
    this.gestureDelegate = gestureDelegate;
    this.formatters = formatters;
    this.customizationsHelper = customizationsHelper;
    this.overrideStrings = overrideStrings;

    this.orders = new ArrayList<>();
  }

  @Override
  public AbstractHomeOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Every view type currently uses the open order layout
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moo_item_home_open_order, parent, false);
    return new HomeOpenOrderViewHolder(view, gestureDelegate, formatters,
        customizationsHelper, overrideStrings);
  }

  @Override
  public void onBindViewHolder(AbstractHomeOrderViewHolder holder, int position) {
    // The position must be within orders; the list has no bounds check here.
    holder.bind(this.orders.get(position));
  }

  @Override
  public int getItemCount() {
    return this.orders.size();
  }

  /**
   * Null just empties the list. Neither branch notifies observers, so the caller has to notify the
   * adapter afterwards for the rows to refresh.
   */
  public void setOrders(List<ApiOrder> orders) {
    if (orders == null) {
      this.orders.clear();
    } else {
      this.orders.clear();
      this.orders.addAll(orders);
    }
  }

  @Override
  public int getItemViewType(int position) {
    ApiOrder order = this.orders.get(position);
    int type;
    // Status "open" maps to type 1 and every other status maps to 0, while a null status throws.
    // onCreateViewHolder builds the same holder for both types.
    switch (order.getStatus()) {
      case "open":
        type = 1;
        break;
      default:
        type = 0;
    }
    return type;
  }

  public ApiOrder getItemAtPosition(int adapterPosition) {
    // Returns null for NO_POSITION (-1) or for a position past the end, for example after the list
    // shrank. With 3 orders, positions 3 and -1 both give null.
    return adapterPosition < orders.size() && adapterPosition >= 0 ? orders.get(adapterPosition) : null;
  }
}
