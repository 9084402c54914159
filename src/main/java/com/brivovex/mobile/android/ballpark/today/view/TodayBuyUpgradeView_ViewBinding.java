/*
 * Binding helper that fills TodayBuyUpgradeView's view fields from the inflated hierarchy in its
 * constructor and clears them again in unbind. Each lookup is a required one through ButterKnife's
 * Utils, which reports the named field when its id is missing or its view has the wrong type.
 */
package com.brivovex.mobile.android.ballpark.today.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;

public class TodayBuyUpgradeView_ViewBinding implements Unbinder {
    private TodayBuyUpgradeView target;

    public TodayBuyUpgradeView_ViewBinding(TodayBuyUpgradeView target, View source) {
        this.target = target;

        target.viewTodayBuyUpgradeContainer = Utils.findRequiredViewAsType(source, R.id.viewTodayBuyUpgradeContainer, "field 'viewTodayBuyUpgradeContainer'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleText'", TextView.class);
        target.buyMoreButton = Utils.findRequiredViewAsType(source, R.id.buyMoreButton, "field 'buyMoreButton'", BallparkButton.class);
        target.upgradeButton = Utils.findRequiredViewAsType(source, R.id.upgradeButton, "field 'upgradeButton'", BallparkButton.class);
        // Plain View fields need no type check, so these use findRequiredView rather than the
        // typed variant.
        target.buyUpgradeDivider = Utils.findRequiredView(source, R.id.buyUpgradeDivider, "field 'buyUpgradeDivider'");
        target.shadowViewSeparator = Utils.findRequiredView(source, R.id.shadowViewSeparator, "field 'shadowViewSeparator'");
    }

    @Override
    public void unbind() {
        TodayBuyUpgradeView target = this.target;
        // Unbind works once: the first call nulls target, and any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the view references the target held after unbinding.
        target.viewTodayBuyUpgradeContainer = null;
        target.titleText = null;
        target.buyMoreButton = null;
        target.upgradeButton = null;
        target.buyUpgradeDivider = null;
        target.shadowViewSeparator = null;


    }
}
