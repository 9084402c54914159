/*
 * Looks up the team item's views by id and assigns them to the holder, treating the ballpark name
 * and distance views as optional so layouts without them still bind. On unbind it nulls every
 * field it set; subclass bindings call it after clearing their own fields.
 */
package com.brivovex.mobile.android.ballpark.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class BallparkItemViewHolder_ViewBinding implements Unbinder {

    private BallparkItemViewHolder target;

    public BallparkItemViewHolder_ViewBinding(BallparkItemViewHolder target, View source) {

        this.target = target;

        // Required views fail with a message naming the field when they are missing or of the
        // wrong type.
        target.teamLogo = Utils.findRequiredViewAsType(source, R.id.team_logo, "field 'teamLogo'", ImageView.class);
        target.teamFullName = Utils.findRequiredViewAsType(source, R.id.team_full_name, "field 'teamFullName'", TextView.class);
        target.iconTickets = Utils.findRequiredViewAsType(source, R.id.icon_tickets, "field 'iconTickets'", ImageView.class);
        target.iconFavorite = Utils.findRequiredViewAsType(source, R.id.icon_favorite, "field 'iconFavorite'", ImageView.class);
        // Optional lookups leave the field null instead of failing, and bind checks for that null.
        target.ballparkName = Utils.findOptionalViewAsType(source, R.id.ballpark_name, "field 'ballparkName'", TextView.class);
        target.distance = Utils.findOptionalViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    }

    @Override
    public void unbind() {
        BallparkItemViewHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.teamLogo = null;
        target.teamFullName = null;
        target.iconTickets = null;
        target.iconFavorite = null;
        target.ballparkName = null;
        target.distance = null;
    }
}
