/*
 * Generated ButterKnife binder that finds the header's name view in the inflated row and clears it
 * again on unbind.
 */
package com.brivovex.mobile.android.moosdk.ui.menu.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;

public class HeaderViewHolder_ViewBinding implements Unbinder {
  private HeaderViewHolder target;

  public HeaderViewHolder_ViewBinding(HeaderViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from the row or the view is not an OverrideTextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.moo_textview_menu_category, "field 'name'", OverrideTextView.class);
  }

  @Override
  public void unbind() {
    HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
