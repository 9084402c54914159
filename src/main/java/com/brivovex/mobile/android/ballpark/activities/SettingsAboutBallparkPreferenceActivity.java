/*
 * Settings screen that shows the about-preference fragment under a titled toolbar.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brivovex.mobile.android.ballpark.settings.fragments.AboutBallparkPreferenceFragment;

public class SettingsAboutBallparkPreferenceActivity extends BaseToolbarTitledActivity
{
  public static Intent createIntent(final Context context)
  {
    // The title is a fixed string here, while the sibling settings screens read theirs from string
    // resources. The back extra is set true.
    final Intent intent = new Intent(context, SettingsAboutBallparkPreferenceActivity.class);
    intent.putExtra("title", "About Ballpark");
    intent.putExtra("back", true);
    return intent;
  }
  
  @Override
  public Fragment createFragment()
  {
    return AboutBallparkPreferenceFragment.newInstance();
  }
}
