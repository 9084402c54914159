/*
 * Resolves the six views of a NextGameEventViewHolder from its item view, each as a required view
 * of the stated type, and nulls them again in unbind().
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class NextGameEventViewHolder_ViewBinding implements Unbinder {
  private NextGameEventViewHolder target;

  public NextGameEventViewHolder_ViewBinding(NextGameEventViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, so every
    // field is non-null once the constructor returns.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.eventTitleTextView, "field 'titleTextView'", TextView.class);
    target.venueTextView = Utils.findRequiredViewAsType(source, R.id.venueNameTextView, "field 'venueTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.eventDescriptionTextView, "field 'descriptionTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.eventDateTextView, "field 'dateTextView'", TextView.class);
    target.awayImage = Utils.findRequiredViewAsType(source, R.id.awayTeamImage, "field 'awayImage'", ImageView.class);
    target.homeImage = Utils.findRequiredViewAsType(source, R.id.homeTeamImage, "field 'homeImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    NextGameEventViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() throw instead of clearing twice.
    this.target = null;

    target.titleTextView = null;
    target.venueTextView = null;
    target.descriptionTextView = null;
    target.dateTextView = null;
    target.awayImage = null;
    target.homeImage = null;
  }
}
