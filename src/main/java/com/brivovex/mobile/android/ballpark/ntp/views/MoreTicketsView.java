package com.brivovex.mobile.android.ballpark.ntp.views;

import android.content.Context;

import com.brivovex.mobile.android.ballpark.ntp.data.models.ScreenBranding;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPriceScale;

import java.util.List;

/**
 * The more tickets screen (MoreTicketsFragment): all the event's price scales under a price limit,
 * the chosen scale's section map or seat view, the price range picker and the team's promotion.
 */
public interface MoreTicketsView extends TicketSelectionView {

    Context getContext();

    void setPriceRange(int min, int max, int viewedPrice);

    void showPriceRangeText(int min, int max);

    void showPromo(ScreenBranding moreTicketsScreenBranding);

    void showMatchupInfo(String description, String dateTime);

    void showTicketPriceScales(List<TicketPriceScale> ticketPriceScales);

    void updatePriceScale(TicketPriceScale ticketPriceScale);

    void loadSectionMap(String backgroundImageName, String sectionMapImageName);

    void preloadSectionMap(String sectionMapImageName);

    void preloadSectionMapBackground(String backgroundImageName);

    void loadSectionView(String sectionViewImageName);

    void preloadSectionView(String sectionViewImageName);

    void showSeatView();

    void showSectionMap();

    void showSeatViewIcon();

    void showMapViewIcon();

    void showNoResults(String friendlyMessage);
}
