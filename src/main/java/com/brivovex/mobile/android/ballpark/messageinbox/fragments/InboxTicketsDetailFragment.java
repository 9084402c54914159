/*
 * Builds the screen once in onCreateView from the serialized Message in the arguments. The email
 * comes from the signed-in account's profile. The matchup, ballpark picture and tickets button
 * appear only when MessageTeamMatchup finds a home team; otherwise they are hidden and the view is
 * returned early. The tickets button builds a ticket Event once from the action's link parameters
 * through toEvent, and passes it to the InboxNavigator found at click time.
 */
package com.brivovex.mobile.android.ballpark.messageinbox.fragments;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.messageinbox.data.models.Message;
import com.brivovex.mobile.android.ballpark.messageinbox.data.models.MessageTeamMatchup;
import com.brivovex.mobile.android.ballpark.messageinbox.navigation.InboxNavigator;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.tickets.views.TicketMatchupView;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;
import com.brivovex.mobile.android.ballpark.views.BallparkScrollView;
import com.brivovex.mobile.android.ballpark.views.swiperefresh.UnswipeableSwipeRefreshLayout;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import butterknife.Unbinder;

/**
 * An inbox message about tickets (type "tickets"): the game (its teams, time and ballpark's picture, from the
 * action's link parameters), the body, the account the tickets are in, and a button that opens the game's tickets
 * through the hosting InboxNavigator. The toolbar's back goes back to the list.
 */
public class InboxTicketsDetailFragment extends BallparkFragment {

    /**
     * Argument key shared by newInstance and onCreateView.
     */
    static final String ARG_MESSAGE = "message";

    Toolbar toolbar;
    UnswipeableSwipeRefreshLayout swipeRefreshLayout;
    TextView messageBody;
    TicketMatchupView ticketMatchupView;
    BallparkButton actionButton;
    ImageView matchupStadiumImage;
    View dividerView;
    LinearLayout matchupOuterLayout;
    BallparkScrollView scrollView;
    TextView emailTextView;

    private Unbinder unbinder;

    public static InboxTicketsDetailFragment newInstance(Message message) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_MESSAGE, message);
        InboxTicketsDetailFragment fragment = new InboxTicketsDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox_tickets_detail, container, false);
        unbinder = new InboxTicketsDetailFragment_ViewBinding(this, view);
        // Pull-to-refresh is turned off because this screen has nothing to reload.
        swipeRefreshLayout.setEnabled(false);

        // The arguments are expected to hold the message, as newInstance sets them.
        final Message message = (Message) getArguments().getSerializable(ARG_MESSAGE);
        toolbar.setTitle(message.getSubject());
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InboxNavigator navigator = getNavigator();
                if (navigator != null) {
                    navigator.popInboxBackStack();
                }
            }
        });
        messageBody.setText(message.getBody());

        AccountInfo account = SessionManager.getInstance().getAccountInfo((AccountSession) null);
        String email = account.getProfile().getAccountName();
        emailTextView.setText(email);
        // The profile's account name is shown as the account the tickets are in; an empty or null
        // name hides the line instead of showing a blank one.
        emailTextView.setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);

        MessageTeamMatchup matchup = new MessageTeamMatchup.Builder().fromMessage(message).build();
        // Only the home team is checked. Without one, the matchup block, divider and button are
        // hidden, and the early return leaves the button with no click listener.
        if (matchup.getHomeTeam() == null) {
            matchupOuterLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
            return view;
        }
        ticketMatchupView.setEvent(matchup);
        // The ballpark is found by the home team's id; without a ballpark or a thumbnail URL the
        // stadium image is not loaded.
        Ballpark ballpark = BallparkLookup.getInstance().getBallparkByTeamId(matchup.getHomeTeam().teamId);
        if (ballpark != null && !TextUtils.isEmpty(ballpark.getThumbnailUrl())) {
            ImageLoader.loadImage(matchupStadiumImage, ballpark.getThumbnailUrl(), null);
        }

        // getAction is used without a null check, so reaching this line needs a message with an
        // action. The event is built once here, not on each click.
        final Event event = toEvent(message.getAction().getLinkParams());
        actionButton.setText(R.string.web_inbox_view_tickets);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InboxNavigator navigator = getNavigator();
                if (navigator != null) {
                    navigator.openTicketList(event);
                }
            }
        });
        return view;
    }

    /** The game of the message's link parameters (the ones MessageTeamMatchup reads) as a ticket event. */
    static Event toEvent(Map<String, String> linkParams) {
        // Renames the link parameters to the keys Event reads, for example homeTeamID to
        // homeTeamId, eventDateTime to dateTime and venueID to venueId. A missing parameter gives
        // null, and JSONObject.put with a null value leaves the key out. So params {homeTeamID:
        // "147", awayTeamID: "111"} set only homeTeamId and awayTeamId.
        JSONObject json = new JSONObject();
        try {
            json.put("homeTeamId", linkParams.get("homeTeamID"));
            json.put("awayTeamId", linkParams.get("awayTeamID"));
            json.put("dateTime", linkParams.get("eventDateTime"));
            json.put("venueName", linkParams.get("venueName"));
            json.put("description", linkParams.get("description"));
            if (linkParams.containsKey("venueID")) {
                json.put("venueId", linkParams.get("venueID"));
            }
        } catch (JSONException e) {
            // put only fails for non-finite numbers; these are strings
        }
        return new Event(json);
    }

    /** The fragment hosting the inbox screens, or null when this one is not hosted by it. */
    InboxNavigator getNavigator() {
        // The instanceof check covers both a missing parent and a parent of another type.
        return getParentFragment() instanceof InboxNavigator ? (InboxNavigator) getParentFragment() : null;
    }

    @Override
    public void onDestroyView() {
        // The null check and reset let onDestroyView run again without unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
