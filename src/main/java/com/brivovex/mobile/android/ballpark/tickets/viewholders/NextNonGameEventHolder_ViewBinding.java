/*
 * Binds the title, venue, date and image views of a non-game event row onto the holder by id, and
 * clears those references in unbind.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class NextNonGameEventHolder_ViewBinding implements Unbinder {
    private NextNonGameEventHolder holder;

    public NextNonGameEventHolder_ViewBinding(NextNonGameEventHolder holder, View source) {
        this.holder = holder;
        // All four views are required. A missing id or wrong view type makes this constructor
        // throw, naming the field in the message.
        holder.titleTextView = Utils.findRequiredViewAsType(source, R.id.eventTitleTextView, "field 'titleTextView'", TextView.class);
        holder.venueTextView = Utils.findRequiredViewAsType(source, R.id.venueNameTextView, "field 'venueTextView'", TextView.class);
        holder.dateTextView = Utils.findRequiredViewAsType(source, R.id.eventDateTextView, "field 'dateTextView'", TextView.class);
        holder.eventImage = Utils.findRequiredViewAsType(source, R.id.eventImage, "field 'eventImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        NextNonGameEventHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the stored holder before clearing fields makes unbind one-shot, so a repeat call
        // throws.
        this.holder = null;

        holder.titleTextView = null;
        holder.venueTextView = null;
        holder.dateTextView = null;
        holder.eventImage = null;
    }
}
