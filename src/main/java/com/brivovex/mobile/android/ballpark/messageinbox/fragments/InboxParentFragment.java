/*
 * Hosts the message inbox inside a child fragment container: the message list is placed first, and
 * each opened message pushes a detail fragment onto a back stack named "inbox". It implements
 * InboxNavigator, so the child fragments call back here to open messages, web pages, ticket lists
 * and check-ins, and to pop back to the list. It keeps the last shown message, which children can
 * read through getMessage. The back handler pops the detail screens only while this fragment is
 * visible to the user.
 */
package com.brivovex.mobile.android.ballpark.messageinbox.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activities.EmbeddedWebViewActivity;
import com.brivovex.mobile.android.ballpark.activities.MainActivity;
import com.brivovex.mobile.android.ballpark.activities.TransitionGameEventActivity;
import com.brivovex.mobile.android.ballpark.interfaces.BackHandler;
import com.brivovex.mobile.android.ballpark.injection.component.FragmentComponent;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.data.JournalHomeCheckin;
import com.brivovex.mobile.android.ballpark.fragments.BallparkFragment;
import com.brivovex.mobile.android.ballpark.messageinbox.navigation.InboxNavigator;
import com.brivovex.mobile.android.ballpark.messageinbox.data.models.Message;
import com.brivovex.mobile.android.ballpark.models.tickets.Event;
import com.brivovex.mobile.android.ballpark.tickets.activities.TicketListActivity;
import com.brivovex.mobile.android.ballpark.tickets.fragments.ListViewType;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;

import java.util.Map;

public class InboxParentFragment extends BallparkFragment implements BackHandler, InboxNavigator {

    Message message;

    /**
     * The arguments bundle is empty; it only gives the fragment a non-null arguments object.
     */
    public static InboxParentFragment newInstance() {
        Bundle b = new Bundle();

        InboxParentFragment fragment = new InboxParentFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootview =  layoutInflater.inflate(R.layout.activity_my_journal, container, false);
        // The list is added only when the container is empty, so after recreation the restored
        // child fragments, including an open detail, are not replaced.
        if (getChildFragmentManager().findFragmentById(R.id.fragment_container) == null)
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, InboxFragment.newInstance()).commit();
        return rootview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracks the inbox screen only when it becomes visible, for example when its tab is
        // selected, and not when it is hidden.
        if (isVisibleToUser) {
            getUsageTracker().trackInboxScreen();
        }
    }

    @Override
    public void showMessage(Message message) {
        // Stored before navigating so that the child fragments can get it back through getMessage.
        this.message = message;
        Fragment fragment;
        // The type is compared without regard to case; any other type, including null, gets the
        // generic detail screen.
        if ("tickets".equalsIgnoreCase(message.getMessageType()))
            fragment = InboxTicketsDetailFragment.newInstance(message);
        else fragment = InboxDetailFragment.newInstance(message);
        // Every detail uses the same back stack name, so popping "inclusive" by that name returns
        // straight to the list.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack("inbox").commit();
    }

    @Override
    public void openWebPage(String link, Map<String, String> headers) {
        startActivity(EmbeddedWebViewActivity.newIntentWithHeaders(getContext(), link, headers));
    }

    @Override
    public void openTicketList(Event event) {
        // A ballpark can only be resolved from the home team ID, so without an event or home team
        // ID nothing opens.
        if (event != null && event.getHomeTeamId() != null) {
            Ballpark ballpark = BallparkLookup.getInstance().getBallparkByTeamId(event.getHomeTeamId());
            startActivity(TicketListActivity.createEventListIntent(getContext(), ballpark, event, ListViewType.TICKET));
        }
    }

    public void returnToHome() {
        // Does nothing when hosted by any other activity.
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).showJournalTab();
    }

    @Override
    public void openCheckin(String checkinId) {

        JournalHomeCheckin journalHomeCheckin
                = BallparkLookup.getInstance().getJournalCheckin(checkinId);

        // An unknown check-in ID sends the user to the journal tab instead of opening an empty
        // screen.
        if (journalHomeCheckin == null) {
            returnToHome();
            return;
        }
        startActivity(TransitionGameEventActivity.createIntent(getActivity(), journalHomeCheckin));
    }


    @Override
    public Message getMessage() {
        return message;
    }

    @Override
    public void popInboxBackStack() {
        // Skipped when no detail is open, so calling it on the list screen has no effect.
        if (getChildFragmentManager().getBackStackEntryCount() > 0)
            getChildFragmentManager().popBackStack("inbox", FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public boolean onBack() {
        // Back is consumed only when a detail is open and this fragment is visible; otherwise
        // false lets the host handle it.
        if (getChildFragmentManager().getBackStackEntryCount() > 0 && getUserVisibleHint()) {
            getChildFragmentManager().popBackStack("inbox", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        }
        return false;
    }

    @Override
    protected void injectDaggerComponent() {
        // Builds a fragment component from the application component and injects this fragment's
        // dependencies, such as the usage tracker.
        FragmentComponent.builder().applicationComponent(BallparkApplication.from(getContext()).getAppComponent())
                .build().inject(this);
    }

}
