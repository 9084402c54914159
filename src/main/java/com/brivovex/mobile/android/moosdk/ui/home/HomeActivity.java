/*
 * Screen that hosts the home fragment on top of the cart-button base activity and gives callers an
 * intent to launch it.
 */
package com.brivovex.mobile.android.moosdk.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivovex.mobile.android.moosdk.ui.base.activitiy.CartButtonBaseActivity;

import timber.log.Timber;

public class HomeActivity extends CartButtonBaseActivity {

  public static Intent getLaunchIntent(Context context) {
    return new Intent(context, HomeActivity.class);
  }

  @Override
  protected void onCreate(Bundle instanceState) {
    Timber.d("onCreate");
    super.onCreate(instanceState);

    // Adds the fragment only on first creation; when instanceState is non-null, the fragment
    // manager restores the fragment that already exists.
    if (instanceState == null ) {
      final String fragmentTag = "HOME_FRAGMENT_TAG";
      addFragmentWithTag(fragmentTag);
    }
  }

}
