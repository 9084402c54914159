package com.brivovex.mobile.android.ballpark.ntp.data;

import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.config.AppConfig;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.ntp.data.models.FlowRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.FlowResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.PaymentMethod;

import org.joda.time.DateTime;
import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.network.ApiServiceFactory;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * The native ticket purchase (NTP) data store: each team's flow rules (the box office's "flow"
 * answer for FlowRequest.flowRulesCategory: flow on/off, games excluded, off-sale offset, allowed
 * payment types, decimals, default ticket quantity), fetched once per team and kept for the
 * application's life. The screens ask it whether a game can be bought in the app (otherwise they
 * open the game's ticket link). A team whose rules are not loaded yet counts as not available; the
 * first question about it starts the load (loadFlowRules), so the answer is there on the next one.
 */
@Singleton
public class NtpClock {

    private static final String LOG_TAG = "NtpClock";

    private final Map<String, FlowResponse> flowRules = new HashMap<>();
    private final Set<String> loading = new HashSet<>();
    /** Names this store in the checkout tracking (one per store, so one per application run). */
    private final String key = UUID.randomUUID().toString();
    private TicketPurchaseService service;

    @Inject
    public NtpClock() {
    }

    /** Uses the given service for the flow requests instead of the box office's. */
    public NtpClock(TicketPurchaseService service) {
        this.service = service;
    }

    public String getKey() {
        return key;
    }

    /** The team's loaded flow rules, or null when they are not loaded (yet). */
    public synchronized FlowResponse getFlowRules(String teamId) {
        return teamId == null ? null : flowRules.get(teamId);
    }

    /** Keeps a team's flow rules (an answer without error). */
    public synchronized void setFlowRules(String teamId, FlowResponse response) {
        if (teamId != null && response != null && !response.hasError()) {
            flowRules.put(teamId, response);
        }
    }

    /**
     * Starts loading the team's flow rules unless they are loaded or loading; the answer is kept
     * for the later questions.
     */
    public void loadFlowRules(final String teamId, String venueId) {
        if (teamId == null) {
            return;
        }
        synchronized (this) {
            if (flowRules.containsKey(teamId) || !loading.add(teamId)) {
                return;
            }
        }
        FlowRequest request = new FlowRequest.Builder()
                .teamId(teamId)
                .venueId(venueId)
                .flowRulesCategory()
                .build();
        Call<FlowResponse> call;
        try {
            call = getService().flow(request);
        } catch (RuntimeException e) {
            Timber.e(e, "%s: no ticket purchase service", LOG_TAG);
            synchronized (this) {
                loading.remove(teamId);
            }
            return;
        }
        call.enqueue(new Callback<FlowResponse>() {
            @Override
            public void onResponse(Call<FlowResponse> call, Response<FlowResponse> response) {
                synchronized (NtpClock.this) {
                    loading.remove(teamId);
                }
                if (response.isSuccessful()) {
                    setFlowRules(teamId, response.body());
                } else {
                    Timber.w("%s: flow rules of team %s: HTTP %d", LOG_TAG, teamId, response.code());
                }
            }

            @Override
            public void onFailure(Call<FlowResponse> call, Throwable t) {
                synchronized (NtpClock.this) {
                    loading.remove(teamId);
                }
                Timber.w(t, "%s: flow rules of team %s not loaded", LOG_TAG, teamId);
            }
        });
    }

    /** The box office's ticket purchase service that this store asks (the flow screens ask it too). */
    public synchronized TicketPurchaseService getService() {
        if (service == null) {
            AppConfig config = KoinJavaComponent.get(AppConfig.class);
            ApiServiceFactory factory = KoinJavaComponent.get(ApiServiceFactory.class,
                    QualifierKt.named("NETWORKING"));
            service = factory.createService(TicketPurchaseService.class, config.getBoxOffice(),
                    ApiServiceFactory.ClientType.BOX_OFFICE);
        }
        return service;
    }

    /** The team's rules, starting their load when they are not there. */
    private FlowResponse rules(String teamId, Ballpark ballpark) {
        FlowResponse rules = getFlowRules(teamId);
        if (rules == null && teamId != null) {
            loadFlowRules(teamId, ballpark != null ? ballpark.getId() : null);
        }
        return rules;
    }

    /** The event is played at the ballpark of its home team. */
    public boolean isHomeEvent(String teamId, Ballpark ballpark, String gamePk, String ticketLink) {
        return ballpark != null && teamId != null && teamId.equals(ballpark.getTeamId());
    }

    /** The home event has a ticket link to open. */
    public boolean isTLinkAvailable(String teamId, Ballpark ballpark, String gamePk, String ticketLink) {
        return isHomeEvent(teamId, ballpark, gamePk, ticketLink) && !TextUtils.isEmpty(ticketLink);
    }

    /**
     * The game is sold in the app: the ballpark sells natively, the team's flow is on and the game
     * is not one of the flow's excluded games.
     */
    public boolean isNtpEnabled(String teamId, Ballpark ballpark, String gamePk, String ticketLink) {
        if (ballpark == null || !ballpark.isNativeTicketPurchaseEnabled()) {
            return false;
        }
        FlowResponse rules = rules(teamId, ballpark);
        return rules != null && rules.isFlowOn() && (gamePk == null || !rules.getExcludedGamePks().contains(gamePk));
    }

    /**
     * The game can be bought in the app now: it is sold in the app and the off-sale time (the start
     * less the flow's offset in minutes) has not passed.
     */
    public boolean isNtpOnSale(String teamId, Ballpark ballpark, String gamePk, DateTime gameDateTime) {
        if (gameDateTime == null || !isNtpEnabled(teamId, ballpark, gamePk, null)) {
            return false;
        }
        FlowResponse rules = getFlowRules(teamId);
        DateTime offSale = gameDateTime.minusMinutes(rules.getGameTimeOffSaleOffset());
        return DateTime.now().isBefore(offSale);
    }

    /** The ticket quantity that the team's flow preselects (2 without rules). */
    public int getPriceScaleIndex(String teamId) {
        FlowResponse rules = getFlowRules(teamId);
        return rules != null ? rules.getDefaultTicketQuantity() : 2;
    }

    /** The payment types that the team's flow allows, by code (none without rules). */
    public Map<String, PaymentMethod> getPaymentMethods(String teamId) {
        FlowResponse rules = getFlowRules(teamId);
        return rules != null ? rules.getAllowedPaymentMethods() : Collections.<String, PaymentMethod>emptyMap();
    }

    /** Prices show their cents when the team's flow says so. */
    public boolean shouldShowCents(String teamId) {
        FlowResponse rules = getFlowRules(teamId);
        return rules != null && rules.isShowDecimalsOn();
    }
}
