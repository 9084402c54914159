/*
 * Launches the settings screen: newIntent adds a back flag and a fixed title, and createFragment
 * returns a new SettingsFragment on each call.
 */
package com.brivovex.mobile.android.ballpark.settings.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.brivovex.mobile.android.ballpark.activities.BaseToolbarTitledActivity;
import com.brivovex.mobile.android.ballpark.settings.fragments.SettingsFragment;

public class SettingsActivity extends BaseToolbarTitledActivity {

    /**
     * The keys are the plain strings "back" and "title", and the title is an unlocalized literal.
     */
    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra("back", true);
        intent.putExtra("title", "Settings");
        return intent;
    }

    @Override
    public Fragment createFragment() {
        return new SettingsFragment();
    }
}
