/*
 * Generated ButterKnife binder that fills the item row's name, description, price and picture
 * views from the inflated layout and nulls them again on unbind.
 */
package com.brivovex.mobile.android.moosdk.ui.menu.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;

public class MenuItemViewHolder_ViewBinding implements Unbinder {
  private MenuItemViewHolder target;

  public MenuItemViewHolder_ViewBinding(MenuItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so the row layout must
    // contain all four views.
    target.name = Utils.findRequiredViewAsType(source, R.id.moo_textview_menuitem_name, "field 'name'", OverrideTextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.moo_textview_menuitem_description, "field 'description'", OverrideTextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.moo_textview_menuitem_price, "field 'price'", OverrideTextView.class);
    target.itemPicture = Utils.findRequiredViewAsType(source, R.id.moo_imageview_menuitem_picture, "field 'itemPicture'", ImageView.class);
  }

  @Override
  public void unbind() {
    MenuItemViewHolder target = this.target;
    // A binder can be cleared only once. target is nulled before the fields, so a repeated unbind
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.description = null;
    target.price = null;
    target.itemPicture = null;
  }
}
