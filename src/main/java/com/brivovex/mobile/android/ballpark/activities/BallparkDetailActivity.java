/*
 * Ballpark detail screen that adds only dependency injection to BaseBallparkActivity, building an
 * activity component from the application component and injecting itself.
 */
package com.brivovex.mobile.android.ballpark.activities;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.injection.component.ActivityComponent;

public class BallparkDetailActivity extends BaseBallparkActivity {

    @Override
    protected void injectDependencies() {
        ActivityComponent.builder()
            .appComponent(BallparkApplication.getInstance())
            .build()
            .inject(this);
    }
}
