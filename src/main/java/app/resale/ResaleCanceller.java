/*
 * Cancels one resale posting with a DELETE request and reports the outcome to a
 * TmxCancelResaleListener, sending analytics on success while a listener is set. The constructor
 * takes the first ticket from the Bundle's ticket list, or an empty EventTicket, so ticket is set
 * from then on. deleteResale fires the started callback, builds the URL and headers from that
 * ticket and queues the request, and this class itself receives onResponse or onError. clearState
 * nulls the listener, context and session, which silences later callbacks and changes the token
 * source and analytics path.
 */
package app.resale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.presencesdk.eventanalytic.AnalyticsApi;
import com.dranotix.presencesdk.eventanalytic.PresenceAnalytics;
import com.dranotix.presencesdk.eventanalytic.PresenceEventAnalytics;
import com.dranotix.presencesdk.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.presencesdk.login.TMLoginApi;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.network.RequestTag;
import com.dranotix.presencesdk.network.TmxNetworkRequest;
import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue;
import com.dranotix.presencesdk.network.TmxNetworkResponseErrorListener;
import com.dranotix.presencesdk.network.TmxNetworkResponseListener;
import com.dranotix.presencesdk.resale.TmxCancelResaleListener;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;
import com.dranotix.presencesdk.util.ResaleUrlUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResaleCanceller implements TmxNetworkRequestListener {
    public static final String TAG = "c";
    public TmxCancelResaleListener listener;
    public TmxNetworkRequestQueue requestQueue;
    /**
     * Set in the constructor and not replaced by any method here; its host flag chooses both the
     * token header and which backend is enabled.
     */
    public EventTicket ticket;
    public ResaleCancelSession session;
    public Context context;

    public ResaleCanceller(Context context, ResaleCancelSession session, Bundle args) {
        this.context = context;
        this.session = session;
        requestQueue = TmxNetworkRequestQueue.getInstance(context);

        // Get ticket in arguments
        if (args != null) {
            String cancelledEventTickerJsonString = args.getString("cancelled_event_ticket");

            List<EventTicket> cancelledEventTickets = PresenceSdkFileUtils.retrieveTicketList(this.context, cancelledEventTickerJsonString);

            // Only the first ticket of the list is used; any further tickets are ignored.
            if (!cancelledEventTickets.isEmpty())
                this.ticket = cancelledEventTickets.get(0);

        }

        // Covers a null Bundle and an empty list, so later reads of ticket fields work on an empty
        // ticket instead of null.
        if (this.ticket == null) {
            this.ticket = new EventTicket();
        }

    }

    @Override
    public void onError(int statusCode, String error) {
        Log.d(TAG, "onError() called with: statusCode = [" + statusCode + "], error = [" + error + "]");
        // Fire error since cancellation fail
        TmxCancelResaleListener t = listener;
        if(t != null)
            t.onResaleDeleteFailed();

    }

    @Override
    public void onResponse(String response) {
        Log.d(TAG, "onResponse() called with: response = [" + response + "]");
        // Fire success since cancellation successful
        TmxCancelResaleListener t = listener;
        if (t != null) {
            t.onResaleDeleteSuccess(ticket.mPostingId);
            sendResaleCancelAnalyticsEvent();
        }
    }
    public void setListener(TmxCancelResaleListener listener) {
        Log.d(TAG, "setListener() called with: tmxCancelResaleListener = [" + listener + "]");
        this.listener = listener;
    }

    /**
     * The started callback fires before the request is built and queued.
     */
    public void deleteResale() {
        Log.d(TAG, "deleteResale() called");
        // Fire start cancel since this will make an API call o cancel
        TmxCancelResaleListener t = listener;
        if (t != null)
            t.onResaleDeleteStarted();

        String urlDeletePosting = ResaleUrlUtils.getCancelPostingsUrl(ticket);

        TmxNetworkRequest request = new TmxNetworkRequest(context, Request.Method.DELETE, urlDeletePosting, "",
                new TmxNetworkResponseListener(this), new TmxNetworkResponseErrorListener(this)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = super.getHeaders();
                if (headers == null)
                    headers = new HashMap<>();
                // Token source order: the live TokenManager while context is set, then the
                // session's tokens from args. After clearState() both are null, so no token
                // header is added.
                if (ticket.mIsHostTicket) {
                    if (ResaleCanceller.this.context != null) {
                        headers.put("Access-Token-Host", TokenManager.getInstance(ResaleCanceller.this.context)
                                .getAccessToken(TMLoginApi.BackendName.HOST));
                    } else if (ResaleCanceller.this.session != null){
                        headers.put("Access-Token-Host", ResaleCanceller.this.session.getHostAccessToken());
                    }
                } else {
                    if (ResaleCanceller.this.context != null) {
                        headers.put("Access-Token-Archtics", TokenManager.getInstance(ResaleCanceller.this.context)
                                .getAccessToken((TMLoginApi.BackendName.ARCHTICS)));
                    } else if (ResaleCanceller.this.session != null) {
                        headers.put("Access-Token-Archtics", ResaleCanceller.this.session.getArchticsAccessToken());
                    }
                }

                return headers;
            }
        };

        // Exactly one backend is enabled, chosen only by the ticket's host flag and not by whether
        // a token exists: a host ticket enables the host side and disables Archtics.
        request.enableHostRequest(ticket.mIsHostTicket);
        request.enableArchticsRequest(!ticket.mIsHostTicket);
        request.setTag(RequestTag.CANCEL_RESELL);
        requestQueue.addNewRequest(request);

    }

    /**
     * The same action string and bundle go to two analytics channels, then to the proxy analytics
     * API with the ticket's listed count and posting id.
     */
    public final void sendResaleCancelAnalyticsEvent() {
        Log.d(TAG, "sendResaleCancelAnalyticsEvent() called");
        // Cancellation is done successfully. Then we can send out an event
        Intent analyticsIntent = new Intent("com.dranotix.presencesdk.eventanalytic.action.RESALECANCELLED");
        Bundle analyticsBundle = new Bundle();
        TmxEventTicketsResponseBody.EventTicket cancelledTicket = ticket;
        // ticket is non-null after the constructor unless the public field is reassigned; on null
        // no event is sent, though the Intent and Bundle have already been created.
        if (cancelledTicket == null) {
            return;
        }
        analyticsBundle.putString("cancel_resale_posting_id", cancelledTicket.mPostingId);
        analyticsBundle.putString("event_id", cancelledTicket.mEventId);
        analyticsBundle.putString("event_name", cancelledTicket.mEventName);
        analyticsBundle.putString("event_image_url", cancelledTicket.mEventImageLink);
        analyticsBundle.putString("event_date", cancelledTicket.mEventDescription);
        analyticsBundle.putString("artist_id", cancelledTicket.mArtistId);
        analyticsBundle.putString("artist_name", cancelledTicket.mArtistName);

        analyticsIntent.putExtras(analyticsBundle);
        new PresenceEventAnalytics(context).sendAnalyticEvent(analyticsIntent);
        PresenceAnalytics.INSTANCE.getHandler().sendAnalyticsEvent(
                new PresenceAnalytics.AnalyticsData("com.dranotix.presencesdk.eventanalytic.action.RESALECANCELLED", analyticsBundle));
        // The proxy API is called only while context is set. clearState() turns this part off.
        if (context != null && context.getApplicationContext() != null) {
            AnalyticsApi analyticsApi = TmxProxyAnalyticsApi.getInstance(context);
            analyticsApi.trackPostingCancelled(ticket.mResaleListedCount, ticket.mPostingId);
        }
    }

    /**
     * Does not cancel a request that is already queued; its later response finds no listener and
     * is dropped after logging.
     */
    public void clearState() {
        Log.d(TAG, "clearState() called");
        listener = null;
        context = null;
        session = null;
    }



}
