/*
 * Runs the launch onboarding screen: it settles venue data, the starting ballpark and service
 * endpoints, then decides whether and when to finish. onStart chains loadVenueList,
 * setUpOnboarding, resolveInitialBallpark, loadEndpointsConfig and launchAfterSetup, and each
 * network step moves to the next on success or failure alike. launchAfterSetup then either posts
 * finishRunnable after a delay or, for a user without a session, locates the device in the
 * background and scores nearby venues to choose the current ballpark. checkLoginState runs
 * alongside those timers, and on a rejected login it cancels every pending task and timer and
 * shows a dialog that leads to re-authentication. The futures, the handler and lastLocation are
 * shared between these steps and are released together in cancelPendingTasks and onDestroy.
 */
package com.brivovex.mobile.android.ballpark.onboard.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.config.AppConfig;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.BaseDeviceActivity;
import com.brivovex.mobile.android.ballpark.boxoffice.data.BoxOfficeService;
import com.brivovex.mobile.android.ballpark.config.ConfigRefresher;
import com.brivovex.mobile.android.ballpark.config.ConfigService;
import com.brivovex.mobile.android.ballpark.config.models.ServiceEndpoints;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.injection.components.ActivityComponent;
import com.brivovex.mobile.android.ballpark.injection.modules.ActivityModule;
import com.brivovex.mobile.android.ballpark.models.tickets.PendingReceivedTicket;
import com.brivovex.mobile.android.ballpark.navigation.ActivityBackHandler;
import com.brivovex.mobile.android.ballpark.navigation.BackHandler;
import com.brivovex.mobile.android.ballpark.onboard.fragments.IntroductionFragment;
import com.brivovex.mobile.android.ballpark.push.ChannelIntentService;
import com.brivovex.mobile.android.ballpark.push.NotificationMessage;
import com.brivovex.mobile.android.ballpark.push.PushManager;
import com.brivovex.mobile.android.ballpark.retrofitservices.content.BallparkApiService;
import com.brivovex.mobile.android.ballpark.retrofitservices.models.ContentServiceVenueListResponse;
import com.brivovex.mobile.android.ballpark.tickets.TicketsConfig;
import com.brivovex.mobile.android.ballpark.util.AppSessionManager;
import com.brivovex.mobile.android.ballpark.util.DeviceSetup;
import com.brivovex.mobile.android.ballpark.util.LocationHelper;
import com.brivovex.mobile.android.ballpark.util.OnboardingHelper;
import com.brivovex.mobile.android.ballpark.util.PermissionNotGrantedException;
import com.brivovex.mobile.android.ballpark.util.SessionUtils;
import com.brivovex.mobile.android.lib.calvetra_services.exception.auth.InvalidCredentialsException;
import com.brivovex.mobile.android.lib.calvetra_services.exception.auth.SingleSignonException;
import com.brivovex.mobile.android.lib.calvetra_services.exception.identity.IdentityNotFoundException;
import com.brivovex.mobile.android.lib.calvetra_services.exception.service.ServiceException;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.EventRequestBuilder;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.brivovex.mobile.android.lib.calvetra_services.util.BackgroundExecutor;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import app.network.ApiServiceFactory;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class OnBoardActivity extends BaseDeviceActivity {

    private static final String TAG = OnBoardActivity.class.getSimpleName();
    /**
     * Written by the background location task before findNearbyBallpark is submitted, and read by
     * venueComparator to break score ties by distance.
     */
    private Address lastLocation;

    /**
     * The extra key must match the one handlePushIntent reads, or a push launch will not be
     * recognised.
     */
    public static Intent newIntent(Context context, final NotificationMessage notificationMessage) {
        return new Intent(context, OnBoardActivity.class).putExtra("extras_push_notification", notificationMessage);
    }

    @Inject
    OnboardingHelper onboardingHelper;

    @Inject
    BoxOfficeService boxOfficeService;

    @Inject
    DeviceSetup deviceSetup;

    @Inject
    ConfigService configService;

    @Inject
    ConfigRefresher configRefresher;

    /**
     * Created during activity construction, so it posts to that thread's looper; finishRunnable
     * and the login dialog are both posted through it.
     */
    Handler handler = new Handler();

    FastAppSwitchDetector fastAppSwitchDetector = new FastAppSwitchDetector();

    /**
     * Both flags are set in setUpOnboarding and read later in launchAfterSetup, which uses them to
     * choose the launch path and its analytics label.
     */
    boolean launchedFromPush;
    boolean fastAppSwitch;

    /**
     * Kept so onDestroy can dispose of the ticket summary request if it is still running.
     */
    Disposable ticketSubscription;

    /**
     * Each future is replaced by cancelling the old one first, so at most one task of each kind is
     * pending; cancelPendingTasks cancels every non-null one.
     */
    Future<?> locationTask;
    Future<?> locationTimeoutTask;
    Future<?> pendingTask;
    Future<?> loginCheckTask;
    private Future<?> nearbyTask;

    IntroductionFragment introductionFragment;

    BackHandler backHandler;

    /**
     * The single exit point of every launch path: it marks onboarding complete, then closes the
     * activity. It is posted after 2000 ms or 666 ms and removed by cancelPendingTasks.
     */
    Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            onboardingHelper.complete();
            finish();
        }
    };

    /**
     * deviceSetup is used right after super.onCreate, which assumes the base class has already run
     * injectDependencies by that point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceSetup.apply(this);

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activity_onboard);
    }

    /**
     * Runs on every start, not only the first, so the whole setup chain repeats whenever the
     * activity becomes visible again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadVenueList();
    }

    /**
     * Continues to setUpOnboarding straight away when venues are cached; otherwise it continues
     * after the venue list request, whether the request succeeds or fails.
     */
    private void loadVenueList(){
        List<BallparkVenueCompact> ballparkVenueList = getDataManager().getBallparkVenues();
        // Both a null list and an empty list count as not cached and trigger the request.
        if (ballparkVenueList != null && ballparkVenueList.size() > 0) {
            setUpOnboarding();
        } else {
            // The response itself is not used here; the callbacks only move on, so a failed fetch
            // still lets onboarding proceed.
            new BallparkApiService(this).getVenueList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ContentServiceVenueListResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            Timber.d(TAG, "Subscribed to fetch ballpark compact list from Content Service");
                        }

                        @Override
                        public void onSuccess(ContentServiceVenueListResponse response) {
                            Timber.d(TAG, "Success when fetching ballpark compact list from Content Service", response);
                            setUpOnboarding();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.d(TAG, "Error occurred when fetching ballpark compact list from Content Service", e.getMessage());
                            setUpOnboarding();
                        }
                    });
        }
    }

    /**
     * Order matters here: handlePushIntent stores the push message in the data manager before
     * resolveInitialBallpark reads it back.
     */
    private void setUpOnboarding() {
        launchedFromPush = handlePushIntent();
        // Reads the current intent, which onNewIntent may have replaced since the activity was
        // created.
        fastAppSwitch = fastAppSwitchDetector.isFastAppSwitch(this, getIntent());

        // Starts the asynchronous chain that ends in launchAfterSetup; the steps below run at once
        // without waiting for it.
        resolveInitialBallpark();

        introductionFragment = (IntroductionFragment) getSupportFragmentManager().findFragmentById(R.id.onboard_fragment);
        backHandler = new ActivityBackHandler(this);

        // Location setup is started here, and the same check in launchAfterSetup stops the launch
        // paths while it is still needed.
        if (LocationHelper.shouldSetUpLocation()) {
            LocationHelper.setUpLocation(this);
        }
        // Activates the push channel user only when no channel is registered yet.
        if (!PushManager.getInstance().isChannelRegistered()) {
            ChannelIntentService.startActivateUser(this);
        }

        getAnalytics().attach(this);
    }

    /**
     * Picks one stadium in priority order: a pending received ticket's team, then a push message
     * with a non-empty team id, then the stored current ballpark. For example, with both a ticket
     * and a push message present, the ticket's team wins.
     */
    private void resolveInitialBallpark(){
        PendingReceivedTicket ticket = getDataManager().getPendingReceivedTicket();
        NotificationMessage notificationMessage = getDataManager().getNotificationMessage();
        // A ticket or push message carries a team id, which the team manager maps to its stadium
        // id; the current-ballpark branch already has a venue id.
        if(ticket != null){
            String teamId = ticket.getTeamId();
            String stadiumId = getTeamManager().getTeamModelByTeamId(teamId).stadiumId;
            // The fetched ballpark is ignored here; both callbacks go on to loadEndpointsConfig,
            // so a fetch error never stalls onboarding.
            new BallparkApiService(this).getBallpark(stadiumId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<JsonElement>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Timber.d(TAG, "Successfully subscribed to Content Service");
                }

                @Override
                public void onSuccess(JsonElement jsonElement) {
                    loadEndpointsConfig();
                }

                @Override
                public void onError(Throwable e) {
                    Timber.d(TAG, "Exception when fetching Ballpark object from Content Service", e.getMessage());
                    loadEndpointsConfig();
                }
            });
        } else if(notificationMessage != null && !notificationMessage.getTeamId().isEmpty()) {
            String teamId = notificationMessage.getTeamId();
            String stadiumId = getTeamManager().getTeamModelByTeamId(teamId).stadiumId;
            new BallparkApiService(this).getBallpark(stadiumId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<JsonElement>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Timber.d(TAG, "Successfully subscribed to Content Service");
                }

                @Override
                public void onSuccess(JsonElement jsonElement) {
                    loadEndpointsConfig();
                }

                @Override
                public void onError(Throwable e) {
                    Timber.d(TAG, "Exception when fetching Ballpark object from Content Service", e.getMessage());
                    loadEndpointsConfig();
                }
            });
        } else if(getDataManager().getCurrentBallpark() != null){
            // Uses the stored ballpark's own id as the stadium id for the refresh request.
            String stadiumId = getDataManager().getCurrentBallpark().getId();
            new BallparkApiService(this).getBallpark(stadiumId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<JsonElement>() {
                @Override
                public void onSubscribe(Disposable d) {
                    Timber.d(TAG, "Successfully subscribed to Content Service");
                }

                @Override
                public void onSuccess(JsonElement jsonElement) {
                    loadEndpointsConfig();
                }

                @Override
                public void onError(Throwable e) {
                    Timber.d(TAG, "Exception when fetching Ballpark object from Content Service", e.getMessage());
                    loadEndpointsConfig();
                }
            });
        } else {
            // With no ticket, push team or stored ballpark there is nothing to fetch, so the chain
            // goes straight to the endpoints step.
            loadEndpointsConfig();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only replaces the stored intent; the next setUpOnboarding call reads it for push and
        // fast-switch detection.
        setIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any child activity that returns RESULT_OK, such as the re-authentication screen opened
        // from the login dialog, also ends onboarding; other results keep it open.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }


    private void loadEndpointsConfig() {

        Callback callback = new Callback<ServiceEndpoints>() {
            @Override
            public void onResponse(Call<ServiceEndpoints> call, Response<ServiceEndpoints> response) {
                // On success the new endpoints are logged and launchAfterSetup runs; a
                // non-successful response or a failure continues to launchAfterSetup as well.
                if (response.isSuccessful()) {
                    ServiceEndpoints serviceEndpoints = response.body();
                    Timber.d(TAG, "updateConfigs(): new endpoints received: " + "\n" + serviceEndpoints);

                    // The app component is the application itself (BallparkApplication.getAppComponent, its
                    // Koin graph), whose services take their addresses from AppConfig: nothing to rebuild.

                    launchAfterSetup();
                } else {
                    Timber.e(TAG, "configService.endpoints() request failed!", response.errorBody());
                    launchAfterSetup();
                }
            }

            @Override
            public void onFailure(Call<ServiceEndpoints> call, Throwable t) {
                Timber.e(TAG, "configService.endpoints() request failed!", t.getMessage());
                launchAfterSetup();
            }
        };

        // The request is asynchronous; launchAfterSetup runs from its callback on every outcome,
        // so endpoint loading never blocks the launch.
        configService.endpoints().enqueue(callback);
        // Called right after enqueueing, without waiting for the endpoints response.
        configRefresher.refresh();
    }

    /**
     * Acts only when location setup is no longer required and an account exists; otherwise it
     * schedules no finish and starts no login check.
     */
    private void launchAfterSetup() {

        SessionManager sessionManager = SessionManager.getInstance();
        AccountInfo userAccountInfo = sessionManager.getAccountInfo((AccountSession) null);

        if (!LocationHelper.shouldSetUpLocation()) {

            if (userAccountInfo != null) {
                // A fast app switch takes precedence over a push launch; both finish after 2000 ms
                // without the session or location steps.
                if (fastAppSwitch) {
                    getAnalytics().trackLaunch("Fast App Switch Team Context");
                    handler.postDelayed(finishRunnable, 2000);
                } else if (launchedFromPush) {
                    getAnalytics().trackLaunch("Push Notification");
                    handler.postDelayed(finishRunnable, 2000);
                } else {
                    // Only a plain launch, neither a fast switch nor a push, goes through the
                    // session check and possibly venue selection.
                    launchExistingSession();
                }
                // Runs in parallel with the finish timer posted above; if validation rejects the
                // login, cancelPendingTasks removes that timer before the activity closes.
                checkLoginState();
            }
        }
    }



    /**
     * Pairs a venue with its priority score for nearbyQueue; the score is boxed so the comparator
     * can use Integer.compareTo.
     */
    private class ScoredVenue {
        BallparkVenueCompact venue;
        Integer score;
        private ScoredVenue(BallparkVenueCompact venue, int score) {
            this.venue = venue;
            this.score = score;
        }

        public BallparkVenueCompact getVenue() {
            return venue;
        }

        public Integer getScore() {
            return score;
        }
    }

    // Higher score first; ties are broken by distance, then by team name
    private Comparator<ScoredVenue> venueComparator = new Comparator<ScoredVenue>() {
        @Override
        public int compare(ScoredVenue o1, ScoredVenue o2) {
            Integer score1 = o1.getScore();
            Integer score2 = o2.getScore();
            // PriorityQueue polls the smallest element first, so the score comparison is negated
            // below to put higher scores first. For example, 1015 against 1010 gives a positive
            // compareTo, negated to negative, so the 1015 venue is polled first.
            int result = score1.compareTo(score2);

            if (result == 0) {
                Timber.d(TAG, "equal score");
                // Equal scores fall back to distance from lastLocation, so the nearer venue sorts
                // first.
                Double lDist = LocationHelper.distanceBetween(o1.getVenue().getLatitude(), o1.getVenue().getLongitude(),
                        lastLocation.getLatitude(), lastLocation.getLongitude());
                Double rDist = LocationHelper.distanceBetween(o2.getVenue().getLatitude(), o2.getVenue().getLongitude(),
                        lastLocation.getLatitude(), lastLocation.getLongitude());
                Timber.d(TAG, "{ballpark/lDist]/[ballpark/rDist] .. ["+o1.getVenue().getVenueName()+"/"+lDist+"]/["+o2.getVenue().getVenueName()+"/"+rDist+"]");
                result = lDist.compareTo(rDist);
                if(result == 0) {
                    Timber.d(TAG, "distance is the same");
                    // Distance ties fall back to comparing the two teams' names alphabetically.
                    String bp1 = getTeamManager().getTeamModelByTeamId(o1.getVenue().getTeamId()).teamName;
                    String bp2 = getTeamManager().getTeamModelByTeamId(o2.getVenue().getTeamId()).teamName;
                    result = bp1.compareTo(bp2);
                } else {
                    Timber.e(TAG, "");
                }
            } else {
                result = -result;
            }
            return result;
        }
    };

    /**
     * Removing finishRunnable stops a posted timer from closing the activity; futures are
     * cancelled with interruption, and null ones are skipped because they were never started.
     */
    private void cancelPendingTasks() {
        handler.removeCallbacks(finishRunnable);

        if (locationTimeoutTask != null) {
            locationTimeoutTask.cancel(true);
        }
        if (locationTask != null) {
            locationTask.cancel(true);
        }
        if (nearbyTask != null) {
            nearbyTask.cancel(true);
        }
        if (pendingTask != null) {
            pendingTask.cancel(true);
        }
        if (loginCheckTask != null) {
            loginCheckTask.cancel(true);
        }
    }

    private boolean handlePushIntent() {
        Intent intent = getIntent();
        // Returns true only when the intent carries a notification under the key used by
        // newIntent, and it saves that message for resolveInitialBallpark.
        NotificationMessage message = intent.getParcelableExtra("extras_push_notification");
        if (message == null) {
            return false;
        }

        getDataManager().setNotificationMessage(message);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Disposes of the ticket request before cancelling the tasks, so neither callback touches
        // the activity after it is destroyed.
        if ((ticketSubscription != null) && !ticketSubscription.isDisposed()) {
            ticketSubscription.dispose();
        }
        cancelPendingTasks();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // backHandler is null until setUpOnboarding runs, and then the default back behaviour
        // applies.
        if (backHandler == null || !backHandler.onBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Called only for a plain launch with an account; a user with an active session finishes after
     * 2000 ms, otherwise the location-based venue selection takes over.
     */
    private void launchExistingSession() {
        Timber.d(TAG, "launchFromOnBoardingFlow");

        SessionManager sessionManager = SessionManager.getInstance();
        AccountInfo userAccountInfo = sessionManager.getAccountInfo((AccountSession) null);
        if(userAccountInfo != null) {
            boolean userInSession = SessionUtils.isUserInSession(this);
            Timber.d(TAG, "isUserInSession ..."+userInSession);
            if (userInSession) {
                getAnalytics().trackLaunch("User Launch");
                handler.postDelayed(finishRunnable, 2000);
            } else {
                handleUserNotInSession();
            }
        }
    }

    /**
     * Starts today's ticket summary request first, then either finishes after 2000 ms when
     * location services are off, or looks up the device location to pick a nearby venue.
     */
    private void handleUserNotInSession() {
        Timber.d(TAG, "inside .. handleUserNotInSessionFlow()");
        fetchTicketSummaries();
        if (!LocationHelper.isLocationEnabled(this)) {
            // no location services enabled, finish
            handler.postDelayed(finishRunnable, 2000);
        } else {
            // Fetch location
            if (locationTask != null) {
                locationTask.cancel(true);
            }

            // Get updated location in background
            locationTask = BackgroundExecutor.getInstance().submit(new Runnable() {

                @Override
                public void run() {

                    try {

                        // The location is stored in the field before findNearbyBallpark runs, so
                        // venueComparator can use it for distance ties.
                        lastLocation = LocationHelper.getAddress(OnBoardActivity.this, true);
                        // Submits a separate nearbyTask, so cancelling locationTask after this
                        // point does not stop venue selection.
                        findNearbyBallpark(lastLocation);

                    } catch (PermissionNotGrantedException e) {
                        Timber.e(TAG, "permission error", e);
                        // A location failure still ends onboarding through the same 2000 ms finish
                        // as the other paths.
                        handler.postDelayed(finishRunnable, 2000);
                    } catch (Exception e) {
                        Timber.e(TAG, "error", e);
                        handler.postDelayed(finishRunnable, 2000);
                    }
                }
            });

            if (locationTimeoutTask != null) {
                locationTimeoutTask.cancel(true);
            }

            // Caps the location lookup at 2000 ms by cancelling locationTask with interruption,
            // whether or not it has finished.
            locationTimeoutTask = BackgroundExecutor.getInstance().schedule(new Runnable() {
                @Override
                public void run() {
                    Timber.d(TAG, "Canceling Location Check .....");
                    locationTask.cancel(true);
                }
            }, 2000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Venues within 483 m go to nearbyList, and venues within 40234 m are scored into nearbyQueue.
     * The first nearby venue wins; otherwise a single queued venue wins; otherwise the
     * favourite-team match wins; otherwise the stored current ballpark is kept.
     */
    private void findNearbyBallpark(final Address lastLocation) {
        if(nearbyTask != null) {
            nearbyTask.cancel(true);
        }
        nearbyTask = BackgroundExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                Ballpark ballpark = getDataManager().getCurrentBallpark();
                List<BallparkVenueCompact> venueList = getDataManager().getBallparkVenues();
                List<BallparkVenueCompact> nearbyList = new ArrayList<>();
                Set<String> nearbyNames = new HashSet<>();
                // 11 is only the initial capacity; ordering comes from venueComparator.
                PriorityQueue<ScoredVenue> nearbyQueue = new PriorityQueue<>(11,venueComparator);
                // compile list of nearby ballparks
                BallparkVenueCompact venue = null;
                // Favourite team ids raise queued scores and later choose among several queued
                // venues.
                Set<String> myTeamIds = AppSessionManager.getInstance().getFavoriteTeamIds();

                // Without a location or a venue list nothing is selected, but the analytics call
                // and the 666 ms finish below still run.
                if (lastLocation != null && venueList != null) {
                    for (BallparkVenueCompact venueCompact : venueList) {
                        Double distance = LocationHelper.metersBetween(Double.valueOf(venueCompact.getLatitude()), Double.valueOf(venueCompact.getLongitude()),
                                lastLocation.getLatitude(), lastLocation.getLongitude());
                        if (distance <= 483) { // within .3 miles
                            nearbyList.add(venueCompact);
                        } else if (distance <= 40234) { // 25 miles
                            // Base score for a venue in the 25 mile ring. For example, a favourite
                            // team's venue that is also the stored current ballpark scores 1010 +
                            // 5 = 1015, while any other venue scores 1000.
                            int score = 1000;
                            if (myTeamIds.contains(venueCompact.getTeamId())) score = 1010; // use teams
                            // Compares the stored ballpark id with the venue id while ignoring
                            // case.
                            if (ballpark != null && ballpark.getId().equalsIgnoreCase(venueCompact.getVenueId())) score = score + 5; // use last active
                            nearbyQueue.add(new ScoredVenue(venueCompact, score));
                        }
                    }
                    Timber.d(TAG, "nearbyQueue size ... "+ nearbyQueue.size());
                    // .3 mile venues exist
                    if (nearbyList.size() > 0) {
                        // SHOW CLOSEST
                        venue = nearbyList.get(0);
                        Timber.d(TAG, "Setting closest Ballpark == " + venue.toString());
                        // The first venue within 483 m in venue-list order is chosen; distance
                        // does not order the venues inside that radius.
                        openBallpark(venue.getVenueId());
                    } else if (nearbyQueue.size() > 0) {
                        // A single queued venue is chosen whatever its score.
                        if (nearbyQueue.size() == 1) {
                            // SHOW QUEUED
                            ScoredVenue scoredVenue = nearbyQueue.poll();
                            venue = scoredVenue.getVenue();
                            Timber.d(TAG, "Setting nearBy Ballpark ... " + venue.toString());
                            openBallpark(venue.getVenueId());
                        } else {
                            // Scored and ordered list of venues .. match to team
                            Map<String, BallparkVenueCompact> teamOrderVenues = new LinkedHashMap<>(nearbyQueue.size());
                            // Candidates are collected in the iteration order of the favourite
                            // team set, so the first favourite team that has a queued venue
                            // decides the pick.
                            List<BallparkVenueCompact> candidateVenue = new ArrayList<>(nearbyQueue.size());
                            while(!nearbyQueue.isEmpty()) {
                                venue = nearbyQueue.poll().getVenue();
                                nearbyNames.add(venue.getVenueName());
                                // Keys are team ids, so a team with several queued venues keeps
                                // the first, highest ranked, venue polled for it.
                                if (!teamOrderVenues.containsKey(venue.getTeamId())) {
                                    teamOrderVenues.put(venue.getTeamId(), venue);
                                }
                            }
                            for(String tid : myTeamIds) {
                                if (teamOrderVenues.containsKey(tid)) {
                                    candidateVenue.add(teamOrderVenues.get(tid));
                                }
                            }
                            // When no favourite team has a queued venue, the stored current
                            // ballpark is kept; if there is none, no venue is chosen.
                            if(candidateVenue.size() > 0) {
                                venue = candidateVenue.get(0);
                                openBallpark(venue.getVenueId());
                            } else if (ballpark != null) {
                                // Show the Current Ballpark - BUT check if the user needs to update the list
                                // consult list of nearby for location check
                                if (!nearbyNames.contains(ballpark.getName())) {
                                    // The nearby venue names are saved only when the current
                                    // ballpark is not among them.
                                    SessionUtils.saveNearbyBallparkNames(nearbyNames);
                                }
                                // Stores the same ballpark object back as the current ballpark.
                                getDataManager().setCurrentBallpark(ballpark);
                            }
                        }
                    }
                }
                // Every completion of this task posts the finish after 666 ms, including the cases
                // where no venue was chosen.
                getAnalytics().trackLaunch("Fast App Switch Generic");
                handler.postDelayed(finishRunnable, 666);
            }
        });
    }

    /**
     * A null or empty venue id is ignored. A cached ballpark becomes current at once; otherwise it
     * is fetched, and the finish timer posted by findNearbyBallpark does not wait for that fetch.
     */
    private void openBallpark(String venueId) {
        if(venueId != null && !venueId.isEmpty()) {
            Ballpark ballpark = getDataManager().getBallpark(venueId);
            if(ballpark == null) {
                // Then make service call
                new BallparkApiService(this).getBallpark(venueId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<JsonElement>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Timber.d(TAG, "Subscribed to Content Service");
                    }

                    @Override
                    public void onSuccess(JsonElement jsonElement) {
                        try {
                            // The Gson element is turned back into text and parsed into a
                            // JSONObject, since the Ballpark constructor takes one.
                            JSONObject jsonObject = JSONObjectInstrumentation.init(jsonElement.toString());
                            Ballpark ballpark = new Ballpark(jsonObject);
                            getDataManager().setCurrentBallpark(ballpark);
                        } catch(JSONException e) {
                            // On a parse failure or a request error only a log line is written,
                            // and the current ballpark stays as it was.
                            Timber.e(TAG, "Exception when parsing/creating json");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d(TAG, "Error when fetching Ballpark object", e.getMessage());
                    }
                });
            } else {
                getDataManager().setCurrentBallpark(ballpark);
            }
        }
    }

    /**
     * Validates the stored session on a background thread; only an unknown identity or invalid
     * credentials count as a failed login, and other service or single sign-on errors are ignored.
     */
    private void checkLoginState() {

        if (loginCheckTask != null) {
            loginCheckTask.cancel(true);
        }

        loginCheckTask = BackgroundExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                final Activity activity = OnBoardActivity.this;
                boolean loginFailed = false;

                SessionManager sessionManager = SessionManager.getInstance();

                AccountInfo userAccountInfo = sessionManager.getAccountInfo((AccountSession) null);
                final AccountSession account = userAccountInfo.getSession();

                if (userAccountInfo != null) {
                    try {
                        sessionManager.validate(userAccountInfo.getSession());
                    } catch (ServiceException se) {
                        // ignored, the user is given the benefit of the doubt
                    } catch (IdentityNotFoundException | InvalidCredentialsException exception) {
                        // login failed
                        loginFailed = true;
                    } catch (SingleSignonException exception) {
                        // ignored, the user is given the benefit of the doubt
                    }

                    // A failed login overrides every launch path: cancelPendingTasks removes any
                    // posted finishRunnable, so the dialog stays on screen instead of the activity
                    // closing.
                    if (loginFailed) {
                        cancelPendingTasks();
                        // Skips the dialog if the activity is already finishing.
                        if (!activity.isFinishing()) {
                            // Dialogs must be built on the UI thread, so the dialog is posted
                            // through the handler 300 ms later instead of being shown from the
                            // background task.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setMessage("Unable to Log In.  Please log in again");
                                    // A non-cancellable dialog leaves OK as the only way out, and
                                    // OK opens re-authentication with the stored user name.
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Intent intent = new Intent(
                                                    OnBoardAuthenticationActivity.createIntent(
                                                            activity,false,account.getUserName()));
                                            // When that authentication activity returns RESULT_OK,
                                            // onActivityResult finishes onboarding.
                                            activity.startActivity(intent);
                                        }
                                    });
                                    builder.show();
                                }
                            }, 300);
                        }
                    }
                }
            }
        });
    }

    private void fetchTicketSummaries() {
        // Locale.US keeps the digits and format fixed whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Today's date is passed as both the start and the end of the range, so only today's event
        // summaries are requested; the tokens come from the current account and the event request
        // builder.
        ticketSubscription = boxOfficeService
                .getTicketSummariesFlowable(TicketsConfig.getInstance().getClientId(),
                        SessionManager.getInstance().getAccountInfo((AccountSession) null).getIdentityToken(),
                        EventRequestBuilder.getInstance().build((AccountInfo) null).getToken(),
                        null, sdf.format(LocationHelper.getToday().getTime()), sdf.format(LocationHelper.getToday().getTime()), null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        Timber.d(TAG, "Received a response from BoxOffice with event summaries");
                        try {
                            JSONObject json = JSONObjectInstrumentation.init(jsonObject.toString());
                            // The Gson object is converted to an org.json JSONObject before the
                            // summaries are saved; a conversion failure is only logged.
                            getDataManager().saveTicketSummaries(OnBoardActivity.this, json);

                        } catch (JSONException e) {
                            Timber.e(TAG, "Exception when trying to create JSONObject", e);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(TAG, "Exception when requesting event summaries", throwable);
                    }
                });
    }

    @Override
    protected void injectDependencies() {
        ActivityComponent.builder()
                .appComponent(BallparkApplication.getInstance())
                .activityModule(new ActivityModule(this))
                .build().inject(this);
        // When injection leaves configService unset, it is built from the Koin NETWORKING factory
        // with the base URL from AppConfig, so loadEndpointsConfig always has a service to call.
        if (configService == null) {
            // No module provides the endpoints service: made as the app's other retrofit services are.
            ApiServiceFactory factory = KoinJavaComponent.get(ApiServiceFactory.class, QualifierKt.named("NETWORKING"));
            AppConfig config = KoinJavaComponent.get(AppConfig.class);
            configService = factory.createService(ConfigService.class, config.getServiceBaseUrl());
        }
    }
}
