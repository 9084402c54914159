package com.brivovex.mobile.android.ballpark.injection.modules;

import android.app.Activity;

/**
 * The screen-scoped module of the older screens' components: the activity that the component injects, handed
 * to the component builder's activityModule(...).
 */
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
}
