/*
 * Shows one program pass full screen. The window brightness is set to maximum, the action bar is
 * hidden, and the PassBundle and LookupGameFlags from the intent pick a single-pass or multi-pass
 * fragment that is placed into R.id.fragment. The screen is tracked with the pass's program name
 * and team id, and the team code of the pass's team is written to userSettings. createIntent and
 * onCreate share the "passModel" and "gameFlags" extra keys.
 */
package com.brivovex.mobile.android.ballpark.pass.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.BaseBallparkActivity;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.gameday.LookupGameFlags;
import com.brivovex.mobile.android.ballpark.injection.components.ActivityComponent;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.navigation.ActivityBackHandler;
import com.brivovex.mobile.android.ballpark.navigation.BackHandler;
import com.brivovex.mobile.android.ballpark.pass.fragments.FragmentMultiPass;
import com.brivovex.mobile.android.ballpark.pass.fragments.FragmentUniPass;
import com.brivovex.mobile.android.ballpark.pass.models.PassBundle;
import com.brivovex.mobile.android.ballpark.model.PassEntry2;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker;

public class ProgramPassActivity extends BaseBallparkActivity{
    BackHandler backHandler;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 1.0f is the top of the 0 to 1 window brightness range, and it overrides the user's
        // setting while this window is shown.
        attributes.screenBrightness = 1.0f;
        getWindow().setAttributes(attributes);
        setContentView(R.layout.activity_program_pass);
        getSupportActionBar().hide();
        // Both extras are expected to come from createIntent, so the keys here must match the ones
        // written there.
        PassBundle passModel = (PassBundle) getIntent().getSerializableExtra("passModel");
        LookupGameFlags gameFlags = getIntent().getParcelableExtra("gameFlags");
        BallparkFragment fragment;
        // UNIPASS gets the single-pass fragment; every other program type gets the multi-pass
        // fragment, built with 0 and 1 as its first two arguments.
        if (passModel.getPassEntry().getProgramType() == PassEntry2.ProgramType.UNIPASS) {
            fragment = FragmentUniPass.newInstance(passModel, gameFlags);
        } else {
            fragment = FragmentMultiPass.newInstance(0, 1, passModel, gameFlags);
        }
        AnalyticsTracker.trackScreen(ProgramPassActivity.class.getSimpleName(),
                fragment.getClass().getSimpleName(),
                null,
                passModel.getPassEntry().getProgramName(),
                passModel.getPassEntry().getTeamId());
        // The pass's team id is mapped to a TeamModel so that its teamCode can be stored in
        // userSettings before the fragment is committed.
        TeamModel team = getTeamModelHelper().getTeamModelByTeamId(passModel.getPassEntry().getTeamId());
        userSettings.setTeamCode(team.teamCode);
        // replace swaps out any fragment already held in R.id.fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Only custom action bar content stays enabled; home, up, logo and title are switched off,
        // even though the bar was hidden above.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        backHandler=new ActivityBackHandler(this);
    }

    public static Intent createIntent(final Context context, PassBundle programPassBundle, LookupGameFlags gameFlags) {
        final Intent intent = new Intent(context, ProgramPassActivity.class);
        intent.putExtra("passModel", programPassBundle);
        intent.putExtra("gameFlags", gameFlags);
        return intent;
    }
    @Override
    public void onBackPressed() {
        if (!backHandler.onBack()) {
            super.onBackPressed();
        }
    }
    @Override
    protected void injectDependencies() {
        // Builds the activity component from the application's component, without an
        // ActivityModule, and injects this activity's fields.
        ActivityComponent.builder()
                .appComponent(BallparkApplication.from(this).getAppComponent())
                .build().inject(this);
    }
}
