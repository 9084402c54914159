/*
 * Fills the three @BindView fields of EstablishmentMenuItemDetailModifierViewHolder by finding
 * each view by id under the given root, and clears them again in unbind. ButterKnife.bind in the
 * holder's constructor creates it.
 */
package com.brivovex.mobile.android.moosdk.ui.menuitem.adapter;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;

public class EstablishmentMenuItemDetailModifierViewHolder_ViewBinding implements Unbinder {
  private EstablishmentMenuItemDetailModifierViewHolder target;

  public EstablishmentMenuItemDetailModifierViewHolder_ViewBinding(
      EstablishmentMenuItemDetailModifierViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view has another type, so a layout that drops one
    // fails as soon as a holder is made.
    target.name = Utils.findRequiredViewAsType(source, R.id.moo_textview_menuitem_modifier_header_name, "field 'name'", OverrideTextView.class);
    target.requiredOrOptional = Utils.findRequiredViewAsType(source, R.id.moo_textview_menuitem_modifier_header_required, "field 'requiredOrOptional'", OverrideTextView.class);
    target.modifierGroup = Utils.findRequiredViewAsType(source, R.id.moo_radiogroup_menuitem_modifier_header, "field 'modifierGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    EstablishmentMenuItemDetailModifierViewHolder target = this.target;
    // target is nulled by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.requiredOrOptional = null;
    target.modifierGroup = null;
  }
}
