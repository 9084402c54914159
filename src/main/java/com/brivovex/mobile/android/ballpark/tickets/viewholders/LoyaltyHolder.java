/*
 * Shows a manage-tickets entry whose visibility and label come from the bound Ballpark. Tapping it
 * records an analytics action and asks the TicketNavigator to open manage tickets for the bound
 * event. bind supplies the navigator and looks up the team, so it has to run before the first tap.
 */
package com.brivovex.mobile.android.ballpark.tickets.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.viewholders.BaseViewHolder;

public class LoyaltyHolder extends BaseViewHolder {
    TeamModel team;
    Ballpark ballpark;
    Event event;
    AnalyticsTracker2 tracker;

    @BindView(R.id.loyalty_container)
    View loyaltyContainer;

    @BindView(R.id.loyalty_parent_container)
    View loyaltyParentContainer;

    @BindView(R.id.loyalty_textview)
    TextView loyaltyView;

    TicketNavigator navigator;

    public LoyaltyHolder(View view, AnalyticsTracker2 tracker) {
        super(view);
        ButterKnife.bind(this, view);
        this.tracker = tracker;
        // bind overwrites this label with the ballpark's own manage-tickets text.
        loyaltyView.setText(R.string.label_your_loyalty);
        loyaltyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onManageClick();
            }
        });

    }

    void onManageClick() {
        if (team != null) {
            // The action is tracked only when the application knows the ballpark's team;
            // navigation happens either way.
            tracker.trackAction(team.teamCode, "Manage Tickets Click");
        }
        navigator.openManageTickets(loyaltyView.getContext(), event);

    }

    public void bind(Ballpark ballpark, Event event, TicketNavigator navigator) {
        this.ballpark = ballpark;
        this.navigator = navigator;
        this.event = event;
        // Looked up from the application instance on every bind, and may be null.
        team = BallparkApplication.getInstance().getTeam(ballpark.getTeamId());

        int visibility = View.GONE;
        // All three conditions must hold for the row to show: a non-empty manage-tickets URL, the
        // tickets override enabled, and non-empty label text.
        if (!TextUtils.isEmpty(ballpark.getManageTicketsUrl()) && ballpark.isTicketsOverrideEnabled() && !TextUtils.isEmpty(ballpark.getManageTicketsText())) {
            visibility = View.VISIBLE;
        }
        loyaltyParentContainer.setVisibility(visibility);
        // The text is set even while the container is hidden.
        loyaltyView.setText(ballpark.getManageTicketsText());

    }

}
