package com.brivovex.mobile.android.ballpark.activities;

import android.os.Bundle;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.CheckInGameData;
import com.brivovex.mobile.android.ballpark.di.injection.ActivityComponent;
import com.brivovex.mobile.android.ballpark.journal.fragments.AddDeleteCheckinFragment;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;

/**
 * Hosts AddDeleteCheckinFragment in add mode (DeleteCheckinActivity's counterpart) for the game in the
 * ".checkinGameData" extra; the journal home's add button gives none, so its check-in request names no game.
 * The listener callbacks do nothing.
 */
public class AddCheckinActivity extends BaseDeviceActivity implements AddDeleteCheckinFragment.CheckinEditListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_container_checkin_layout);
        CheckInGameData checkInGameData =
                (CheckInGameData) getIntent().getSerializableExtra(AddCheckinActivity.class.getName() + ".checkinGameData");
        AddDeleteCheckinFragment addFragment = AddDeleteCheckinFragment.newInstance(checkInGameData, "actionAdd");
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.delete_checkin_fragment_container, addFragment, addFragment.getClass().getName())
                .commit();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(LocalizedStrings.get("historyAddGame_title"));
    }

    @Override
    protected void injectDependencies() {
        ActivityComponent.builder().appComponent(BallparkApplication.getInstance()).build().inject(this);
    }

    @Override
    public void onCheckInSelected(CheckInGameData gameData) {
        // nothing here
    }

    @Override
    public void onMessageReceived(String message) {
        // nothing here
    }

    @Override
    public void onActionFinished() {
        // nothing here
    }
}
