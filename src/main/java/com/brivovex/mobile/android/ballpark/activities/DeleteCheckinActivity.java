/*
 * Hosts an AddDeleteCheckinFragment in delete mode for a check-in passed in the intent, colouring
 * the action bar with the home team's background colour. A title is set during onCreate and then
 * replaced in onPostCreate by a localized string. The listener callbacks do nothing.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.di.injection.ActivityComponent;
import com.brivovex.mobile.android.ballpark.data.CheckInGameData;
import com.brivovex.mobile.android.ballpark.journal.fragments.AddDeleteCheckinFragment;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;

public class DeleteCheckinActivity extends BaseDeviceActivity implements AddDeleteCheckinFragment.CheckinEditListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delete_container_checkin_layout);
        Intent startCheckInIntent = getIntent();
        // The extra must be present, because a null checkInGameData fails at the getHomeTeamId
        // call below.
        CheckInGameData checkInGameData =
                (CheckInGameData) startCheckInIntent.getSerializableExtra("com.brivovex.mobile.android.ballpark.activities.DeleteCheckinActivity.checkinGameData");
        final AddDeleteCheckinFragment addDeleteFragment =
                AddDeleteCheckinFragment.newInstance(checkInGameData, "actionDelete");
        // Unlike BaseToolbarTitledActivity, the fragment is replaced on every onCreate, including
        // after recreation, and is tagged with its class name.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.delete_checkin_fragment_container,
                        addDeleteFragment,
                        addDeleteFragment.getClass().getName())
                .commit();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The check-in's home team ID selects the team model whose backgroundColor fills the bar.
        final TeamModel homeTeamModel = getTeamModelHelper().getTeamModelByTeamId(checkInGameData.getHomeTeamId());
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(homeTeamModel.backgroundColor));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setActionBarTitle(getTitle());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate, so this localized title is applied after the
        // setActionBarTitle call made there.
        getSupportActionBar().setTitle(LocalizedStrings.get("historyDeleteGame_title"));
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
