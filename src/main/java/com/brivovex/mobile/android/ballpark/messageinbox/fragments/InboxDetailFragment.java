/*
 * Builds the whole screen once in onCreateView from the Message that newInstance stores serialized
 * in the arguments. It binds the views, fills the texts, then shows or hides the attachment, the
 * matchup and the action button by what the message holds. Both click handlers look up the
 * InboxNavigator only when clicked, through getNavigator, and do nothing when the parent fragment
 * is not one. onDestroyView releases the view binding.
 */
package com.brivovex.mobile.android.ballpark.messageinbox.fragments;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.messageinbox.data.models.Action;
import com.brivovex.mobile.android.ballpark.messageinbox.data.models.Attachment;
import com.brivovex.mobile.android.ballpark.messageinbox.data.models.Message;
import com.brivovex.mobile.android.ballpark.messageinbox.data.models.MessageTeamMatchup;
import com.brivovex.mobile.android.ballpark.messageinbox.navigation.InboxNavigator;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;
import com.brivovex.mobile.android.ballpark.views.BallparkCheckinTeamsView;
import com.brivovex.mobile.android.ballpark.views.BallparkScrollView;
import com.brivovex.mobile.android.ballpark.views.swiperefresh.UnswipeableSwipeRefreshLayout;

import butterknife.Unbinder;

/**
 * One inbox message: its sender, time, subject, attached image and body; the game it is about (the teams of its
 * action's link parameters), and a button that opens its action's page through the hosting InboxNavigator.
 * The toolbar's back goes back to the list.
 */
public class InboxDetailFragment extends BallparkFragment {

    /**
     * Argument key shared by newInstance and onCreateView.
     */
    static final String ARG_MESSAGE = "message";

    Toolbar toolbar;
    UnswipeableSwipeRefreshLayout swipeRefreshLayout;
    TextView messageSenderName;
    ImageView attachmentImage;
    TextView messageSubject;
    TextView messageTimestamp;
    TextView messageBody;
    BallparkButton actionButton;
    View matchupDivider;
    BallparkScrollView scrollView;
    BallparkCheckinTeamsView checkinTeamsView;

    private Unbinder unbinder;

    public static InboxDetailFragment newInstance(Message message) {
        Bundle args = new Bundle();
        // The message travels as Serializable in the arguments, so it is restored with the
        // fragment. onCreateView expects these arguments, so the fragment should be made through
        // this method.
        args.putSerializable(ARG_MESSAGE, message);
        InboxDetailFragment fragment = new InboxDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox_detail, container, false);
        // The view fields stay null until this binding runs, so it must come before any of them is
        // used.
        unbinder = new InboxDetailFragment_ViewBinding(this, view);
        // Pull-to-refresh is turned off because this screen has nothing to reload.
        swipeRefreshLayout.setEnabled(false);

        final Message message = (Message) getArguments().getSerializable(ARG_MESSAGE);
        toolbar.setTitle(message.getSubject());
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigator is looked up at click time rather than captured, so it reflects
                // the current parent.
                InboxNavigator navigator = getNavigator();
                if (navigator != null) {
                    navigator.popInboxBackStack();
                }
            }
        });

        messageSenderName.setText(message.getSenderName());
        messageTimestamp.setText(message.getReceivedDateDisplay());
        messageSubject.setText(message.getSubject());
        messageBody.setText(message.getBody());

        Attachment attachment = message.getAttachment();
        // An attachment without a large image URL hides the image view entirely, leaving no empty
        // space.
        if (attachment != null && !TextUtils.isEmpty(attachment.getImageLargeURL())) {
            attachmentImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(attachmentImage, attachment.getImageLargeURL(), null);
        } else {
            attachmentImage.setVisibility(View.GONE);
        }

        // The game's teams show only when the message names both.
        MessageTeamMatchup matchup = new MessageTeamMatchup.Builder().fromMessage(message).build();
        boolean hasMatchup = matchup.getHomeTeam() != null && matchup.getAwayTeam() != null;
        if (hasMatchup) {
            checkinTeamsView.bindTicketEvent(matchup);
        }
        checkinTeamsView.setVisibility(hasMatchup ? View.VISIBLE : View.GONE);
        matchupDivider.setVisibility(hasMatchup ? View.VISIBLE : View.GONE);

        final Action action = message.getAction();
        // The button shows only for an action with a non-empty link, and it opens that link with
        // no extra headers.
        if (action != null && !TextUtils.isEmpty(action.getLinkURL())) {
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(R.string.web_inbox_open_link);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InboxNavigator navigator = getNavigator();
                    if (navigator != null) {
                        navigator.openWebPage(action.getLinkURL(), null);
                    }
                }
            });
        } else {
            actionButton.setVisibility(View.GONE);
        }
        return view;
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
