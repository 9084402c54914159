/*
 * Opens a ticket purchase session in three steps, each starting only if the one before succeeded.
 * First it looks up the venue's ballpark. It then requests the team's flow rules with a Retrofit
 * call and stores them in the data store. Finally it loads the team's ticket schedule through
 * RxJava and finds the event. resume and pause share the started flag and the two in-flight
 * handles (flowCall and eventLoad). A pause during loading cancels both and clears started, so the
 * next resume begins again from the lookup. Every failure ends in view.showError and nothing is
 * retried.
 */
package com.brivovex.mobile.android.ballpark.ntp.presenters;

import android.os.Handler;
import android.os.Looper;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.ntp.data.models.FlowRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.FlowResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPurchaseIntentHolder;
import com.brivovex.mobile.android.ballpark.ntp.views.InitialiseTicketView;
import com.brivovex.mobile.android.ballpark.schedule.data.TicketService;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleResponse;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.google.gson.JsonElement;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Starts a ticket purchase session opened from a link (TicketPurchaseIntentHolder: flow, event,
 * team and venue): the venue's ballpark, the team's flow rules for that flow (kept in the data
 * store) and the event from the team's ticket schedule; then hands all three to the flow
 * (TicketPurchasePresenter.onTicketsInitialised). A missing ballpark, a flow that is off or a failed
 * request shows the dialog's error instead.
 */
public class TicketSessionPresenter {

    private final InitialiseTicketView view;
    private final TicketPurchasePresenter purchasePresenter;
    private final TicketPurchaseIntentHolder intentHolder;
    private final NtpClock dataStore;
    private final TicketService ticketService;
    /**
     * Flow callbacks are re-posted through this handler so that pause can drop any still queued
     * with removeCallbacksAndMessages.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * True from the first resume on; cleared only by a pause that interrupted loading, so a
     * finished or failed session is never run twice.
     */
    private boolean started;
    /**
     * Handle of the schedule load; non-null from subscription until pause disposes it.
     */
    private Disposable eventLoad;
    /**
     * Non-null while the flow rules request is in flight; cleared when its result reaches the main
     * thread or pause cancels it.
     */
    private Call<FlowResponse> flowCall;

    public TicketSessionPresenter(InitialiseTicketView view, TicketPurchasePresenter purchasePresenter,
                                  TicketPurchaseIntentHolder intentHolder, NtpClock dataStore, TicketService ticketService) {
        this.view = view;
        this.purchasePresenter = purchasePresenter;
        this.intentHolder = intentHolder;
        this.dataStore = dataStore;
        this.ticketService = ticketService;
    }

    /** Starts the session once; a session already started is not started again. */
    public void resume() {
        if (started) {
            return;
        }
        started = true;
        // Without the link's data or a data store nothing can be requested; started stays true, so
        // later resumes do nothing.
        if (intentHolder == null || dataStore == null) {
            view.showError("no ticket session data");
            return;
        }
        final Ballpark ballpark = BallparkLookup.getInstance().getBallparkByVenueId(intentHolder.getVenueId());
        if (ballpark == null) {
            view.showError("unknown venue " + intentHolder.getVenueId());
            return;
        }
        FlowRequest request = new FlowRequest.Builder()
                .teamId(intentHolder.getTeamId())
                .venueId(intentHolder.getVenueId())
                .flowId(intentHolder.getMlbFlow())
                .flowRulesCategory()
                .build();
        Call<FlowResponse> call;
        // Building the call may throw (for example if the store has no service); the exception's
        // message is shown and no request is made.
        try {
            call = dataStore.getService().flow(request);
        } catch (RuntimeException e) {
            Timber.e(e, "ticket session not started");
            view.showError(e.getMessage());
            return;
        }
        // Stored before enqueueing so a pause that arrives before the response can cancel it.
        flowCall = call;
        call.enqueue(new Callback<FlowResponse>() {
            @Override
            public void onResponse(Call<FlowResponse> c, final Response<FlowResponse> response) {
                // A call cancelled by pause still reports back; it is ignored so no error appears
                // for a screen that paused.
                if (c.isCanceled()) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-2xx response passes null, which onFlowRules reports as "no flow
                        // rules".
                        onFlowRules(ballpark, response.isSuccessful() ? response.body() : null);
                    }
                });
            }

            @Override
            public void onFailure(Call<FlowResponse> c, final Throwable t) {
                if (c.isCanceled()) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing here matters for pause: with flowCall null and no event load, a
                        // later pause leaves started true and the error stays final.
                        flowCall = null;
                        view.showError(t.getMessage());
                    }
                });
            }
        });
    }

    /** Stops a session that is still loading; the next resume starts it again. */
    public void pause() {
        // Runs first so a flow result already posted but not yet run cannot reach onFlowRules
        // after the pause.
        mainHandler.removeCallbacksAndMessages(null);
        // Computed before the handles are cleared below, since clearing them would hide whether a
        // load was running. A disposable that reports itself disposed counts as done.
        boolean loading = flowCall != null || (eventLoad != null && !eventLoad.isDisposed());
        if (flowCall != null) {
            flowCall.cancel();
            flowCall = null;
        }
        if (eventLoad != null) {
            eventLoad.dispose();
            eventLoad = null;
        }
        // Example: a pause during the flow request gives loading true, started false, and the next
        // resume starts over; a pause after an error gives loading false and nothing restarts.
        if (loading) {
            started = false;
        }
    }

    private void onFlowRules(final Ballpark ballpark, FlowResponse rules) {
        // The request has finished, so a later pause must not count it as loading.
        flowCall = null;
        if (rules == null || rules.hasError()) {
            // The server's error message is preferred; a null body or a body without an error
            // response falls back to "no flow rules".
            view.showError(rules != null && rules.getErrorResponse() != null ? rules.getErrorResponse().getMessage() : "no flow rules");
            return;
        }
        if (!rules.isFlowOn()) {
            view.showError("ticket purchase is off for this team");
            return;
        }
        // The rules are stored under the team id as soon as the flow is on, even if the schedule
        // load below then fails.
        dataStore.setFlowRules(intentHolder.getTeamId(), rules);
        if (ticketService == null) {
            view.showError("no ticket schedule service");
            return;
        }
        final String eventId = intentHolder.getEventId();
        eventLoad = ticketService
                .singleTicketScheduleFlowableSync(intentHolder.getTeamId(), intentHolder.getTeamId(), eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(JsonElement response) {
                        TicketScheduleEvent event = null;
                        // The first event whose schedule id equals the link's event id wins; a
                        // null event id matches nothing and ends in the not-found error.
                        for (TicketScheduleEvent item : new TicketScheduleResponse(response).getAllEvents()) {
                            if (eventId != null && eventId.equals(item.getScheduleId())) {
                                event = item;
                                break;
                            }
                        }
                        if (event == null) {
                            view.showError("event " + eventId + " not found");
                        } else {
                            // Only this success path hands the session on; every other branch
                            // stops at showError.
                            purchasePresenter.onTicketsInitialised(ballpark, dataStore, event);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Timber.e(throwable, "ticket session event not loaded");
                        view.showError(throwable.getMessage());
                    }
                });
    }
}
