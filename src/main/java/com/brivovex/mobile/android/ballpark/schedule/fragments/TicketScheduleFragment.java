/*
 * Base of the schedule list screens, wiring the views to a ScheduleListPresenter. onCreate reads
 * the ballpark and filter arguments, lets the subclass inject its presenter and hands the
 * presenter to the adapter as the row listener. onCreateView binds the views and routes
 * pull-to-refresh to the presenter. onStart and onStop start and stop the presenter. The presenter
 * then calls back through the ScheduleListView methods. ScheduleAdapter turns the games it is
 * given into month header rows and game rows.
 */
package com.brivovex.mobile.android.ballpark.schedule.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.schedule.adapters.ScheduleGameListener;
import com.brivovex.mobile.android.ballpark.schedule.adapters.viewholders.ScheduleGameViewHolder;
import com.brivovex.mobile.android.ballpark.schedule.data.models.ScheduleGame;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleDateGroup;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.schedule.presenters.ScheduleListPresenter;
import com.brivovex.mobile.android.ballpark.schedule.views.ScheduleListView;
import com.brivovex.mobile.android.ballpark.tickets.fragments.TicketDashboardCallback;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the schedule list screens: a pull-to-refresh list of the ballpark team's events under
 * month headers, a text when there are none, and a button that scrolls back to the first event.
 * Subclasses bind the views, hand them out through the getters and inject the presenter (made by
 * their module from ballpark and scheduleFilter).
 */
public abstract class TicketScheduleFragment extends Fragment implements ScheduleListView {

    /** The ballpark, from the "extras_ballpark" argument. */
    protected Ballpark ballpark;

    /** The offer group the schedule is filtered by ("extras_schedule_filter" argument), or null for all. */
    protected String scheduleFilter;

    /**
     * The adapter belongs to the fragment, not to its view, so its rows outlive onDestroyView;
     * showLoadError reads its item count to decide whether a list is already on screen.
     */
    private final ScheduleAdapter adapter = new ScheduleAdapter();

    protected abstract SwipeRefreshLayout getSwipeRefreshLayout();

    protected abstract RecyclerView getRecyclerView();

    protected abstract FloatingActionButton getFab();

    protected abstract TextView getNoEventsText();

    protected abstract ScheduleListPresenter getPresenter();

    protected abstract void bindViews(View view);

    protected abstract void unbindViews();

    protected abstract void injectDependencies();

    public Ballpark getBallpark() {
        return ballpark;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, ballpark and scheduleFilter stay null and are handed to injection
        // that way.
        Bundle args = getArguments();
        if (args != null) {
            ballpark = (Ballpark) args.getSerializable("extras_ballpark");
            scheduleFilter = args.getString("extras_schedule_filter");
        }
        // Injection must come after the arguments are read, because subclasses build the presenter
        // from ballpark and scheduleFilter; the listener is set only afterwards, since
        // getPresenter has nothing to return before injection.
        injectDependencies();
        adapter.listener = getPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket_schedule_list, container, false);
        bindViews(view);
        // The getters return views only after bindViews, so this wiring has to follow it.
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        getRecyclerView().setAdapter(adapter);
        getSwipeRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh makes the presenter drop any request still running and load again.
                getPresenter().refresh();
            }
        });
        getFab().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the first item of the adapter, a month header when the first game
                // has a date.
                getRecyclerView().smoothScrollToPosition(0);
            }
        });
        getNoEventsText().setText(LocalizedStrings.get("schedule_no_events"));
        // The text stays hidden until the presenter reports that there are no events.
        getNoEventsText().setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible; the presenter redisplays the schedule it
        // already has, or loads it.
        getPresenter().start();
    }

    @Override
    public void onStop() {
        // Stopping the presenter before super disposes the running request, so no result reaches
        // the view after onStop, and the spinner is cleared.
        getPresenter().stop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // After this the getters may return null, which is why the show methods below check the
        // views first.
        unbindViews();
        super.onDestroyView();
    }

    @Override
    public void showLoading(boolean loading) {
        // A callback can arrive while the views are unbound; then only the adapter's data changes.
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setRefreshing(loading);
        }
    }

    @Override
    public void showGames(List<ScheduleGame> games, boolean showTicketButton) {
        // The adapter is updated even without views, so a later view shows the same rows.
        adapter.setGames(games, showTicketButton);
        if (getNoEventsText() != null) {
            getNoEventsText().setVisibility(View.GONE);
            getRecyclerView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNoEvents() {
        // Emptying the adapter makes its item count 0, so a later load error also ends on the
        // no-events text.
        adapter.setGames(new ArrayList<ScheduleGame>(), false);
        if (getNoEventsText() != null) {
            getNoEventsText().setVisibility(View.VISIBLE);
            getRecyclerView().setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadError() {
        // A list already shown stays; with none, the no-events text is shown.
        if (adapter.getItemCount() == 0) {
            // For example, a refresh that fails while twelve rows are shown leaves them; a first
            // load that fails shows the text.
            showNoEvents();
        }
    }

    /** Opened by the host when it is the tickets host (TicketDashboardCallback). */
    @Override
    public void openEvent(TicketScheduleEvent event) {
        // With any other host a tap on an event does nothing.
        if (getActivity() instanceof TicketDashboardCallback) {
            ((TicketDashboardCallback) getActivity()).openScheduleEvent(ballpark, event);
        }
    }

    /** In the host's web view when it is the tickets host, else in the browser. */
    @Override
    public void openTicketLink(String url) {
        // Without an activity (fragment detached) there is nothing to start the intent from.
        if (getActivity() == null) {
            return;
        }
        Intent intent;
        if (getActivity() instanceof TicketDashboardCallback) {
            // The tickets host builds the intent for its own web view, titled with the localized
            // buy-tickets text.
            intent = ((TicketDashboardCallback) getActivity()).createEmbeddedWebIntent(ballpark, url,
                    LocalizedStrings.get("upsell_buy_tickets_title"));
        } else {
            // Any other host lets the system pick a handler for the URL.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        startActivity(intent);
    }

    /** The events, each month's under a header with the month. */
    static class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        static final int TYPE_HEADER = 0;
        static final int TYPE_GAME = 1;

        final List<Object> items = new ArrayList<>();
        boolean showTicketButton;
        ScheduleGameListener listener;

        /**
         * A header is added before a dated game whenever sameMonthAsDateGroup says it is outside
         * the current group (which starts as null). For games on the 2nd and 5th of one month and
         * the 1st of the next, with each new month starting a group, the items are: header, game,
         * game, header, game. A game without a date gets no header and leaves the group as it is.
         */
        void setGames(List<ScheduleGame> games, boolean showTicketButton) {
            this.showTicketButton = showTicketButton;
            items.clear();
            TicketScheduleDateGroup group = null;
            for (ScheduleGame game : games) {
                if (game.getEventDateTime() != null && !game.sameMonthAsDateGroup(group)) {
                    group = new TicketScheduleDateGroup(game.getEventDateTime());
                    items.add(group);
                }
                items.add(game);
            }
            // The whole list is rebuilt, so every row is refreshed.
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Headers and games share one list, so an adapter position is an index into items.
            return items.get(position) instanceof TicketScheduleDateGroup ? TYPE_HEADER : TYPE_GAME;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_HEADER) {
                // onBindViewHolder casts this row's itemView to TextView, so the header layout's
                // root has to be a TextView.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_schedule_month_header, parent, false)) {
                };
            }
            return new ScheduleGameViewHolder(inflater.inflate(R.layout.item_schedule_game, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = items.get(position);
            // Game rows get the presenter as listener and the ticket-button flag of the last
            // setGames call.
            if (item instanceof TicketScheduleDateGroup) {
                ((TextView) holder.itemView).setText(((TicketScheduleDateGroup) item).getDateDisplay());
            } else {
                ((ScheduleGameViewHolder) holder).bind((ScheduleGame) item, showTicketButton, listener);
            }
        }

        @Override
        public int getItemCount() {
            // The count includes the header rows.
            return items.size();
        }
    }
}
