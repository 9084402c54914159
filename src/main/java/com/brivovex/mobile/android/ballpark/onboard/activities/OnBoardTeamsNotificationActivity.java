package com.brivovex.mobile.android.ballpark.onboard.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.BaseBallparkActivity;
import com.brivovex.mobile.android.ballpark.injection.components.ActivityComponent;
import com.brivovex.mobile.android.ballpark.navigation.ActivityBackHandler;

/**
 * The {@link com.brivovex.mobile.android.ballpark.activities.BaseBallparkActivity} implementation for the teams and notification setup flow during on boarding.
 * Acts as a container for the teams and notification fragments.
 * <p/>
 */
public class OnBoardTeamsNotificationActivity extends BaseBallparkActivity {

    /**
     * Assigned in onCreate; onBackPressed relies on it being set.
     */
    ActivityBackHandler backHandler;
    //region Public API

    /**
     * Creates an {@link android.content.Intent} object to tag and start the {@link com.brivovex.mobile.android.ballpark.onboard.activities.OnBoardTeamsNotificationActivity}
     *
     * @param context the starting {@link android.content.Context}
     * @return the {@link android.content.Intent} for starting the {@link com.brivovex.mobile.android.ballpark.onboard.activities.OnBoardTeamsNotificationActivity}
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, OnBoardTeamsNotificationActivity.class);
    }

    //endregion

    //region Overridden API

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backHandler = new ActivityBackHandler(this);
        setContentView(R.layout.activity_onboard_teams_notifications);
        // Keeps the soft keyboard hidden when the window opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // forward on to the fragments
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Null entries are skipped, as are fragments that are detached or being removed.
            if (fragment != null && !fragment.isDetached() && !fragment.isRemoving()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!backHandler.onBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void injectDependencies() {
        ActivityComponent.builder()
            .appComponent(BallparkApplication.getInstance())
            .build().inject(this);
    }

    //endregion
}
