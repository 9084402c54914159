/*
 * Runs the sign-in and registration step of onboarding. A tabbed ViewPager shows the
 * authentication pages, starting on the tab chosen by the launching intent, and this activity
 * receives their authentication results. On success it stores the account guid in the default
 * shared preferences. It then either hands off to the teams and notification setup, when it is
 * before opening day and no team is followed, or fetches the first favorite team's ballpark,
 * caches it in BallparkLookup, and finishes onboarding with RESULT_OK. The ballpark request's
 * Disposable is kept so onDestroy can cancel it.
 */
package com.brivovex.mobile.android.ballpark.onboard.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.BaseBallparkActivity;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.fragments.AuthenticationListener;
import com.brivovex.mobile.android.ballpark.injection.components.ActivityComponent;
import com.brivovex.mobile.android.ballpark.injection.modules.ActivityModule;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.navigation.ActivityBackHandler;
import com.brivovex.mobile.android.ballpark.onboard.adapters.OnBoardPagerAdapter;
import com.brivovex.mobile.android.ballpark.retrofitservices.content.BallparkApiService;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.AppSessionManager;
import com.brivovex.mobile.android.ballpark.util.DateUtils;
import com.brivovex.mobile.android.ballpark.util.OnboardingHelper;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.IdentityInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.EventRequestBuilder;
import com.brivovex.mobile.android.lib.calvetra_services.exception.auth.AuthenticationException;
import com.google.gson.JsonElement;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

import timber.log.Timber;

/**
 * The {@link com.brivovex.mobile.android.ballpark.activities.BaseBallparkActivity} implementation for the authentication screen during on boarding flow.
 * <p/>
 */
public class OnBoardAuthenticationActivity extends BaseBallparkActivity implements AuthenticationListener {

    //region Constants

    private static final String KEY_REGISTER = "register";
    /**
     * These extra keys are shared by createIntent and onCreate; both sides must use the same
     * strings, or the extras read back as their defaults.
     */
    private static final String KEY_EMAIL = "email";

    private static final String TAG = OnBoardAuthenticationActivity.class.getSimpleName();

    //endregion

    //region Injected Views

    @BindView(R.id.ViewPager)
    ViewPager viewPager;

    @BindView(R.id.Toolbar)
    Toolbar toolbar;

    @BindView(R.id.TabLayout)
    TabLayout tabLayout;

    //endregion

    //region Members

    private BallparkApiService ballparkService;

    @Inject
    OnboardingHelper onboardingHelper;

    /**
     * Both fields are copied from the launch extras in onCreate; they stay false and null when the
     * intent carries no extras.
     */
    private boolean isRegister;
    private String email;

    /**
     * The back handler is consulted first in onBackPressed, and only when it returns false does
     * the default back navigation run.
     */
    private ActivityBackHandler backHandler;

    /**
     * Set in onSubscribe once the ballpark request starts and null until then, so onDestroy checks
     * for null before disposing.
     */
    private Disposable ballparkDisposable;

    //endregion

    //region Public API

    /**
     * Create an {@link android.content.Intent} to start this activity
     *
     * @param context    the calling {@link android.content.Context}
     * @param isRegister determines which tab is shown initially
     * @return an {@link android.content.Intent} object to start the {@link com.brivovex.mobile.android.ballpark.onboard.activities.OnBoardAuthenticationActivity}
     */
    public static Intent createIntent(final Context context, final boolean isRegister, final String email) {
        // The email may be null; the pager adapter receives whatever value arrives here.
        final Intent intent = new Intent(context, OnBoardAuthenticationActivity.class);
        intent.putExtra(KEY_REGISTER, isRegister);
        intent.putExtra(KEY_EMAIL, email);

        return intent;
    }

    //endregion

    //region Overridden API

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backHandler = new ActivityBackHandler(this);
        setContentView(R.layout.activity_onboard_authentication);

        // bind views
        ButterKnife.bind(this);

        // fetch instance variables
        Bundle extras = getIntent().getExtras();

        // Without extras the fields keep their defaults, so the tab at index 0 is shown and no
        // email is passed on.
        if (extras != null) {
            isRegister = extras.getBoolean(KEY_REGISTER, false);
            email = extras.getString(KEY_EMAIL);
        }

        // The toolbar has to be bound by ButterKnife.bind above before it can be set as the action
        // bar.
        setSupportActionBar(toolbar);
        setTitle(getString(R.string.authentication_activity_title));

        // This runs after the extras are read because the adapter takes email and the starting tab
        // depends on isRegister.
        setupViewPager();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The service is created last; it is only used after a successful sign-in, well after
        // onCreate returns.
        ballparkService = new BallparkApiService(this);
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels an in-flight ballpark request so its callbacks do not run
        // finishOnboarding on a destroyed activity.
        if (ballparkDisposable != null) {
            ballparkDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!backHandler.onBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void injectDependencies() {
        // Builds an activity component from the application component and an ActivityModule for
        // this activity, then fills the @Inject fields such as onboardingHelper.
        ActivityComponent.builder()
            .appComponent(BallparkApplication.getInstance())
            .activityModule(new ActivityModule(this))
            .build().inject(this);
    }

    //endregion

    //region Private Utility Methods

    private void setupViewPager() {
        final OnBoardPagerAdapter adapter = new OnBoardPagerAdapter(this, getSupportFragmentManager(), email);
        viewPager.setAdapter(adapter);
        // Register opens page 1 and otherwise page 0; for example, createIntent(ctx, true, null)
        // starts on page 1.
        viewPager.setCurrentItem(isRegister ? 1 : 0);
        // This is called after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    //endregion

    //region AuthenticationListener Implementation

    @Override
    // intentionally left blank
    public void onAuthenticationFailure(AuthenticationException e) {
    }

    @Override
    public void onAuthenticationSuccess(AccountSession session, AccountInfo user) {
        // Any failure while reading the identity is logged and swallowed, so the guid goes unsaved
        // but the flow still continues.
        try {
            IdentityInfo identity = EventRequestBuilder.getInstance().getIdentityInfo(user);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("guid", identity.getGuid()).apply();
        } catch (Exception ex) {
            Timber.e(ex, "Error while getting the user profile from service.");
        }

        // The keyboard is hidden before leaving this screen so it does not stay open over the next
        // activity.
        getKeyboardManager().hideKeyboard();

        // without any followed team, continue with the team and notification setup
        if (DateUtils.isBeforeOpeningDay() && AppSessionManager.getInstance().getFavoriteTeams().size() <= 0) {
            // RESULT_OK goes to the caller, and the teams and notification setup is started before
            // this activity finishes; onboarding is not marked complete on this path.
            setResult(RESULT_OK);
            startActivity(OnBoardTeamsNotificationActivity.createIntent(this));
            finish();
        } else {
            loadTeamBallpark();
        }
    }

    /**
     * Only the first favorite team is used, and its stadiumId selects the ballpark to download.
     * Every path ends in finishOnboarding, whether the list is empty, the request fails, or the
     * JSON cannot be parsed.
     */
    private void loadTeamBallpark() {
        List<TeamModel> teamModelList = AppSessionManager.getInstance().getFavoriteTeams();
        // With an empty list, no request is made and onboarding is finished directly.
        if (!teamModelList.isEmpty()) {
            TeamModel teamModel = teamModelList.get(0);

            // The request runs on the io scheduler and its callbacks on the main thread, so
            // finish() in finishOnboarding is called on the UI thread.
            ballparkService.getBallpark(teamModel.stadiumId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ballparkDisposable = d;
                        Timber.i(TAG, "Subscribed successfully to fetch json to create Ballpark object");
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The service's result is cast to a Gson JsonElement here.
                        createBallparkFromJson((JsonElement)o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e(e, "Error when fetching json to create Ballpark object");
                        // A failed download still completes onboarding, just without a cached
                        // ballpark.
                        finishOnboarding();
                    }

                    public void createBallparkFromJson(JsonElement jsonObject) {
                        Timber.i(TAG, "Successfully fetched json to create Ballpark object");
                        try {
                            // The Gson element is turned back into text and parsed as an org.json
                            // object for the Ballpark constructor; a JSONException skips the
                            // caching, but onboarding still finishes below.
                            BallparkLookup.getInstance().setBallpark(new Ballpark(JSONObjectInstrumentation.init(jsonObject.toString())));
                        } catch (JSONException e) {
                            Timber.e(e, "Exception when creating json");
                        }
                        finishOnboarding();
                    }
                });
        } else {
            finishOnboarding();
        }
    }

    private void finishOnboarding() {
        // Onboarding is marked done through the injected helper before RESULT_OK is reported and
        // the activity closes; onboardingHelper is the field filled by injectDependencies.
        onboardingHelper.completeOnboarding();
        setResult(RESULT_OK);
        finish();
    }

    //endregion
}
