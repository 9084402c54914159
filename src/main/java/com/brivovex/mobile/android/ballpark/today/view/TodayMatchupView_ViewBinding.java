/*
 * Resolves the six header views of a TodayMatchupView by id from a source view, casting each to
 * ImageView or TextView, and nulls them on unbind. Each lookup is required, so the constructor
 * fails if the layout lacks any of these ids or uses another widget type for one of them.
 */
package com.brivovex.mobile.android.ballpark.today.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;

public class TodayMatchupView_ViewBinding implements Unbinder {
    private TodayMatchupView target;

    public TodayMatchupView_ViewBinding(TodayMatchupView target, View source) {
        this.target = target;

        target.ballparkImage = Utils.findRequiredViewAsType(source, R.id.ballpark_image, "field 'ballparkImage'", ImageView.class);
        target.homeLogo = Utils.findRequiredViewAsType(source, R.id.homeTeamImage, "field 'homeLogo'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.eventTitleTextView, "field 'titleText'", TextView.class);
        target.dateText = Utils.findRequiredViewAsType(source, R.id.eventDateTextView, "field 'dateText'", TextView.class);
        target.venueNameText = Utils.findRequiredViewAsType(source, R.id.eventVenueTextView, "field 'venueNameText'", TextView.class);
        // This is the same instance the getter hands to the owner for rotation.
        target.expandCollapseView = Utils.findRequiredViewAsType(source, R.id.expandCollapseView, "field 'expandCollapseView'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Reading target into a local before nulling the field makes a repeated unbind throw
        // instead of silently clearing nothing.
        TodayMatchupView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ballparkImage = null;
        target.homeLogo = null;
        target.titleText = null;
        target.dateText = null;
        target.venueNameText = null;
        target.expandCollapseView = null;
    }
}
