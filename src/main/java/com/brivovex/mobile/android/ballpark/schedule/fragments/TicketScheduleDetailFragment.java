/*
 * Reads its ballpark and event from the arguments in onCreate, gets its TicketService injected,
 * binds its views in onCreateView and draws the event through showEvent. A pull-to-refresh calls
 * reload, which fetches the schedule on an io thread, picks the entry with the same schedule id
 * and redraws on the main thread. onStop disposes that request and stops the spinner, and
 * onDestroyView unbinds the views. Promotions go to a nested adapter that copies the list it is
 * given.
 */
package com.brivovex.mobile.android.ballpark.schedule.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.injection.components.FragmentComponent;
import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.schedule.adapters.viewholders.PromotionViewHolder;
import com.brivovex.mobile.android.ballpark.schedule.data.TicketService;
import com.brivovex.mobile.android.ballpark.schedule.data.models.Promotion;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleEvent;
import com.brivovex.mobile.android.ballpark.schedule.data.models.TicketScheduleResponse;
import com.brivovex.mobile.android.ballpark.schedule.views.TicketScheduleEventListener;
import com.brivovex.mobile.android.ballpark.tickets.views.TicketMatchupView;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * One schedule event: its matchup, its promotions and, when it has a ticket link, a buy button that
 * hands the event to the host (TicketScheduleEventListener). Pulling the list loads the event
 * again from the schedule service.
 */
public class TicketScheduleDetailFragment extends Fragment {

    /**
     * These views are filled by ButterKnife.bind in onCreateView, so they can be used only between
     * that call and the unbind in onDestroyView.
     */
    Toolbar toolbar;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    TicketMatchupView ticketMatchupView;
    BallparkButton buyTicketsButton;

    /**
     * Set by the injection in onCreate. reload checks it for null, and when it is missing only
     * stops the spinner.
     */
    @Inject TicketService ticketService;

    private Ballpark ballpark;
    private TicketScheduleEvent event;
    private Unbinder unbinder;
    /**
     * The latest reload request. onStop disposes it so its callbacks do not touch the views after
     * the fragment stops.
     */
    private Disposable subscription;
    /**
     * Created with the fragment rather than its view, so it survives view recreation and keeps its
     * rows until showEvent sets them again.
     */
    private final PromotionAdapter adapter = new PromotionAdapter();

    public static TicketScheduleDetailFragment newInstance(Ballpark ballpark, TicketScheduleEvent event) {
        Bundle args = new Bundle();
        // Both objects travel as Serializable arguments, so a recreated fragment gets them back.
        // The keys must match the ones read in onCreate.
        args.putSerializable("extras_ballpark", ballpark);
        args.putSerializable("extras_event", event);
        TicketScheduleDetailFragment fragment = new TicketScheduleDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ballpark = (Ballpark) getArguments().getSerializable("extras_ballpark");
        event = (TicketScheduleEvent) getArguments().getSerializable("extras_event");
        // Injection runs here, before onCreateView, so ticketService is already set by the time a
        // refresh can call reload.
        FragmentComponent.builder()
                .appComponent(BallparkApplication.from(getActivity()).getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticket_schedule_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        buyTicketsButton.setText(LocalizedStrings.get("upsell_buy_tickets_title"));
        buyTicketsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing unless there is an event and the host activity implements
                // TicketScheduleEventListener.
                if (event != null && getActivity() instanceof TicketScheduleEventListener) {
                    ((TicketScheduleEventListener) getActivity()).onEventSelected(event);
                }
            }
        });
        // showEvent must come after binding, because it uses the button and the matchup view.
        showEvent();
        return view;
    }

    @Override
    public void onStop() {
        // Once disposed, the request's callbacks never arrive, so the spinner is stopped here
        // instead of in them.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    private void showEvent() {
        // Without an event, the button is hidden and the promotion list is emptied. The matchup
        // view keeps whatever it showed before.
        if (event == null) {
            buyTicketsButton.setVisibility(View.GONE);
            adapter.setPromotions(null);
            return;
        }
        ticketMatchupView.setEvent(event.getTicketMatchup());
        buyTicketsButton.setVisibility(event.hasTLink() ? View.VISIBLE : View.GONE);
        adapter.setPromotions(event.getPromotionList());
    }

    /** Loads the event again by its schedule id; the shown event stays when that fails. */
    void reload() {
        if (ticketService == null || ballpark == null || event == null) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        final String scheduleId = event.getScheduleId();
        // The ballpark's team id is passed for both team arguments. Observing on the main thread
        // is needed because both callbacks change views.
        subscription = ticketService.singleTicketScheduleFlowableSync(ballpark.getTeamId(), ballpark.getTeamId(), scheduleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(JsonElement json) {
                        for (TicketScheduleEvent item : new TicketScheduleResponse(json).getAllEvents()) {
                            // Only an entry with the same schedule id replaces the shown event.
                            // For example, if "123" is shown and the answer holds only "122" and
                            // "124", event stays unchanged and showEvent redraws it.
                            if (item.getScheduleId().equals(scheduleId)) {
                                event = item;
                                break;
                            }
                        }
                        swipeRefreshLayout.setRefreshing(false);
                        showEvent();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the event and its rows stay as they were. Only the spinner is
                        // stopped.
                        Timber.e(throwable, "Error while loading the event");
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /** The event's promotions, one row each. */
    static class PromotionAdapter extends RecyclerView.Adapter<PromotionViewHolder> {

        private final List<Promotion> promotions = new ArrayList<>();

        void setPromotions(List<Promotion> list) {
            // The given list is copied rather than kept, so later changes to the caller's list do
            // not reach the rows. A null list leaves the adapter empty.
            promotions.clear();
            if (list != null) {
                promotions.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public PromotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PromotionViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_schedule_promotion, parent, false));
        }

        @Override
        public void onBindViewHolder(PromotionViewHolder holder, int position) {
            holder.bindPromotion(promotions.get(position));
        }

        @Override
        public int getItemCount() {
            return promotions.size();
        }
    }
}
