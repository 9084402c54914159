/*
 * Presenter of the schedule lists, driven by the fragment's lifecycle. start shows the response
 * already loaded or calls load. load asks TicketService on an io thread and parses the answer on
 * the main thread into a TicketScheduleResponse. That response is kept, then trimmed to eventLimit
 * and passed to the view. The kept response is also what onGameClicked uses to find a tapped
 * game's event; stop and each new load dispose the request in flight.
 */
package com.brivovex.mobile.android.ballpark.schedule.presenters;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.gameday.GamedayDateRange;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.schedule.adapters.ScheduleGameListener;
import com.brivovex.mobile.android.ballpark.schedule.data.TicketService;
import com.brivovex.mobile.android.ballpark.schedule.data.models.ScheduleGame;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleResponse;
import com.brivovex.mobile.android.ballpark.schedule.views.ScheduleListView;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Loads a ballpark team's schedule (TicketService, from today to the end of the gameday range) and
 * shows it: at most eventLimit events (0: all of them), offers of the schedule filter's offer
 * group only when one is set. Taps on a game open its event, taps on its ticket button the
 * game's ticket link.
 */
public class ScheduleListPresenter implements ScheduleGameListener {

    private final ScheduleListView view;
    private final Ballpark ballpark;
    private final String scheduleFilter;
    private final TicketService ticketService;
    private final TeamModel teamModel;
    private final int eventLimit;

    /**
     * The last successfully parsed schedule. A failed load leaves it as it was, so start can
     * redisplay it without a request.
     */
    private TicketScheduleResponse response;
    /**
     * The request in flight, if any; only one runs at a time.
     */
    private Disposable subscription;

    public ScheduleListPresenter(ScheduleListView view, Ballpark ballpark, String scheduleFilter,
                                 TicketService ticketService, TeamModel teamModel, int eventLimit) {
        this.view = view;
        this.ballpark = ballpark;
        this.scheduleFilter = scheduleFilter;
        this.ticketService = ticketService;
        this.teamModel = teamModel;
        this.eventLimit = eventLimit;
    }

    /** Shows the loaded schedule again, or loads it the first time. */
    public void start() {
        if (response != null) {
            show(response);
        } else {
            load();
        }
    }

    public void stop() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // A disposed request never calls back, so the spinner is cleared here.
        view.showLoading(false);
    }

    /** Loads the schedule again (pull to refresh). */
    public void refresh() {
        load();
    }

    private void load() {
        // Either may be null, for example when the injection found no service or the screen had no
        // ballpark; then no request is made.
        if (ticketService == null || ballpark == null) {
            view.showLoadError();
            return;
        }
        // Disposing the earlier request keeps a late answer from overwriting a newer one.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        GamedayDateRange range = new GamedayDateRange();
        // Locale.US keeps the digits ASCII on any device; the pattern gives eight digits: year,
        // month, day.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        view.showLoading(true);
        // The ballpark's team id fills both team parameters. Results are observed on the main
        // thread because they touch the view.
        subscription = ticketService.ticketScheduleFlowableSync(ballpark.getTeamId(), ballpark.getTeamId(),
                format.format(range.getStartDate().getTime()), format.format(range.getEndDate().getTime()),
                eventLimit, scheduleFilter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(JsonElement json) {
                        // Stored before showing it, so taps on the rows can be matched to events
                        // of this response.
                        response = new TicketScheduleResponse(json);
                        view.showLoading(false);
                        show(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Timber.e(throwable, "Error while loading the schedule");
                        view.showLoading(false);
                        // The view decides what a failure shows; the fragment keeps a list it
                        // already has.
                        view.showLoadError();
                    }
                });
    }

    private void show(TicketScheduleResponse schedule) {
        // The team code goes along when a team model exists, else null.
        List<ScheduleGame> games = schedule.getAllScheduledGames(teamModel != null ? teamModel.teamCode : null);
        // With eventLimit 10 and 14 games, subList keeps games 0 to 9; with eventLimit 0 the list
        // is left whole.
        if (eventLimit > 0 && games.size() > eventLimit) {
            games = games.subList(0, eventLimit);
        }
        // An empty list is reported as no events, not as an empty list.
        if (games.isEmpty()) {
            view.showNoEvents();
        } else {
            view.showGames(games, isTicketButtonShown());
        }
    }

    /** Home games get a ticket button when the ballpark sells tickets through the app (not overridden). */
    boolean isTicketButtonShown() {
        return ballpark != null && ballpark.getTicketsOverrideUrl() == null;
    }

    @Override
    public void onGameClicked(ScheduleGame game) {
        // A tap before any load, or on a game the response does not match, does nothing.
        TicketScheduleEvent event = response != null ? response.getTicketScheduleGame(game) : null;
        if (event != null) {
            view.openEvent(event);
        }
    }

    @Override
    public void onTLinkClicked(ScheduleGame game) {
        // A game without a ticket link ignores taps on its ticket button.
        if (game.getTLink() != null) {
            view.openTicketLink(game.getTLink());
        }
    }
}
