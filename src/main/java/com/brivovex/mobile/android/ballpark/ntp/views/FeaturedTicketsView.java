package com.brivovex.mobile.android.ballpark.ntp.views;

import android.content.Context;

import com.brivovex.mobile.android.ballpark.ntp.data.models.ScreenBranding;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPriceScale;

import java.util.List;

/**
 * The featured tickets screen (FeaturedTicketsFragment): the event's price scales, its matchup, an
 * empty state and the team's promotion.
 */
public interface FeaturedTicketsView extends TicketSelectionView {

    Context getContext();

    void showTicketScales(List<TicketPriceScale> priceScaleList);

    void showMatchupInfo(String matchup, String date);

    void showNoResults(String noResultsMessage);

    void showPromo(ScreenBranding branding);
}
