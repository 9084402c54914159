/*
 * Sends state, action and location events to the application's MooAnalyticsTracker off the calling
 * thread. Each public send method wraps its arguments in an AnalyticEvent and runs it through two
 * RxJava map steps on the io scheduler. The first step adds configuration and user keys, and the
 * second hands the event to the tracker. The tracker and configuration are looked up from the
 * application when each step runs, so if either is null that step does nothing. Callers get no
 * result or error back.
 */
package com.brivovex.mobile.android.moosdk.analytics.impl;

import android.content.SharedPreferences;
import android.location.Location;

import com.brivovex.mobile.android.moosdk.analytics.AnalyticEventTracker;
import com.brivovex.mobile.android.moosdk.client.MooAnalyticsTracker;
import com.brivovex.mobile.android.moosdk.config.MooConfiguration;
import com.brivovex.mobile.android.moosdk.util.MooSdkApplication;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AnalyticEventTrackerImpl implements AnalyticEventTracker {

    /**
     * Created once in the constructor, while the three per-kind functions below start null and are
     * built on first use by their getters.
     */
    private Function<AnalyticEvent, AnalyticEvent> globalExtrasFunction;
    private Function<AnalyticEvent, AnalyticEvent> trackStateFunction;
    private Function<AnalyticEvent, AnalyticEvent> trackActionFunction;
    private Function<AnalyticEvent, AnalyticEvent> trackLocationFunction;
    private final MooSdkApplication application;
    /**
     * Read only for the optional fortress_user_id entry.
     */
    private final SharedPreferences sharedPreferences;

    public AnalyticEventTrackerImpl(MooSdkApplication application, SharedPreferences sharedPreferences) {
        this.application = application;
        this.sharedPreferences = sharedPreferences;
        this.globalExtrasFunction = new Function<AnalyticEvent, AnalyticEvent>() {
            @Override
            public AnalyticEvent apply(AnalyticEvent analyticEvent) throws Exception {
                addGlobalVariablesToExtras(analyticEvent);
                return analyticEvent;
            }
        };
    }


    private void trackState(String state, Map<String, String> extras) {
        // Fetched on every call rather than cached, so the application's current tracker is used
        // each time, and with none set the event is skipped.
        MooAnalyticsTracker tracker = application.getAnalyticsTracker();
        if (tracker != null) {
            tracker.trackState(state, extras);
        }
    }

    private void trackAction(String actionLabel, Map<String, String> extras) {
        MooAnalyticsTracker tracker = application.getAnalyticsTracker();
        if (tracker != null) {
            tracker.trackAction(actionLabel, extras);
        }
    }

    private void trackLocation(Location location, Map<String, String> extras) {
        MooAnalyticsTracker tracker = application.getAnalyticsTracker();
        if (tracker != null) {
            tracker.trackLocation(location, extras);
        }
    }

    @Override
    public void sendTrackStateEvent(String state, Map<String, String> extras) {
        sendEvent(state, extras, getStateTrackFunction());
    }

    @Override
    public void sendTrackActionEvent(String state, Map<String, String> extras) {
        sendEvent(state, extras, getActionTrackFunction());
    }

    @Override
    public void sendTrackLocationEvent(String state, Map<String, String> extras) {
        sendEvent(state, extras, getLocationTrackFunction());
    }

    /**
     * The caller's thread only builds and subscribes. Because of subscribeOn, both map steps and
     * the tracker call run on an io thread, so this method returns before delivery. The global
     * step runs first so the tracker receives the added keys. Those keys are written into the very
     * map the caller passed, so a map that rejects put makes the chain fail and the event is
     * dropped.
     */
    private void sendEvent(String state, Map<String, String> extras, Function<AnalyticEvent, AnalyticEvent> trackFunction) {
        Single.just(new AnalyticEvent()
                .setState(state)
                .setExtras(extras))

                .map(globalExtrasFunction)
                .map(trackFunction)

                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())

                .subscribe(new Consumer<AnalyticEvent>() {
                    @Override
                    public void accept(AnalyticEvent analyticEvent) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An event that fails is dropped, like one sent with no tracker.
                    }
                });
    }

    /**
     * Builds one function per event kind on first use and reuses it afterwards, and the action and
     * location getters follow the same pattern.
     */
    private Function<AnalyticEvent, AnalyticEvent> getStateTrackFunction() {
        if (trackStateFunction == null) {
            trackStateFunction = new Function<AnalyticEvent, AnalyticEvent>() {
                @Override
                public AnalyticEvent apply(AnalyticEvent analyticEvent) throws Exception {
                    trackState(analyticEvent.getState(), analyticEvent.getExtras());
                    return analyticEvent;
                }
            };
        }
        return trackStateFunction;
    }

    private Function<AnalyticEvent, AnalyticEvent> getActionTrackFunction() {
        if (trackActionFunction == null) {
            trackActionFunction = new Function<AnalyticEvent, AnalyticEvent>() {
                @Override
                public AnalyticEvent apply(AnalyticEvent analyticEvent) throws Exception {
                    // Action events send the state string as the action label.
                    trackAction(analyticEvent.getState(), analyticEvent.getExtras());
                    return analyticEvent;
                }
            };
        }
        return trackActionFunction;
    }

    private Function<AnalyticEvent, AnalyticEvent> getLocationTrackFunction() {
        if (trackLocationFunction == null) {
            trackLocationFunction = new Function<AnalyticEvent, AnalyticEvent>() {
                @Override
                public AnalyticEvent apply(AnalyticEvent analyticEvent) throws Exception {
                    trackLocation(analyticEvent.getLocation(), analyticEvent.getExtras());
                    return analyticEvent;
                }
            };
        }
        return trackLocationFunction;
    }

    /**
     * With no configuration or a null event, the extras are left exactly as given. Otherwise a
     * null extras map is replaced by a new HashMap set on the event, so the tracker never receives
     * null extras in that case.
     */
    private void addGlobalVariablesToExtras(AnalyticEvent event){

        MooConfiguration config = application.getMooConfiguration();
        if (config != null && event != null) {

            Map<String, String> analyticEventExtras;
            if (event.getExtras() == null) {
                analyticEventExtras = new HashMap<>();
                event.setExtras(analyticEventExtras);
            }else {
                analyticEventExtras = event.getExtras();
            }

            // put overwrites, so a caller-supplied value under any of these four keys is replaced,
            // and venue.orderingServiceName is set to the literal pickup.
            analyticEventExtras.put("team.traffic", config.getTeamCode());
            analyticEventExtras.put("venue.id", config.getMlbamVenueId());
            analyticEventExtras.put("moo.userUUID", config.getGuid());
            analyticEventExtras.put("venue.orderingServiceName", "pickup");

            // The member id is added only when the key exists, so an absent id adds no key at all
            // rather than an empty string.
            if (sharedPreferences.contains("fortress_user_id")) {
                analyticEventExtras.put("user.fortressMemberId",
                        sharedPreferences.getString("fortress_user_id", ""));}

        }
    }
}
