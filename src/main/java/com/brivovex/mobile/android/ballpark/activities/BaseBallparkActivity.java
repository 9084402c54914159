package com.brivovex.mobile.android.ballpark.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.onboard.data.DataManager;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.KeyboardManager;

import javax.inject.Inject;

/**
 * Base of the older (support-library) screens' activities. A subclass builds its Dagger component and injects
 * itself in one of the injection hooks (the generations of these screens named it injectDependencies, inject
 * or injectDaggerComponent); each runs once in onCreate, before the content is set up.
 */
public abstract class BaseBallparkActivity extends AppCompatActivity {

    /** Set by the subclass's component (the app component's one TeamModelHelper). */
    @Inject
    TeamModelHelper teamModelHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        inject();
        injectDaggerComponent();
        super.onCreate(savedInstanceState);
    }

    protected void injectDependencies() {
    }

    protected void inject() {
    }

    protected void injectDaggerComponent() {
    }

    /** Shows the title in the action bar (none set: nothing to show it in). */
    protected void setActionBarTitle(CharSequence title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /** The teams (by id, code, ...); injected with the screen. */
    protected TeamModelHelper getTeamModelHelper() {
        return teamModelHelper;
    }

    protected TeamModelHelper getTeamManager() {
        return teamModelHelper;
    }

    /** The app's ballpark store (ballparks by id, the selected ballpark). */
    protected BallparkLookup getBallparkManager() {
        return BallparkLookup.getInstance();
    }

    /** The onboarding's data (current ballpark, venues, the message that opened the app). */
    protected DataManager getDataManager() {
        return DataManager.getInstance();
    }

    protected AnalyticsTracker2 getAnalytics() {
        return AnalyticsTracker2.getInstance();
    }

    protected KeyboardManager getKeyboardManager() {
        return new KeyboardManager(this);
    }
}
