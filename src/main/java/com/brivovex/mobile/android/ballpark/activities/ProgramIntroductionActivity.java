/*
 * Shows the program introduction fragment, built from the launching intent, in a single container.
 * When showError is called through ProgramErrorListener, it swaps that fragment for an error
 * fragment.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.os.Bundle;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.ActivityComponent;
import com.brivovex.mobile.android.ballpark.fragments.FragmentProgramIntroduction;
import com.brivovex.mobile.android.ballpark.fragments.ProgramErrorListener;
import com.brivovex.mobile.android.ballpark.pass.fragments.FragmentProgramDetailError;

public class ProgramIntroductionActivity extends BaseBallparkActivity implements
    ProgramErrorListener {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_program_introduction);

    // getSupportActionBar is used without a null check, so this relies on an action bar being
    // present once super.onCreate and setContentView have run.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setActionBarTitle("Connect Your Account");

    showProgramIntroduction();
  }

  /**
   * Replaces whatever fragment holds R.id.fragment with an error view using the given text and
   * background colour. No back-stack entry is added, so back does not return to the introduction.
   */
  @Override public void showError(String errorText, String backgroundColor) {
    getSupportFragmentManager().beginTransaction()
                               .replace(R.id.fragment,
                                   FragmentProgramDetailError.newInstance(errorText, backgroundColor))
                               .commit();
  }

  /**
   * Called once from onCreate. The fragment reads its arguments from the activity's own intent.
   */
  public void showProgramIntroduction() {
    getSupportFragmentManager().beginTransaction()
                               .replace(R.id.fragment,
                                   FragmentProgramIntroduction.newInstanceFromIntent(getIntent()))
                               .commit();
  }

  @Override
  protected void injectDependencies() {
    ActivityComponent.builder().appComponent(BallparkApplication.getInstance()).build().inject(this);
  }
}
