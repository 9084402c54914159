/*
 * Shows one read-only page: a toolbar in the team's colour and a text built from the cached flow
 * rules plus an optional tip line. onActivityCreated reads the arguments that newInstance set and
 * calls showDisclaimer once. Nothing updates the page after that.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.ntp.data.NtpClock;
import com.brivovex.mobile.android.ballpark.ntp.data.models.FlowResponse;
import com.brivovex.mobile.android.ballpark.ntp.presenters.TicketPurchasePresenter;
import com.brivovex.mobile.android.ballpark.ntp.views.NTPToolbar;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.views.swiperefresh.UnswipeableSwipeRefreshLayout;

/**
 * The purchase flow's disclaimer: the team's disclaimer text from the box office's flow rules (the
 * DISTXT category), and for an event disclaimer the tip amount (in cents) below it.
 */
public class DisclaimerFragment extends Fragment {

    @BindView(R.id.toolbar)
    NTPToolbar toolbar;

    @BindView(R.id.disclaimerText)
    TextView disclaimerText;

    @BindView(R.id.swipe_refresh_layout)
    UnswipeableSwipeRefreshLayout swipeRefreshLayout;

    private Unbinder unbinder;

    public static DisclaimerFragment newInstance(Ballpark ballpark) {
        // A tip of 0 means no tip line is added.
        return newInstance(ballpark, 0L);
    }

    /**
     * The tip is kept in cents, since showDisclaimer divides it by 100 for display.
     */
    public static DisclaimerFragment newInstance(Ballpark ballpark, long tipAmount) {
        DisclaimerFragment fragment = new DisclaimerFragment();
        Bundle args = new Bundle();
        args.putSerializable("extras_ballpark", ballpark);
        args.putLong("extras_tip_amount", tipAmount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ntp_disclaimer, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Ballpark ballpark = (Ballpark) getArguments().getSerializable("extras_ballpark");
        TeamModel team = ballpark != null ? BallparkApplication.getInstance().getTeam(ballpark.getTeamId()) : null;
        // An unknown team, or a team background of -1, falls back to the dark toolbar colour.
        int color = team != null ? team.backgroundColor : -1;
        if (color == -1) {
            color = getResources().getColor(R.color.toolbar_color_dark);
        }
        toolbar.setBackgroundColor(color);
        toolbar.setBackButtonVisibility(View.VISIBLE);
        toolbar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        toolbar.setTitle(LocalizedStrings.get("ntp_disclaimer_title"));
        // The refresh layout is turned off, so a pull gesture does nothing on this static page.
        swipeRefreshLayout.setEnabled(false);
        showDisclaimer(ballpark, getArguments().getLong("extras_tip_amount", 0L));
    }

    void showDisclaimer(Ballpark ballpark, long tipAmount) {
        String text = null;
        // The text is read from the host's data store only when there is a ballpark and the host
        // implements TicketPurchasePresenter. A missing store, or no rules for the team, leaves
        // the text null, and null is shown as empty.
        if (ballpark != null && getActivity() instanceof TicketPurchasePresenter) {
            NtpClock store = ((TicketPurchasePresenter) getActivity()).getTicketDataStore();
            FlowResponse rules = store != null ? store.getFlowRules(ballpark.getTeamId()) : null;
            text = rules != null ? rules.getDisclaimer() : null;
        }
        StringBuilder builder = new StringBuilder(TextUtils.isEmpty(text) ? "" : text);
        // A tip in cents is shown as dollars with two decimals: 1250 becomes "$12.50". The
        // blank-line separator is added only when disclaimer text comes before the tip, and with
        // neither text nor tip the view is cleared.
        if (tipAmount > 0) {
            if (builder.length() > 0) {
                builder.append("\n\n");
            }
            builder.append(String.format("$%.2f", tipAmount / 100d));
        }
        disclaimerText.setText(builder.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings when the view goes away.
        unbinder.unbind();
    }
}
