package com.brivovex.mobile.android.ballpark.ntp.presenters;

import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPriceScale;
import com.brivovex.mobile.android.ballpark.ntp.views.SeatMapView;

/**
 * Shows the price scale's map: its background with the scale's sections (the map the scale lists)
 * and then its section overlay. The map is loaded each time the screen resumes, so a preview that
 * comes back shows the map again.
 */
public class SeatMapPresenterImpl implements SeatMapPresenter {

    private final SeatMapView view;
    private final TicketPriceScale priceScale;

    public SeatMapPresenterImpl(SeatMapView view, TicketPriceScale priceScale) {
        this.view = view;
        this.priceScale = priceScale;
    }

    @Override
    public void resume() {
        if (priceScale != null) {
            view.loadSeatMap(priceScale.getPriceScaleMapBackgroundImageUrl(),
                    priceScale.getPriceScaleSectionOverlayImageUrl());
        }
    }

    @Override
    public void pause() {
        // Nothing outlives the screen: the image loads are tied to the fragment.
    }
}
