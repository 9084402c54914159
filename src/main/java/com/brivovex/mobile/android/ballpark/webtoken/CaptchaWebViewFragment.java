/*
 * Variant of TicketWebViewFragment set up like the auth variant: a static factory stores the
 * arguments, and inject fills the fragment's dependencies from a FragmentComponent.
 */
package com.brivovex.mobile.android.ballpark.webtoken;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.injection.component.FragmentComponent;
import com.brivovex.mobile.android.ballpark.models.TeamModel;

public class CaptchaWebViewFragment extends TicketWebViewFragment {

    public static CaptchaWebViewFragment newInstance(String userId,
                                                     String fromTransNum,
                                                     String retailModus,
                                                     TeamModel teamModel) {
        CaptchaWebViewFragment frag = new CaptchaWebViewFragment();

        // userId, fromTransNum and retailModus fill createArguments' three string slots in that
        // order. These are the same slots the auth variant fills with ohNumber, sessionToken and
        // url.
        frag.setArguments(
                TicketWebViewFragment.createArguments(userId, fromTransNum, retailModus,
                        teamModel));
        return frag;
    }

    @Override
    void inject() {
        // Needs an attached fragment, because getContext is what supplies the application.
        FragmentComponent
                .builder()
                .appComponent(BallparkApplication.from(getContext()).getAppComponent())
                .build()
                .inject(this);
    }

}
