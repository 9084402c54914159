/*
 * Shows a single-pass program's home screen as one list built in this order: a page adapter, a
 * selector for today's games, a selector for other days' games, and the base class's pass data
 * source. The today selector's game count is passed as an argument to both the other-day selector
 * and the page adapter, so today's selector is always updated first. updateView repeats these
 * updates on the handler and then posts either showContent or hideContent, depending on the
 * response code. showContent adds a warning when the program has more than 20 tickets and logs it
 * only the first time for each fragment instance.
 */
package com.brivovex.mobile.android.ballpark.pass.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.adapters.GameListAdapter;
import com.brivovex.mobile.android.ballpark.injection.components.FragmentComponent;
import com.brivovex.mobile.android.ballpark.menu.items.MenuItemInterface;
import com.brivovex.mobile.android.ballpark.model.PassEntry2;
import com.brivovex.mobile.android.ballpark.model.PassInfo;
import com.brivovex.mobile.android.ballpark.model.PassTicket;
import com.brivovex.mobile.android.ballpark.pass.adapters.DayPassAdapter;
import com.brivovex.mobile.android.ballpark.pass.adapters.GameSelector;
import com.brivovex.mobile.android.ballpark.pass.adapters.PassModel;
import com.brivovex.mobile.android.ballpark.pass.adapters.ProgramPagesAdapter;
import com.brivovex.mobile.android.ballpark.pass.views.PassGameView;
import com.brivovex.mobile.android.ballpark.pass.views.UserInfoView;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.util.PassUtils;

import java.util.Arrays;
import java.util.List;

public class FragmentUnipassProgramHome extends FragmentBaseProgramHome
{
    GameSelector todayAdapter;
    GameSelector otherAdapter;
    PassModel programPagesAdapter;
    /**
     * Set after the first too-many-tickets warning and never cleared, so the TooManyTickets event
     * is logged at most once per instance.
     */
    boolean tooManyTicketsShown = false;

    UserInfoView.Listener userInfoListener = new UserInfoView.Listener() {

        @Override
        public void onRefresh() {
            reloadProgram();
            AnalyticsTracker.trackEvent(getActivity().getClass().getSimpleName(), FragmentUnipassProgramHome.class.getSimpleName(), "refresh-from-user", programDetails.getId(), programDetails.getName());
        }

        // Pass-selection requests are ignored on this screen.
        @Override
        public void onPassSelectionRequested() {
        }
    };

    /**
     * Unlike the user-info refresh, this one logs refresh-from-pass.
     */
    PassGameView.RefreshListener passGameListener = new PassGameView.RefreshListener() {

        @Override
        public void onRefresh() {
            reloadProgram();
            AnalyticsTracker.trackEvent(getActivity().getClass().getSimpleName(), FragmentUnipassProgramHome.class.getSimpleName(), "refresh-from-pass", programDetails.getId(), programDetails.getName());
        }
    };


    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        programPagesAdapter = new ProgramPagesAdapter(userInfoListener, passGameListener);

        todayAdapter = new DayPassAdapter(getActivity(), DayPassAdapter.DayType.TODAY);
        otherAdapter = new DayPassAdapter(getActivity(), DayPassAdapter.DayType.OTHER);

        // The first fill passes null flags; later fills from updateView pass gameFlags.
        todayAdapter.update(programDetails, 0, null);
        // The other-day selector receives today's game count as its second argument; with two
        // games today it gets 2.
        otherAdapter.update(programDetails, todayAdapter.getGameCount(), null);

        programPagesAdapter.setLoadState(loadState);
        // The page adapter also takes today's count, not the total.
        programPagesAdapter.update(venue, programDetails, todayAdapter.getGameCount(), gameFlags);
    }

    /* (non-Javadoc)
     * @see com.brivovex.mobile.android.ballpark.pass.fragments.FragmentBaseProgramHome#updateView()
     */
    @Override
    protected void updateView() {
        if(!isAdded()) {
            return;
        }

        // Posted so that the adapter updates and the list refresh run together on the handler's
        // thread.
        handler.post(new Runnable() {

            @Override
            public void run() {
                todayAdapter.update(programDetails, 0, gameFlags);
                otherAdapter.update(programDetails, todayAdapter.getGameCount(), gameFlags);
                programPagesAdapter.setLoadState(loadState);
                programPagesAdapter.update(venue, programDetails, todayAdapter.getGameCount(), gameFlags);

                getPassDataSource().setPassInfo(PassUtils.getPassInfo(getActivity(), programDetails.getId()));

                adapter.notifyDataSetChanged();

                // showContent and hideContent each post again, so the visibility change runs in a
                // later handler message than this update.
                if (responseCode == HTTP_GONE) {
                    hideContent();
                } else {
                    showContent();
                }
            }
        });
    }

    /* (non-Javadoc)
     * @see com.brivovex.mobile.android.ballpark.pass.fragments.FragmentBaseProgramHome#showContent()
     */
    @Override
    protected void showContent()
    {
        if (!isAdded()) {
            return;
        }
        // Posted so that the ticket check and view changes run on the handler's thread after any
        // queued updates.
        handler.post(new Runnable() {

            @Override
            public void run() {
                String errorMessage = "";

                if (programDetails != null) {
                    List<PassTicket> passTicketList = programDetails.getTickets();
                    // The warning appears only above 20 tickets: 21 tickets show it, 20 do not; a
                    // null list counts as no warning.
                    if (passTicketList != null && passTicketList.size() > 20) {
                        errorMessage = LocalizedStrings.getString("passTooManyTickets");
                    }
                }

                // Only flips visibility when the screen is not already in the list state.
                if (maintenanceLayout.getVisibility() == View.VISIBLE || listView.getVisibility() != View.VISIBLE) {
                    maintenanceLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessageView.setVisibility(View.GONE);
                } else {
                    errorMessageView.setText(errorMessage);
                    errorMessageView.setVisibility(View.VISIBLE);
                    // The message is shown on every call, but the event is sent only before the
                    // flag is first set.
                    if (!tooManyTicketsShown) {
                        AnalyticsTracker.trackEvent(FragmentUnipassProgramHome.class.getSimpleName(), null, "TooManyTickets", programDetails.getId(), programDetails.getName());
                    }
                    tooManyTicketsShown = true;
                }
            }
        });
    }

    /* (non-Javadoc)
     * @see com.brivovex.mobile.android.ballpark.pass.fragments.FragmentBaseProgramHome#hideContent()
     */
    @Override
    protected void hideContent() {
        if (!isAdded()) {
            return;
        }
        handler.post(new Runnable() {

            @Override
            public void run() {
                // Maintenance texts come from the stored pass info; if there is none, the title
                // and message keep their previous text.
                PassInfo passInfo = PassUtils.getPassInfo(getActivity(), programDetails.getId());
                if (passInfo != null) {
                    PassInfo.MaintenanceText text = passInfo.getMaintenanceText();
                    if (text != null) {
                        maintenanceTitle.setText(text.getTitle());
                        maintenanceMessage.setText(text.getMessage());
                    }
                }
                // Only acts when switching into maintenance, so the Maintenance event is logged
                // once per transition.
                if(maintenanceLayout.getVisibility() != View.VISIBLE || listView.getVisibility() == View.VISIBLE) {
                    listView.setVisibility(View.GONE);
                    maintenanceLayout.setVisibility(View.VISIBLE);
                    AnalyticsTracker.trackEvent(FragmentUnipassProgramHome.this.getClass().getSimpleName(), "Maintenance", null, programDetails.getId(), programDetails.getName());
                    errorMessageView.setVisibility(View.GONE);
                }

            }
        });
    }

    public static FragmentUnipassProgramHome newInstance(PassEntry2 passEntry) {
        FragmentUnipassProgramHome fragment = new FragmentUnipassProgramHome();
        // Arguments come from the shared base-class helper, so the base class can read the pass
        // entry back.
        fragment.setArguments(createArguments(passEntry));
        return fragment;
    }

    @Override
    protected GameSelector getGameSelector()
    {
        // The base class uses the today selector as the screen's game selector.
        return todayAdapter;
    }

    @Override
    protected GameListAdapter createAdapter()
    {
        List<MenuItemInterface> menuItems = Arrays.<MenuItemInterface>asList((MenuItemInterface) programPagesAdapter, (MenuItemInterface) todayAdapter, (MenuItemInterface) otherAdapter, getPassDataSource());
        return new GameListAdapter(menuItems);
    }

    @Override
    protected void injectDaggerComponent() {
        FragmentComponent.builder().appComponent(BallparkApplication.get(getContext()).getAppComponent()).build().inject(this);
    }
}
