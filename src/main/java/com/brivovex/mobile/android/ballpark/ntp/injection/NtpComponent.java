package com.brivovex.mobile.android.ballpark.ntp.injection;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.di.injection.ComponentBuilder;

/**
 * The ticket purchase screens' component: inject(screen) sets the screen's @Inject fields from the
 * application (see di.injection.Injector). BaseNtpFragment hands a fresh one to each screen it
 * attaches.
 */
public class NtpComponent {

    public NtpComponent() {
    }

    /** Sets the target's @Inject fields from the running application. */
    public void inject(Object target) {
        new ComponentBuilder().appComponent(BallparkApplication.getInstance()).build().inject(target);
    }
}
