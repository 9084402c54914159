/*
 * Settings screen that hosts the push-notification preference fragment under the titled toolbar.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.push.fragments.PushNotificationPreferenceFragment;

public class SettingsPushNotificationPreferenceActivity extends BaseToolbarTitledActivity {

  public static Intent createIntent(final Context context) {
    final Intent intent = new Intent(context, SettingsPushNotificationPreferenceActivity.class);
    // The title comes from a string resource and the back extra is set true. createFragment
    // returns a new fragment instance each time it is called.
    intent.putExtra("title", context.getString(R.string.activityTitle_notifications));
    intent.putExtra("back", true);
    return intent;
  }

  @Override
  public Fragment createFragment() {
    return PushNotificationPreferenceFragment.newInstance();
  }
}
