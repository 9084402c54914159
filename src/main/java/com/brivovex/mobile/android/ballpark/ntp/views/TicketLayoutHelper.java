package com.brivovex.mobile.android.ballpark.ntp.views;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import javax.inject.Inject;

/**
 * Gives the ticket purchase activity the container that its layout is inflated into: a full-screen
 * frame set as the activity's content view.
 */
public class TicketLayoutHelper {

    @Inject
    public TicketLayoutHelper() {
    }

    public ViewGroup setUpContentView(Activity activity) {
        FrameLayout container = new FrameLayout(activity);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(container);
        return container;
    }
}
