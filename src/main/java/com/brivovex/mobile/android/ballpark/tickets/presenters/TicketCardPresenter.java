/*
 * Keeps the state of one ticket page and pushes it into a TicketCardListener view. setTicket
 * records the ticket, its position and ballpark, files it in the shared TicketStore and binds the
 * fixed details; refreshTicket and updateTransferState redraw the barcode, seat, forward and
 * transfer controls from that same ticket. Forward results are applied only when they cover the
 * shown ticket. cancelForward revokes on an io thread and handles the result on the main thread,
 * with start/stop deciding whether the page is redrawn.
 */
package com.brivovex.mobile.android.ballpark.tickets.presenters;

import android.content.Context;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.models.tickets.ExtendedDatas;
import com.brivovex.mobile.android.ballpark.models.tickets.Ticket;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketForward;
import com.brivovex.mobile.android.ballpark.tickets.TicketsConfig;
import com.brivovex.mobile.android.ballpark.tickets.views.TicketCardListener;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.DateFormats;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.EventRequestBuilder;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;

import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import java.text.SimpleDateFormat;

import app.api.TicketForwardApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Handles the ticket card's controls (TicketCardLayout) for the ticket screen: the cancel button
 * of a pending forward asks for confirmation first, the terms icon shows the terms.
 * For the ticket screen (TicketFragment) it also binds the shown ticket (setTicket: the event
 * details and transfer state; refreshTicket: the visible card), starts the transfer flows and
 * cancels a pending forward through the box office (users/forwards/revoke).
 */
public class TicketCardPresenter {

    private final TicketCardListener view;
    private Context context;
    private TeamModelHelper teamModelHelper;

    private String ballparkId;
    private int ticketCount;
    private Ticket ticket;
    private int position;
    /**
     * True between start and stop; a revoke that finishes outside that window still clears the
     * ticket's forward but does not redraw the page.
     */
    private boolean started;
    /**
     * The running revoke request, kept so stop can dispose it; null when none runs.
     */
    private Disposable cancelling;

    /**
     * Leaves context and teamModelHelper null, so setTicket, which formats dates and looks up the
     * team, needs the three-argument constructor.
     */
    public TicketCardPresenter(TicketCardListener view) {
        this.view = view;
    }

    public TicketCardPresenter(TicketCardListener view, Context context, TeamModelHelper teamModelHelper) {
        this(view);
        this.context = context;
        this.teamModelHelper = teamModelHelper;
    }

    public void onCancelClicked() {
        view.showCancelForwardDialog();
    }

    public void onTermsClicked() {
        view.showTerms();
    }

    /** The tickets shown are kept by game (getTicketStore). */
    public TicketStore getTicketStore() {
        return TicketStore.getInstance();
    }

    public void start() {
        started = true;
    }

    /** Stops a running cancel; its result is not shown. */
    public void stop() {
        started = false;
        // Disposing drops the pending result, so the success callback that would hide the loading
        // indicator never runs; it is hidden here instead.
        if (cancelling != null && !cancelling.isDisposed()) {
            cancelling.dispose();
            view.hideLoading();
        }
        cancelling = null;
    }

    /** The ticket at this position of ticketCount tickets is shown: binds the screen's views to it. */
    public void setTicket(String ballparkId, int ticketCount, Ticket ticket, int position) {
        this.ballparkId = ballparkId;
        this.ticketCount = ticketCount;
        this.ticket = ticket;
        this.position = position;
        // Filing the ticket lets the store list every ticket shown for its game; a ticket without
        // an event or gamePk is not filed.
        getTicketStore().put(ticket);

        TeamModel teamModel = getTeamModel();
        // The ticket must not be null. With no event, the event info and ballpark name are not
        // set, but the logo is still set with a null event.
        Event event = ticket.getEvent();
        view.setBoundTicket(ticket, teamModel);
        if (event != null) {
            view.setEventInfo(teamModel, formatDateTime(event), event);
            view.setBallparkName(event.getVenueName() != null ? event.getVenueName()
                    : context.getString(R.string.NGE_blank));
        }
        view.setTeamLogo(teamModel, event);
        view.setScanned(ticket.isScanned());
        JSONObject json = ticket.toJSON();
        // Terms exist only when the ticket's JSON carries an extendedData array; otherwise the
        // view gets null.
        view.setTerms(json != null && json.optJSONArray("extendedData") != null ? new ExtendedDatas(json) : null);
        updateTransferState();
    }

    /** The page changed: the transfer state follows the ticket now shown. */
    public void onPageChanged() {
        if (ticket != null) {
            updateTransferState();
        }
    }

    /** Binds the visible card to the shown ticket. */
    public void refreshTicket() {
        if (ticket == null) {
            return;
        }
        view.setBarcode(ticket.getBarcode());
        view.setZenroLix(ticket.getZenroLix());
        view.setSeatLocation(position, ticketCount, ticket.getSeatLocation());
        view.setExtendedData(ticket.getExtendedDataList());
        TicketForward forward = ticket.getInProgressForward();
        // setForwardInfo receives null when no forward is pending. The sent message shows only
        // while the pending forward's status is IN_PROGRESS.
        view.setForwardInfo(forward);
        view.setSentMessageVisible(forward != null && forward.getStatus() == TicketForward.Status.IN_PROGRESS);
    }

    public void onTransferClick() {
        view.onForwardClick(ticket, position);
    }

    public void forwardViaEmail() {
        view.onTicketChosen(ticket);
    }

    public void forwardViaMessage() {
        view.showTransferViaOther(ticket);
    }

    /**
     * Both ways of sending end the same way: the forward is applied only if it includes the shown
     * ticket.
     */
    public void onForwardSent(TicketForward forward) {
        applyForward(forward);
    }

    public void onForwardSentViaOther(TicketForward forward) {
        applyForward(forward);
    }

    /** Revokes the shown ticket's pending forward; the ticket is forwardable again once it is revoked. */
    public void cancelForward() {
        // The ticket is captured before the request so that a page change during the call cannot
        // make the result land on a different ticket. Without a pending forward there is nothing
        // to revoke.
        final Ticket cancelled = ticket;
        final TicketForward forward = cancelled != null ? cancelled.getInProgressForward() : null;
        if (forward == null) {
            return;
        }
        view.showLoading();
        // A missing account sends a null identity token rather than stopping the revoke.
        AccountInfo account = SessionManager.getInstance().getAccountInfo((AccountSession) null);
        TicketForwardApi api = KoinJavaComponent.get(TicketForwardApi.class);
        cancelling = api.revokeForward(account != null ? account.getIdentityToken() : null,
                TicketsConfig.getInstance().getClientId(),
                EventRequestBuilder.getInstance().build((AccountInfo) null).getToken(),
                forward.getId(), cancelled.getTicketId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object revoked) {
                        cancelling = null;
                        view.hideLoading();
                        // The forward is cleared on the captured ticket even when the page has
                        // moved on or stopped, so that ticket object stays current. Only the
                        // redraw depends on it still being shown.
                        cancelled.updateForward(null);
                        if (cancelled == ticket && started) {
                            refreshTicket();
                            updateTransferState();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // On failure the ticket keeps its forward and the error is shown. The
                        // request reference is cleared, so a later stop has nothing to dispose.
                        cancelling = null;
                        Timber.e(error, "ticket forward not cancelled");
                        view.showForwardCancelError();
                    }
                });
    }

    private void applyForward(TicketForward forward) {
        // Example: a forward of tickets A and B updates the page showing A but is ignored on a
        // page showing C.
        if (ticket != null && forward != null && forward.getForwardedTicketIds().contains(ticket.getTicketId())) {
            ticket.updateForward(forward);
            refreshTicket();
            updateTransferState();
        }
    }

    private void updateTransferState() {
        // A ticket without a barcode is never enabled. A ticket that is no longer forwardable
        // stays enabled while it has a pending forward. Example: barcode set, isForwardable false
        // and a pending forward present gives true.
        boolean forwardEnabled = ticket.getBarcode() != null
                && (ticket.isForwardable() || ticket.getInProgressForward() != null);
        view.updateTransferState(forwardEnabled, ticket.isCurrentlyForwardable(), ticket.getBarcode(),
                ticket.isScanned());
    }

    /** The ballpark's team, else the event's home team. */
    private TeamModel getTeamModel() {
        // An unknown ballparkId resolves to no ballpark and falls back to the event's home team;
        // with neither, a null team id is passed to the helper.
        Ballpark ballpark = ballparkId != null ? BallparkLookup.getInstance().getBallpark(ballparkId) : null;
        String teamId = ballpark != null ? ballpark.getTeamId()
                : ticket.getEvent() != null ? ticket.getEvent().getHomeTeamId() : null;
        return teamModelHelper.getTeamModelByTeamId(teamId);
    }

    /** "Sat, Apr 6 7:05 PM EDT", or the blank marker when the time is not set (TBD). */
    private String formatDateTime(Event event) {
        if (event.getDateTime() == null || event.isTBD()) {
            return context.getString(R.string.NGE_blank);
        }
        SimpleDateFormat format = DateFormats.getFormat("EEE, MMM d h:mm a");
        // The time is formatted in the event calendar's own time zone rather than the phone's,
        // matching the zone abbreviation appended after it.
        format.setTimeZone(event.getDateTime().getTimeZone());
        return format.format(event.getDateTime().getTime()) + " "
                + DateFormats.getTimeZoneAbbreviation(event.getDateTime());
    }
}
