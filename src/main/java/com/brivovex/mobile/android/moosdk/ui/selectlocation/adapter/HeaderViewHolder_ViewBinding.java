/*
 * Connects HeaderViewHolder to its layout. It finds the header text view by id, stores it in the
 * holder's name field and clears that field again on unbind. If the view is missing or has another
 * type, findRequiredViewAsType throws an exception.
 */
package com.brivovex.mobile.android.moosdk.ui.selectlocation.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;

public class HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderViewHolder target;

  public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.moo_textview_selectlocation_headername, "field 'name'", OverrideTextView.class);
  }

  @Override
  public void unbind() {
    HeaderViewHolder target = this.target;
    // Because target is nulled after the first unbind, a second call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
