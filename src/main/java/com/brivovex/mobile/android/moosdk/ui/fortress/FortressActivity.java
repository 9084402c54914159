/*
 * Hosts the account-linking screen in a single activity with its own launch intent. On first
 * creation it places one FortressFragment in the container from BaseActivity, tagged so it can be
 * found again. When the activity is recreated, the fragment manager restores the existing fragment
 * instead.
 */
package com.brivovex.mobile.android.moosdk.ui.fortress;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.brivovex.mobile.android.moosdk.ui.base.activitiy.BaseActivity;

public class FortressActivity extends BaseActivity {

    private static final String TAG = "FORTRESS_FRAGMENT_TAG";

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, FortressActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null saved state means the fragment manager is restoring the earlier fragment, so
        // adding a new one here would stack a second copy.
        if (savedInstanceState == null) {
            // The tag lookup is a second guard, so that only one fragment with this tag is ever
            // added.
            if (getSupportFragmentManager().findFragmentByTag(TAG) == null) {
                Fragment fragment = FortressFragment.newInstance();
                getSupportFragmentManager().beginTransaction()
                        .add(getFragmentContainerLayout(), fragment, TAG)
                        .commit();
            }
        }
    }
}
