package com.brivovex.mobile.android.ballpark.schedule.views;

import com.brivovex.mobile.android.ballpark.schedule.data.models.ScheduleGame;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;

import java.util.List;

/**
 * A schedule list screen, as ScheduleListPresenter drives it.
 */
public interface ScheduleListView {

    void showLoading(boolean loading);

    /** The games and other events in date order; showTicketButton shows home games' ticket link. */
    void showGames(List<ScheduleGame> games, boolean showTicketButton);

    /** The schedule loaded and holds no event. */
    void showNoEvents();

    /** The schedule could not be loaded. */
    void showLoadError();

    void openEvent(TicketScheduleEvent event);

    void openTicketLink(String url);
}
