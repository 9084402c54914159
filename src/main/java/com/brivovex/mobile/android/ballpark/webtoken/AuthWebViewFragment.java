/*
 * Variant of TicketWebViewFragment whose factory packs ohNumber, sessionToken, url and a team
 * model into arguments through the shared createArguments helper.
 */
package com.brivovex.mobile.android.ballpark.webtoken;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.injection.component.FragmentComponent;
import com.brivovex.mobile.android.ballpark.models.TeamModel;

public class AuthWebViewFragment extends TicketWebViewFragment {

    public static AuthWebViewFragment newInstance(String ohNumber, String sessionToken, String url, TeamModel teamModel) {
        AuthWebViewFragment frag = new AuthWebViewFragment();

        frag.setArguments(
                TicketWebViewFragment.createArguments(ohNumber, sessionToken, url,
                        teamModel));
        return frag;
    }

    @Override
    void inject() {
        // Builds a FragmentComponent on top of the application's component and injects this
        // fragment's fields. getContext must return a context here, so the fragment has to be
        // attached.
        FragmentComponent.builder()
                .appComponent(BallparkApplication.from(getContext()).getAppComponent())
                .build()
                .inject(this);
    }

}
