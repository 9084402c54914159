/*
 * Sets the action bar title from the subclass's string resource in onPostCreate, after onCreate
 * has run.
 */
package com.brivovex.mobile.android.ballpark.activities;

import android.os.Bundle;

public abstract class BaseTitleActivity extends BaseDeviceActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        getSupportActionBar().setTitle(getString(getTitleResId()));
    }

    protected abstract int getTitleResId();
}
