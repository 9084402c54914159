/*
 * Shows a check-in summary for a ballpark visit from three serializable arguments: the ballpark,
 * the scheduled event and the visit counts. newInstance packs them into the arguments,
 * onCreateView inflates and binds the layout, and onActivityCreated reads them back to fill the
 * views. Each part is hidden when its data is null. The team model helper used for the ballpark
 * name colour comes from the Dagger component injected by injectDaggerComponent.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.CheckinData;
import com.brivovex.mobile.android.ballpark.injection.component.FragmentComponent;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleNonGame;
import com.brivovex.mobile.android.ballpark.views.BallparkCheckinTeamsView;

public class CheckInFragment extends BallparkFragment {

    @BindView(R.id.teams_view)    BallparkCheckinTeamsView teamsView;
    @BindView(R.id.venue)         TextView ballparkName;
    @BindView(R.id.specialevent)  TextView specialEventView;
    @BindView(R.id.visitsContainer)     View visitsContainer;
    @BindView(R.id.totalCheckInsText)   TextView totalCheckInsTextView;
    @BindView(R.id.checkInsInSeasonText)   TextView checkInsInSeasonTextView;


    /**
     * Any argument may be null, and onActivityCreated hides the matching section in that case.
     */
    public static CheckInFragment newInstance(Ballpark ballpark, TicketScheduleEvent ticketScheduleEvent, CheckinData checkinData) {
        CheckInFragment fragment = new CheckInFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("checkinData", checkinData);
        bundle.putSerializable("ticketScheduleEvent", ticketScheduleEvent);
        bundle.putSerializable("ballpark", ballpark);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkin, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getArguments is assumed non-null here, which holds when the fragment was built through
        // newInstance.
        CheckinData checkinData = (CheckinData) getArguments().getSerializable("checkinData");
        TicketScheduleEvent ticketScheduleEvent = (TicketScheduleEvent) getArguments().getSerializable("ticketScheduleEvent");
        // The event is handed to teamsView even when it is null or a non-game, before visibility
        // is decided.
        teamsView.bindScheduleEvent(ticketScheduleEvent);
        // A null event or a game keeps the teams view and hides the special-event text. Any other
        // event hides the teams and shows its description.
        if  (ticketScheduleEvent == null || ticketScheduleEvent.isGame()) {
            specialEventView.setVisibility(View.GONE);
        } else {
            teamsView.setVisibility(View.GONE);
            // This cast assumes every TicketScheduleEvent that is not a game is a
            // TicketScheduleNonGame.
            TicketScheduleNonGame event = (TicketScheduleNonGame) ticketScheduleEvent;
            specialEventView.setText(event.getDescr());
        }

        Ballpark ballpark = (Ballpark) getArguments().getSerializable("ballpark");
        if(ballpark != null) {
            ballparkName.setVisibility(View.VISIBLE);
            ballparkName.setText(ballpark.getName().toUpperCase());
            // The name colour defaults to black when no team model is found or its colorCode is
            // empty.
            TeamModel model = getTeamModelHelper().getTeamModelByTeamId(ballpark.getTeamId());
            int color = Color.BLACK;
            if(model != null && !TextUtils.isEmpty(model.colorCode)) {
                // Color.parseColor accepts formats such as "#RRGGBB" and throws
                // IllegalArgumentException for an unparseable code.
                color = Color.parseColor(model.colorCode);
            }
            ballparkName.setTextColor(color);
        } else {
            ballparkName.setVisibility(View.GONE);
        }

        // Both totals are shown as the strings CheckinData returns, with no formatting here.
        if (checkinData != null) {
            String total = checkinData.getAllTimeTotal();
            String year = checkinData.getCurrentSeasonTotal();

            totalCheckInsTextView.setText(total);
            checkInsInSeasonTextView.setText(year);
            visitsContainer.setVisibility(View.VISIBLE);
        } else {
            visitsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a FragmentComponent on top of the application component and injects this fragment's
     * dependencies.
     */
    @Override
    protected void injectDaggerComponent() {
        FragmentComponent.builder()
                .appComponent(BallparkApplication.getInstance())
                .build()
                .inject(this);
    }
}
