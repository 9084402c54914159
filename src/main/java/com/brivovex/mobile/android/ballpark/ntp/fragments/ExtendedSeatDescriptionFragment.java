/*
 * Shows one cart ticket's details on a page of their own. The toolbar takes the team's colour, and
 * the row, seat, price and extended seat text come straight from the CartTicketItem passed in the
 * arguments. All of this is read once in onActivityCreated, and nothing here changes the item or
 * the cart.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.ntp.views.NTPToolbar;
import com.brivovex.mobile.android.ballpark.ntp.views.models.CartTicketItem;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;

/**
 * One cart ticket's row, seat and price with its extended seat descriptions (restrictions and
 * notes the box office attaches to the seat), opened from the ticket's row in the cart.
 */
public class ExtendedSeatDescriptionFragment extends Fragment {

    @BindView(R.id.toolbar)
    NTPToolbar toolbar;

    @BindView(R.id.rowText)
    TextView rowText;

    @BindView(R.id.seatText)
    TextView seatText;

    @BindView(R.id.priceText)
    TextView priceText;

    @BindView(R.id.description_text)
    TextView descriptionText;

    @BindView(R.id.extendedSeatText)
    TextView extendedSeatText;

    private Unbinder unbinder;

    /**
     * The team id only picks the toolbar colour. It may be null, which skips the team lookup.
     */
    public static ExtendedSeatDescriptionFragment newInstance(long totalFees, CartTicketItem ticketItem, String teamId) {
        ExtendedSeatDescriptionFragment fragment = new ExtendedSeatDescriptionFragment();
        Bundle args = new Bundle();
        args.putLong("extras_total_fees", totalFees);
        args.putSerializable("extras_ticket_item", ticketItem);
        args.putString("extras_team_id", teamId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ntp_extended_seat_description, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String teamId = getArguments().getString("extras_team_id");
        TeamModel team = teamId != null ? BallparkApplication.getInstance().getTeam(teamId) : null;
        // With no team, or a team background of -1, the dark toolbar colour is used.
        int color = team != null ? team.backgroundColor : -1;
        toolbar.setBackgroundColor(color == -1 ? getResources().getColor(R.color.toolbar_color_dark) : color);
        toolbar.setBackButtonVisibility(View.VISIBLE);
        toolbar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back is passed to the activity's own back handling.
                getActivity().onBackPressed();
            }
        });
        // The title and the description heading are both looked up by key in LocalizedStrings.
        toolbar.setTitle(LocalizedStrings.get("ntp_extended_seat_title"));

        CartTicketItem item = (CartTicketItem) getArguments().getSerializable("extras_ticket_item");
        // With no ticket item, the text views keep their layout contents, and the description
        // heading is set only when an item exists.
        if (item != null) {
            rowText.setText(item.getRow());
            seatText.setText(item.getSeat());
            priceText.setText(item.getPrice());
            descriptionText.setText(LocalizedStrings.get("ntp_extended_seat_description"));
            extendedSeatText.setText(item.getExtendedSeatDescription());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings once the view is destroyed.
        unbinder.unbind();
    }
}
