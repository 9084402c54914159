/*
 * Butter Knife binding that copies views from a row layout into the fields of a
 * JournalHistoryHolder and clears them later. The constructor looks up each view by id in the
 * given source view and stores it on the holder. unbind() then nulls the same fields so the holder
 * no longer keeps those views alive. The constructor must run before unbind(), and unbind() may
 * run only once for each binding.
 */
package com.brivovex.mobile.android.ballpark.journal.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class JournalHistoryHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind() clears it; null afterwards marks the binding as already
   * cleared.
   */
  private JournalHistoryHolder holder;

  public JournalHistoryHolder_ViewBinding(JournalHistoryHolder holder, View source) {
    this.holder = holder;

    // Each Utils lookup throws when the id is missing from the inflated layout, using the quoted
    // field name in the message, so any layout that uses this holder must contain all twelve ids.
    holder.pictureHolder = Utils.findRequiredView(source, R.id.picture_container, "field 'pictureHolder'");
    holder.pictureHolder2 = Utils.findRequiredView(source, R.id.picture_container2, "field 'pictureHolder2'");
    holder.checkinDay = Utils.findRequiredViewAsType(source, R.id.checkinDay, "field 'checkinDay'", TextView.class);
    holder.checkinYear = Utils.findRequiredViewAsType(source, R.id.checkinYear, "field 'checkinYear'", TextView.class);
    holder.teamsPlayed = Utils.findRequiredViewAsType(source, R.id.teamsPlayed, "field 'teamsPlayed'", TextView.class);
    holder.ballparkName = Utils.findRequiredViewAsType(source, R.id.ballpark_name, "field 'ballparkName'", TextView.class);
    holder.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    // The picture pager is cast to RecyclerViewPager, so the view with this id must be that widget
    // or one of its subclasses.
    holder.pictures = Utils.findRequiredViewAsType(source, R.id.picture, "field 'pictures'", RecyclerViewPager.class);
    holder.locationMarker = Utils.findRequiredViewAsType(source, R.id.history_location_pin_marker, "field 'locationMarker'", ImageView.class);
    holder.ballparkImage = Utils.findRequiredViewAsType(source, R.id.ballpark_image, "field 'ballparkImage'", ImageView.class);
    holder.seatingDetails = Utils.findRequiredViewAsType(source, R.id.seatingDetails, "field 'seatingDetails'", TextView.class);
    holder.card = Utils.findRequiredView(source, R.id.card, "field 'card'");
  }

  @Override
  public void unbind() {
    JournalHistoryHolder holder = this.holder;
    // A second unbind() call finds the reference already cleared and throws instead of silently
    // doing nothing.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are nulled, so the binding stays marked as
    // cleared from here on.
    this.holder = null;

    holder.pictureHolder = null;
    holder.pictureHolder2 = null;
    holder.checkinDay = null;
    holder.checkinYear = null;
    holder.teamsPlayed = null;
    holder.ballparkName = null;
    holder.message = null;
    holder.pictures = null;
    holder.locationMarker = null;
    holder.ballparkImage = null;
    holder.seatingDetails = null;
    holder.card = null;
  }
}
