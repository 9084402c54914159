/*
 * Fills each view field of a FeaturedTicketsFragment from an inflated layout and later clears
 * them, pairing with the ButterKnife.bind call in onCreateView and the unbind in onDestroyView.
 * Utils.findRequiredViewAsType throws if an id is absent or its view is of another type, naming
 * the field in its message.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;
import com.brivovex.mobile.android.ballpark.views.CustomTextView;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;

public class FeaturedTicketsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private FeaturedTicketsFragment target;

  public FeaturedTicketsFragment_ViewBinding(FeaturedTicketsFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Ids map to fields by the same name, except R.id.ticketDescription, which fills
    // matchupDescription.
    target.matchupDescription = Utils.findRequiredViewAsType(source, R.id.ticketDescription, "field 'matchupDescription'", TextView.class);
    target.matchupDateTime = Utils.findRequiredViewAsType(source, R.id.matchupDateTime, "field 'matchupDateTime'", TextView.class);
    target.numberOfTicketsButton = Utils.findRequiredViewAsType(source, R.id.numberOfTicketsButton, "field 'numberOfTicketsButton'", BallparkButton.class);
    target.noResultsView = Utils.findRequiredViewAsType(source, R.id.noResultsView, "field 'noResultsView'", TextView.class);
    target.viewMoreLink = Utils.findRequiredViewAsType(source, R.id.viewMoreLink, "field 'viewMoreLink'", TextView.class);
    target.promoFooter = Utils.findRequiredViewAsType(source, R.id.promoFooter, "field 'promoFooter'", LinearLayout.class);
    target.promoImage = Utils.findRequiredViewAsType(source, R.id.promoImage, "field 'promoImage'", ImageView.class);
    target.promoMessage = Utils.findRequiredViewAsType(source, R.id.promoMessage, "field 'promoMessage'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    FeaturedTicketsFragment target = this.target;
    // A second unbind on the same binding throws, so each bind must be matched by exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops referencing the fragment and any later call fails the
    // check above.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no views after its
    // view is destroyed.
    target.toolbar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.matchupDescription = null;
    target.matchupDateTime = null;
    target.numberOfTicketsButton = null;
    target.noResultsView = null;
    target.viewMoreLink = null;
    target.promoFooter = null;
    target.promoImage = null;
    target.promoMessage = null;
  }
}
