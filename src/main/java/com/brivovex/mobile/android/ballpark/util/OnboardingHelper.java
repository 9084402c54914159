package com.brivovex.mobile.android.ballpark.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps whether the user has been through the older onboarding screens (a default-preferences flag, set when
 * onboarding completes), and reports each started activity to the tracker as a screen view.
 */
@Singleton
public class OnboardingHelper {

    static final String PREF_ONBOARDING_COMPLETE = "onboarding_complete";

    private final Context context;

    @Inject
    public OnboardingHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Marks onboarding done. */
    public void completeOnboarding() {
        preferences().edit().putBoolean(PREF_ONBOARDING_COMPLETE, true).apply();
    }

    public void complete() {
        completeOnboarding();
    }

    /** An activity of the app started: tracked as a screen view. */
    public void onActivityStarted(Activity activity) {
        AnalyticsTracker.trackScreen(activity.getClass().getSimpleName(), null, null, null, null);
    }
}
