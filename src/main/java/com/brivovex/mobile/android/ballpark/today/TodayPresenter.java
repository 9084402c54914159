package com.brivovex.mobile.android.ballpark.today;

import com.brivovex.mobile.android.ballpark.boxoffice.data.BoxOfficeService;
import com.brivovex.mobile.android.ballpark.tickets.TicketsConfig;
import com.brivovex.mobile.android.ballpark.today.data.TicketResponse;
import com.brivovex.mobile.android.ballpark.today.view.TodayDataView;
import com.brivovex.mobile.android.ballpark.util.DateUtils;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.EventRequestBuilder;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Locale;

import timber.log.Timber;

/**
 * Loads the Today screen's tickets: the user's ticket summaries for today from the box office.
 * A first load shows the view's progress; a refresh (a swipe, or resume after STALE_MILLIS) reports
 * its start and end. Only the latest load reports back.
 */
public class TodayPresenter {

    /** How old the last load may be before resume refreshes it. */
    static final long STALE_MILLIS = 5 * 60 * 1000L;

    private final TodayDataView view;
    private final BoxOfficeService boxOfficeService;

    private Disposable loading;
    private long lastLoadTime;

    public TodayPresenter(TodayDataView view, BoxOfficeService boxOfficeService) {
        this.view = view;
        this.boxOfficeService = boxOfficeService;
    }

    /** @param refresh true for a refresh of tickets shown already, false for the first load */
    public void loadTickets(final boolean refresh) {
        if (refresh) {
            view.onRefreshStarted();
        } else {
            view.showProgress(true);
        }
        if (loading != null && !loading.isDisposed()) {
            loading.dispose();
        }

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(DateUtils.getToday().getTime());
        AccountInfo account = SessionManager.getInstance().getAccountInfo((AccountSession) null);
        loading = boxOfficeService.getTicketSummariesFlowable(
                TicketsConfig.getInstance().getClientId(),
                account != null ? account.getIdentityToken() : null,
                EventRequestBuilder.getInstance().build((AccountInfo) null).getToken(),
                null, today, today, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject json) {
                        TicketResponse response = new TicketResponse(json);
                        lastLoadTime = System.currentTimeMillis();
                        response.setTimestamp(lastLoadTime);
                        view.showProgress(false);
                        view.onTicketsLoaded(response);
                        if (refresh) {
                            view.onRefreshCompleted();
                        } else {
                            view.showLastUpdated();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        Timber.e(error, "today's tickets not loaded");
                        view.showProgress(false);
                        view.showRefreshError();
                    }
                });
    }

    /** Refreshes the tickets when the last load is older than STALE_MILLIS. */
    public void resume() {
        if (lastLoadTime > 0 && System.currentTimeMillis() - lastLoadTime > STALE_MILLIS) {
            loadTickets(true);
        }
    }

    /** Stops a running load; the view hears nothing more. */
    public void destroy() {
        if (loading != null && !loading.isDisposed()) {
            loading.dispose();
        }
        loading = null;
    }
}
