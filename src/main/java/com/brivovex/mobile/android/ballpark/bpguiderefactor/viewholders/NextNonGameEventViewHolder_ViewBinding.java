/*
 * Resolves the four views of a NextNonGameEventViewHolder as required, typed views and nulls them
 * in unbind(). A missing or wrongly typed view fails at construction rather than at bind time.
 */
package com.brivovex.mobile.android.ballpark.bpguiderefactor.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class NextNonGameEventViewHolder_ViewBinding implements Unbinder {
  private NextNonGameEventViewHolder target;

  public NextNonGameEventViewHolder_ViewBinding(NextNonGameEventViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.eventTitleTextView, "field 'titleTextView'", TextView.class);
    target.venueTextView = Utils.findRequiredViewAsType(source, R.id.venueNameTextView, "field 'venueTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.eventDateTextView, "field 'dateTextView'", TextView.class);
    // Required here, so bind() can show or hide the image without a null check.
    target.eventImage = Utils.findRequiredViewAsType(source, R.id.eventImage, "field 'eventImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    NextNonGameEventViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that only the first unbind() succeeds and a repeat call throws.
    this.target = null;

    target.titleTextView = null;
    target.venueTextView = null;
    target.dateTextView = null;
    target.eventImage = null;
  }
}
