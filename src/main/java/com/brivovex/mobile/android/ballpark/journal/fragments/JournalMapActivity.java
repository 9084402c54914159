/*
 * Opens the journal map screen. It inflates the map layout, sets the title from a string resource
 * and configures the action bar to show an up arrow without a logo or home icon. It reads no
 * intent data.
 */
package com.brivovex.mobile.android.ballpark.journal.fragments;

import android.os.Bundle;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.BaseDeviceActivity;
import com.brivovex.mobile.android.ballpark.injection.component.ActivityComponent;

public class JournalMapActivity extends BaseDeviceActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journal_map);

        setActionBarTitle(getResources().getString(R.string.activity_title_journal_map));

        // Assumes the base activity provides a support action bar after setContentView; otherwise
        // these calls throw.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    /**
     * Builds an activity component on the application's app component and injects this activity's
     * dependencies.
     */
    @Override
    protected void injectDaggerComponent() {
        ActivityComponent.builder()
                .appComponent(BallparkApplication.from(this)
                        .getAppComponent())
                .build().inject(this);
    }

}
