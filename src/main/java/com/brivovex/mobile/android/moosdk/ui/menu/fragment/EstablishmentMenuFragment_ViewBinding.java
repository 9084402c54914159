/*
 * Generated ButterKnife binder for the menu fragment. After the base binder binds its own fields,
 * it finds the list, description text and container views and loads the divider drawable. On
 * unbind it nulls the views before handing over to the base unbind.
 */
package com.brivovex.mobile.android.moosdk.ui.menu.fragment;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar_ViewBinding;

public class EstablishmentMenuFragment_ViewBinding extends BaseFragmentWithToolbar_ViewBinding {
  private EstablishmentMenuFragment target;

  public EstablishmentMenuFragment_ViewBinding(EstablishmentMenuFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws if its id is missing from the fragment layout or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.moo_recyclerview_fragment_menu_results, "field 'recyclerView'", RecyclerView.class);
    target.establishmentLocation = Utils.findRequiredViewAsType(source, R.id.moo_textview_fragment_menu_establishmentlocation, "field 'establishmentLocation'", OverrideTextView.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.moo_relativelayout_fragment_menu_nested_container, "field 'scrollContainer'", RelativeLayout.class);

    Context context = source.getContext();
    // The divider drawable is read from the source view's context through ContextCompat, which
    // picks the right drawable API for the platform version.
    target.dividerItemDecoration = ContextCompat.getDrawable(context, R.drawable.shape_recyclerview_horizontal_divider_grey);
  }

  @Override
  public void unbind() {
    EstablishmentMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.establishmentLocation = null;
    target.scrollContainer = null;

    super.unbind();
  }
}
