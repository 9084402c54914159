/*
 * Settings screen for the account login, which fills the login fragment with stored credentials.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.fragments.FragmentCalvetraLogin;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;

public class SettingsLoginActivity extends BaseToolbarTitledActivity
{
  
  public static Intent createIntent (final Context context)
  {
    final Intent intent = new Intent(context, SettingsLoginActivity.class);
    intent.putExtra("title", context.getString(R.string.activityTitle_mlbAccount));
    intent.putExtra("back", true);
    return intent;
  }
  
  @Override
  public Fragment createFragment()
  {
    // The cast types the null argument as AccountSession, which decides which getAccountInfo
    // overload is called.
    final AccountInfo accountInfo = SessionManager.getInstance().getAccountInfo((AccountSession) null);
    // The username and password from the current account info are passed straight in, with false
    // as the first argument. A null account info or null credentials would throw a
    // NullPointerException here.
    return FragmentCalvetraLogin.newInstance(false, accountInfo.getCredentials().getUsername(), accountInfo.getCredentials().getPassword());
  }
}
