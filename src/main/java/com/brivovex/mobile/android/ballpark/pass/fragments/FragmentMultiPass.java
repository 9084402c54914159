/*
 * Shows one pass of a multi-pass program. Its arguments carry the pass position, the pass count,
 * the pass bundle and the game flags. Once the activity exists, it puts a title view in the action
 * bar that shows the stadium name and how many tickets the pass holds.
 */
package com.brivovex.mobile.android.ballpark.pass.fragments;

import android.os.Bundle;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.gameday.LookupGameFlags;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.pass.models.PassBundle;
import com.brivovex.mobile.android.ballpark.pass.views.TitleView;

public class FragmentMultiPass extends FragmentPass {
    /**
     * Returned by getExtraFieldKeys as the extra detail field keys for this layout.
     */
    private static final String [] detailFields = { "cardDetailField8" };

    public static FragmentPass newInstance(int position, int total, PassBundle passEntry, LookupGameFlags gameFlags) {
        FragmentPass myFragment = new FragmentMultiPass();

        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("totalPasses", total);
        args.putSerializable("passModel", passEntry);
        args.putParcelable("gameFlags", gameFlags);
        myFragment.setArguments(args);

        return myFragment;
    }

    TitleView titleView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        titleView = new TitleView(getActivity());
        getActionBar().setCustomView(titleView);

        // get team data into title view;
        String stadiumName = "Ballpark";
        TeamModel team;
        // The team must exist, since its stadiumId is read without a null check; an unknown venue
        // keeps the default "Ballpark".
        team = getTeamModelHelper().getTeamModelByTeamId(seasonPass.getTeamId());
        BallparkVenueCompact venue = getBallparkDb().findVenue(team.stadiumId);
        if(venue != null){
            stadiumName = venue.getVenueName();
        }

        // A missing pass entry counts as zero tickets.
        int ticketCount = passEntry != null?passEntry.getTickets().size():0;

        // Zero gives "No Tickets Available", 1 gives "1 ticket available for this pass" and 3
        // gives "3 tickets available for this pass".
        titleView.setData(stadiumName, ticketCount==0?"No Tickets Available":String.format("%s ticket%s available for this pass", ticketCount, (ticketCount==1)?"":"s"));
    }

    @Override
    protected String[] getExtraFieldKeys(){
        return detailFields;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_multipass;
    }
}
