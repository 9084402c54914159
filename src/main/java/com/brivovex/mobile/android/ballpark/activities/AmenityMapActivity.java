/*
 * Shows the amenity map for one ballpark, chosen by the id that createIntent stores under the
 * ballparkId extra. onCreate reads that id back and looks up the ballpark and its team through the
 * managers. It then places an AmenityMapFragment for that ballpark in the fragment container.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.component.ActivityComponent;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.maps.fragments.AmenityMapFragment;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;

public class AmenityMapActivity extends BaseDeviceActivity {

    public static Intent createIntent(Context context, Ballpark ballpark) {
        Intent intent = new Intent(context, AmenityMapActivity.class);
        // Only the id travels in the intent; getBallpark resolves it into a ballpark again on the
        // receiving side.
        intent.putExtra("ballparkId", ballpark.getId());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_directory_map);
        Ballpark currentBallpark = getBallpark();
        getTeamModel(currentBallpark);

        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would put a second map on top of it.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment, AmenityMapFragment.newInstance(currentBallpark))
                    .commit();
        }

        // Runs on every onCreate, recreations such as rotation included, so one visit can be
        // tracked more than once.
        AnalyticsTracker2.getInstance().trackAmenityMapPage();
    }

    Ballpark getBallpark() {
        return getBallparkManager().getBallparkById(getIntent().getStringExtra("ballparkId"));
    }

    TeamModel getTeamModel(Ballpark ballpark) {
        // Reads the ballpark's team id, so it needs a non-null ballpark.
        return getTeamManager().getTeamModelByTeamId(ballpark.getTeamId());
    }

    @Override
    protected void injectDependencies() {
        ActivityComponent.builder()
            .appComponent(BallparkApplication.getInstance())
            .build()
            .inject(this);
    }
}
