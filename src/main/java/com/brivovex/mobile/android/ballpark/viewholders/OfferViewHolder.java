package com.brivovex.mobile.android.ballpark.viewholders;

import android.os.Handler;
import android.view.View;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.Offer;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.views.OfferView;

/**
 * One offer row of an offers list (view_offer_item, an OfferView): shows the offer and opens it
 * on a tap (OfferView does both). Kept as the row view's tag, one per inflated row.
 */
public class OfferViewHolder {

    private final OfferView offerView;
    private final AnalyticsTracker2 tracker;

    public OfferViewHolder(View view, AnalyticsTracker2 tracker) {
        this.offerView = (OfferView) view;
        this.tracker = tracker;
    }

    /**
     * Shows {@code offer}; {@code source} (the schedule id, or null) goes to the promotion screen.
     * Rows are separated by a bottom divider, which the last row leaves out.
     */
    public void bind(Offer offer, Ballpark ballpark, String source, Handler handler, boolean isLast) {
        offerView.setData(offer, ballpark, source, false, handler);
        offerView.setTopDividerVisible(false);
        offerView.setBottomDividerVisible(!isLast);
    }

    public AnalyticsTracker2 getTracker() {
        return tracker;
    }
}
