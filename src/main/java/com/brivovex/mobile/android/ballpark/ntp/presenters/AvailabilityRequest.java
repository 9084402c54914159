package com.brivovex.mobile.android.ballpark.ntp.presenters;

import android.os.Handler;
import android.os.Looper;

import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.ntp.data.models.FlowResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketAvailabilityRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketAvailabilityResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * The box office's availability request of the featured and more tickets presenters, one at a time: load() drops
 * the one in flight and asks for the event's tickets at that quantity (with the team flow's availability filters);
 * its answer (null when none came) reaches the listener on the main thread unless a later load or cancel replaced it.
 */
final class AvailabilityRequest {

    interface Listener {
        void onAvailability(TicketAvailabilityResponse response);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Call<TicketAvailabilityResponse> pendingCall;

    /** False when the request could not be made (nothing is asked then). */
    boolean load(NtpClock store, FlowResponse rules, String teamId, String eventId, int quantity,
                 final Listener listener) {
        cancel();
        TicketAvailabilityRequest.Builder request = new TicketAvailabilityRequest.Builder(teamId, eventId)
                .ticketQuantity(quantity);
        List<String> filters = rules != null ? rules.getAvailabilityFilters() : null;
        if (filters != null) {
            request.filter(filters);
        }
        final Call<TicketAvailabilityResponse> call;
        try {
            call = store.getService().ticketAvailability(request.build());
        } catch (RuntimeException e) {
            Timber.e(e, "ticket availability not requested");
            return false;
        }
        pendingCall = call;
        call.enqueue(new Callback<TicketAvailabilityResponse>() {
            @Override
            public void onResponse(Call<TicketAvailabilityResponse> c, Response<TicketAvailabilityResponse> response) {
                deliver(call, listener, response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<TicketAvailabilityResponse> c, Throwable t) {
                if (!c.isCanceled()) {
                    deliver(call, listener, null);
                }
            }
        });
        return true;
    }

    private void deliver(final Call<TicketAvailabilityResponse> call, final Listener listener,
                         final TicketAvailabilityResponse response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (call == pendingCall) {
                    pendingCall = null;
                    listener.onAvailability(response);
                }
            }
        });
    }

    void cancel() {
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }
}
