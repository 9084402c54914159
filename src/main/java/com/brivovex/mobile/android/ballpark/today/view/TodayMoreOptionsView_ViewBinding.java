/*
 * Looks up the six child views of a TodayMoreOptionsView by id in a source view, stores them in
 * its fields, and nulls them on unbind. Lookups are required and cast to LinearLayout,
 * CustomTextView, ImageView or TextView, so the layout must supply each id with a compatible
 * widget or construction fails.
 */
package com.brivovex.mobile.android.ballpark.today.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.CustomTextView;

public class TodayMoreOptionsView_ViewBinding implements Unbinder {
    private TodayMoreOptionsView target;

    public TodayMoreOptionsView_ViewBinding(TodayMoreOptionsView target, View source) {
        this.target = target;

        target.openBallparkGuideContainer = Utils.findRequiredViewAsType(source, R.id.today_openBallparkGuideContainer, "field 'openBallparkGuideContainer'", LinearLayout.class);
        // The guide text is cast to CustomTextView, so a plain TextView under this id would not be
        // accepted.
        target.openBallparkGuideText = Utils.findRequiredViewAsType(source, R.id.today_openBallparkGuideText, "field 'openBallparkGuideText'", CustomTextView.class);
        target.loyaltyContainer = Utils.findRequiredViewAsType(source, R.id.today_loyaltyContainer, "field 'loyaltyContainer'", LinearLayout.class);
        target.bpImageView = Utils.findRequiredViewAsType(source, R.id.today_ballpark_icon, "field 'bpImageView'", ImageView.class);
        target.loyaltyImageView = Utils.findRequiredViewAsType(source, R.id.today_loyalty_icon, "field 'loyaltyImageView'", ImageView.class);
        target.loyaltyTextView = Utils.findRequiredViewAsType(source, R.id.today_loyalty_text_view, "field 'loyaltyTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, so the owner must call it exactly
        // once.
        TodayMoreOptionsView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.openBallparkGuideContainer = null;
        target.openBallparkGuideText = null;
        target.loyaltyContainer = null;
        target.bpImageView = null;
        target.loyaltyImageView = null;
        target.loyaltyTextView = null;
    }
}
