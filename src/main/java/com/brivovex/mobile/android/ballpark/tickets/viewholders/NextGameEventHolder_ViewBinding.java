/*
 * Binds the six views of a game event row by id onto a NextGameEventHolder and releases them on
 * unbind, so the holder reaches its views through plain fields.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class NextGameEventHolder_ViewBinding implements Unbinder {
    private NextGameEventHolder holder;

    public NextGameEventHolder_ViewBinding(NextGameEventHolder holder, View source) {
        this.holder = holder;
        // Each lookup is required. If the layout lacks the id or the view has another type,
        // construction fails with an exception naming the field.
        holder.titleTextView = Utils.findRequiredViewAsType(source, R.id.eventTitleTextView, "field 'titleTextView'", TextView.class);
        holder.venueTextView = Utils.findRequiredViewAsType(source, R.id.venueNameTextView, "field 'venueTextView'", TextView.class);
        holder.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.eventDescriptionTextView, "field 'descriptionTextView'", TextView.class);
        holder.dateTextView = Utils.findRequiredViewAsType(source, R.id.eventDateTextView, "field 'dateTextView'", TextView.class);
        holder.awayImage = Utils.findRequiredViewAsType(source, R.id.awayTeamImage, "field 'awayImage'", ImageView.class);
        holder.homeImage = Utils.findRequiredViewAsType(source, R.id.homeTeamImage, "field 'homeImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        NextGameEventHolder holder = this.holder;
        // Clearing this.holder first makes a second unbind throw rather than null the fields
        // again.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Dropping the view references lets the views be collected while the holder object lives
        // on.
        holder.titleTextView = null;
        holder.venueTextView = null;
        holder.descriptionTextView = null;
        holder.dateTextView = null;
        holder.awayImage = null;
        holder.homeImage = null;
    }
}
