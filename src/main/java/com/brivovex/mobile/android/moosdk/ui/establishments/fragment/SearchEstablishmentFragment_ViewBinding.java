/*
 * Finds each view the fragment needs in the inflated layout, assigns it to the matching
 * package-visible field, connects the location button's click to onLocationButtonClick and loads
 * the divider drawable. The constructor does all of this after the base class has bound its own
 * views. unbind clears those fields, removes the click listener and then lets the base class
 * unbind; calling it a second time throws IllegalStateException.
 */
package com.brivovex.mobile.android.moosdk.ui.establishments.fragment;

import android.content.Context;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar_ViewBinding;
import com.brivovex.mobile.android.moosdk.ui.views.ParkFilterView;

public class SearchEstablishmentFragment_ViewBinding extends BaseFragmentWithToolbar_ViewBinding {
  private SearchEstablishmentFragment target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View view2131492947;

  @UiThread
  public SearchEstablishmentFragment_ViewBinding(final SearchEstablishmentFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.moo_relativelayout_browseall_establishments, "field 'fragmentLayout'", RelativeLayout.class);
    // One lookup serves both the field and the click binding; if the id is missing,
    // findRequiredView fails with this description string.
    view = Utils.findRequiredView(source, R.id.moo_button_browse_all_establishments_location, "field 'locationFilterButton' and method 'onLocationButtonClick'");
    target.locationFilterButton = Utils.castView(view, R.id.moo_button_browse_all_establishments_location, "field 'locationFilterButton'", ParkFilterView.class);
    view2131492947 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps do not open the location screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationButtonClick();
      }
    });
    target.separator = Utils.findRequiredView(source, R.id.moo_browse_all_establishments_separator_2, "field 'separator'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.moo_recyclerview_browse_all_establishments_resultslist, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.moo_textview_browse_all_establishments_emptyview, "field 'emptyView'", OverrideTextView.class);
    target.suggestionView = Utils.findRequiredViewAsType(source, R.id.moo_suggestion_holder, "field 'suggestionView'", LinearLayout.class);

    Context context = source.getContext();
    // Resolved through the source view's context.
    target.dividerItemDecoration = ContextCompat.getDrawable(context,R.drawable.shape_recyclerview_horizontal_divider);
  }

  @Override
  public void unbind() {
    SearchEstablishmentFragment target = this.target;
    // The target is cleared before the fields, so a repeated call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentLayout = null;
    target.locationFilterButton = null;
    target.separator = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.suggestionView = null;

    view2131492947.setOnClickListener(null);
    view2131492947 = null;

    super.unbind();
  }
}
