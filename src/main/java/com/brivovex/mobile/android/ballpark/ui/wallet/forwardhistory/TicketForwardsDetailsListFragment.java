/*
 * Shows the tickets of one forward, sent or received, chosen by an id in the fragment arguments,
 * and lets the user cancel it. onCreateView picks a LiveData list from the activity-scoped
 * forwards view model and observes it. Each emission goes through showForwardById and showForward,
 * which build an event header and one row per forwarded ticket for the adapter. A row's cancel tap
 * calls showConfirmation, which builds a TicketForwardController with this fragment as its
 * listener, and the controller reports back through reportResult. feedContainer is made visible by
 * onCreateView and showConfirmation and hidden by showForward and reportResult.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.forwardhistory;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.ForwardActionViewModel;
import app.viewmodel.TicketForwardViewModel2;

import app.ballpark.media.TeamRegistry;

import app.databinding.FeedBinding;
import app.databinding.StatsPanelBinding;

import app.prefs.CheckinTimeStore;

import app.ticket.status.EmailListItem;
import app.ticket.status.ForwardConfirmationListener;
import app.ticket.status.ForwardStatusListener;
import app.ticket.status.TicketForwardController;

import app.util.DateFormatter;
import app.util.TeamImageHelper;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import org.koin.java.KoinJavaComponent;
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;
import kotlin.jvm.JvmClassMappingKt;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Event;
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.ForwardedTicket;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.Location;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForwardStatus;
import com.brivovex.mobile.android.ballpark.retrofit.services.models.BoxOfficeRequestModel;

import tracking.EventTracker;

import wallet.matchup.adapter.FeedItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;


/**
 * Acts as both the row cancel listener and the controller's result listener, so the adapter and
 * the controller reach the screen only through this fragment.
 */
public class TicketForwardsDetailsListFragment extends BaseTicketForwardsDetailsListFragment implements ForwardConfirmationListener, ForwardStatusListener {

    public final Lazy<TeamImageHelper> teamLogoResolver = KoinJavaComponent.inject(TeamImageHelper.class);
    public final Lazy<CheckinTimeStore> checkinTimeStore = KoinJavaComponent.inject(CheckinTimeStore.class);
    public final Lazy<TeamRegistry> teamRepository = KoinJavaComponent.inject(TeamRegistry.class);
    public final Lazy<EventTracker> analytics = KoinJavaComponent.inject(EventTracker.class);

    /**
     * Scoped to this fragment (the owner lambda returns this), so the cancel view model lives only
     * as long as this screen.
     */
    public final Lazy<ForwardActionViewModel> cancelViewModel = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(ForwardActionViewModel.class), null, () -> this, null, null, null);
    /**
     * Scoped to the host activity through requireActivity(), so the forward lists it holds are
     * shared with other fragments of that activity; resolving it while the fragment is not
     * attached throws IllegalStateException.
     */
    public final Lazy<TicketForwardViewModel2> forwardsViewModel = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(TicketForwardViewModel2.class), null, () -> requireActivity(), null, null, null);
    public FeedBinding binding;
    public TicketForwardAdapter adapter;
    /**
     * Rebuilt on each showConfirmation and read again in reportResult.
     */
    public TicketForwardController presenter;
    /**
     * Parses server timestamps: date, a literal T, time to the second, then a zone offset; text in
     * any other shape makes parseDateTime throw.
     */
    public static final DateTimeFormatter isoDateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    /**
     * Prints an abbreviated month, the day of month and the year for the row dates.
     */
    public static final DateTimeFormatter displayDateFormatter = DateTimeFormat.forPattern("MMM d, y");

    /**
     * Holds one row and remembers which forward and ticket it shows, so a tap reports the ids of
     * the row currently bound, not of the row the holder was first created for.
     */
    public class TicketForwardViewHolder extends RecyclerView.ViewHolder {

        public StatsPanelBinding binding;
        public ForwardConfirmationListener listener;
        public String forwardId;
        public String ticketId;

        public TicketForwardViewHolder(StatsPanelBinding binding, ForwardConfirmationListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            this.listener = listener;
            // The click listener is set once per holder; the ids it passes are read at tap time
            // from the fields bindForwardIds updates.
            binding.labelText.setOnClickListener((View view) -> {
                onCancelClicked(listener, view);
            });
        }

        private void onCancelClicked(ForwardConfirmationListener listener, View view) {
            listener.showConfirmation(forwardId, ticketId);
        }

        /**
         * Called from onBindViewHolder on every bind, so a recycled holder picks up its new row's
         * ids.
         */
        public void bindForwardIds(String forwardId, String ticketId) {
            this.forwardId = forwardId;
            this.ticketId = ticketId;
        }
    }

    /**
     * Keeps its own plain list of EmailListItem rows and binds each through data binding.
     */
    public class TicketForwardAdapter extends RecyclerView.Adapter<TicketForwardViewHolder> {

        public List<EmailListItem> items = new ArrayList<>();
        public ForwardConfirmationListener listener;

        public TicketForwardAdapter(ForwardConfirmationListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull TicketForwardViewHolder holder, int position) {
            EmailListItem item = items.get(position);
            holder.bindForwardIds(item.getForwardId(), item.getTicketId());
            holder.binding.setViewModel(item);
            // Applies the binding at once so a recycled row is not drawn for a frame with the
            // previous item's data.
            holder.binding.executePendingBindings();
        }

        @NonNull
        @Override
        public TicketForwardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            StatsPanelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.ticket_forwarded_detail_item, parent, false);
            return new TicketForwardViewHolder(binding, listener);
        }

        /**
         * Null or empty lists are ignored, so the rows already shown stay in place. The first
         * non-empty list is inserted whole; later lists go through DiffUtil.
         */
        public void submitList(final List<EmailListItem> newItems) {
            if (newItems != null && newItems.size() != 0) {
                // items starts as an empty list, so this branch runs on the first non-empty
                // submit.
                if (items == null || items.size() == 0) {
                    items = newItems;
                    notifyItemRangeInserted(0, newItems.size());
                } else {
                    DiffUtil.DiffResult diffResult
                            = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                        @Override
                        public int getOldListSize() {
                            return items.size();
                        }

                        @Override
                        public int getNewListSize() {
                            return newItems.size();
                        }

                        // Both callbacks return false, so DiffUtil matches nothing: every old row
                        // is dispatched as removed and every new row as inserted. For example, 3
                        // old rows and 2 new ones give 3 removals and 2 insertions.
                        @Override
                        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                            return false;
                        }

                        @Override
                        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                            return false;
                        }
                    });

                    // The list is swapped before dispatching so the notifications that follow
                    // describe the list the adapter now returns.
                    items = newItems;
                    diffResult.dispatchUpdatesTo(this);
                }
            }
        }
    }

    /**
     * Builds the header card from the forward's event. The title is "Away @ Home" from the team
     * names for a game, and the event name when getNonGame() is true. Logo resource ids and dark
     * SVG logo URLs come from TeamImageHelper for both teams looked up by id, and the card color
     * is the home team's primary color.
     */
    public final FeedItem createEventHeader(TicketForward forward) {

        Event event = forward.getEvent();
        String title = event.getName();
        String fullTitle = title;
        Team homeTeam = teamRepository.getValue().getTeamById(event.getHomeTeamId());
        Team awayTeam = teamRepository.getValue().getTeamById(event.getAwayTeamId());
        int homeTeamLogoId = teamLogoResolver.getValue().getTeamIconResId(homeTeam);
        int awayTeamLogoId = teamLogoResolver.getValue().getTeamIconResId(awayTeam);
        String homeTeamLogoUrl = teamLogoResolver.getValue().getSvgDarkLogo(homeTeam);
        String awayTeamLogoUrl = teamLogoResolver.getValue().getSvgDarkLogo(awayTeam);
        boolean nonGame = event.getNonGame();

        String header = "";
        if (!nonGame) {
            header = event.getAwayTeamName() + " @ " + event.getHomeTeamName();
            fullTitle = header;
        } else {
            fullTitle = title;
        }
        String time = event.getDisplaySummary().getTime();
        String date = DateFormatter.toShortDateLabel(event.getDisplaySummary().getDate());
        String desc = "";
        // With date D and time T both non-empty the text is "D • T"; with only the time it is just
        // T, because the date is empty; otherwise it is the date alone, which may itself be empty.
        if (date.isEmpty() == false && time.isEmpty() == false) {
            desc = date + " • " + time;
        } else if (time.isEmpty() == false) {
            desc = date + time;
        } else {
            desc = date;
        }
        String venue = event.getVenueName();
        // The visibility text is always empty on this screen.
        String eventVisibility = "";

        int homeTeamColor = homeTeam.getTeamPrimaryColor();
        String eventId = event.getGamePk();
        return new  FeedItem(eventId,fullTitle, desc, venue, eventVisibility, homeTeamLogoId, awayTeamLogoId, homeTeamLogoUrl, awayTeamLogoUrl, homeTeamColor,nonGame);
    }

    /**
     * Turns a forward into the header and one EmailListItem per forwarded ticket. A null forward,
     * meaning the id was not found, only hides feedContainer and leaves the current header and
     * rows as they were.
     */
    public final void showForward(TicketForward forward) {

        if(forward == null ) {
            binding.feedContainer.setVisibility(View.GONE);
            binding.executePendingBindings();
            return;
        }

        FeedItem feedItem = createEventHeader(forward);
        binding.setFeedItem(feedItem);


        List<ForwardedTicket> forwardedTickets = forward.getForwardedTickets();

        List<EmailListItem> items = new ArrayList<>();
        for (ForwardedTicket forwarded : forwardedTickets) {
            Location location = forwarded.getLocation();

            String sectionLabel = location.getSection().getLabel();
            String sectionValue = location.getSection().getValue();
            String rowLabel = location.getRow().getLabel();
            String rowValue = location.getRow().getValue();
            String seatLabel = location.getSeat().getLabel();
            String seatValue = location.getSeat().getValue();

            // Recipient and the created and completed dates belong to the forward, so every row
            // repeats them; only location, status and ticket id vary per row.
            String recipientAddress = forward.getRecipientAddress();
            String dateTimeCreated = "";
            // A missing timestamp stays an empty string; a present one is reformatted from the
            // server pattern to the display pattern.
            if (forward.getDateTimeCreated() != null) {
                DateTime dt = isoDateTimeFormatter.parseDateTime(forward.getDateTimeCreated());
                dateTimeCreated = displayDateFormatter.print(dt);
            }
            TicketForwardStatus status = forwarded.getStatus();

            String dateTimeCompleted = "";
            if (forward.getDateTimeCompleted() != null) {
                DateTime dt = isoDateTimeFormatter.parseDateTime(forward.getDateTimeCompleted());
                dateTimeCompleted = displayDateFormatter.print(dt);
            }
            String forwardId = forward.getId();
            String ticketId = forwarded.getTicketID();

            EmailListItem item = new EmailListItem(sectionLabel, sectionValue, rowLabel, rowValue,
                    seatLabel, seatValue, recipientAddress, dateTimeCreated, dateTimeCompleted,
                    status, forwardId, ticketId);
            items.add(item);
        }
        // The adapter ignores an empty list, so a forward with no tickets keeps any earlier rows.
        adapter.submitList(items);
        binding.feedContainer.setVisibility(View.GONE);
        binding.executePendingBindings();
    }

    @Override
    public void showConfirmation(String forwardId, String ticketId) {
        binding.feedContainer.setVisibility(View.VISIBLE);
        binding.feedTitle.setText(R.string.cancel_confirmation_title);
        binding.executePendingBindings();
        Context context = getContext();
        FragmentActivity activity = getActivity();
        // The controller is rebuilt only while the fragment still has both a context and an
        // activity.
        if (context != null && activity != null) {
            presenter = new TicketForwardController(this, context, true,
                    forwardId, checkinTimeStore.getValue(),
                    getViewModel(), cancelViewModel.getValue(), forwardsViewModel.getValue());
        }
        // The listener is registered before showConfirmation so the controller's result can come
        // back through reportResult.
        presenter.setListener(this);
        presenter.showConfirmation(forwardId, ticketId);
    }

    /**
     * Linear search over the latest emission; the first forward with a matching id wins, and no
     * match passes null on to showForward.
     */
    private void showForwardById(String forwardId, List<TicketForward> list) {
        TicketForward forward = null;
        for (TicketForward ticketForward : list) {
            if (forwardId.equals(ticketForward.getId())) {
                forward = ticketForward;
                break;
            }
        }

        showForward(forward);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.ticket_forwarded_detail_fragment, container, false);
        //are we viewing sent forwards?
        boolean isSentList = getArguments().getBoolean("TICKET_FOWRARDS_SENT_LIST_KEY");
        //get the specific forward id
        final String forwardId = getArguments().getString("TICKET_FORWARDS_ID_KEY");
        // The fragment itself is the listener each row holder calls on a cancel tap.
        adapter = new TicketForwardAdapter(TicketForwardsDetailsListFragment.this);
        binding.feedList.setAdapter(adapter);

        // sent or received forwards, depending on the list being viewed
        LiveData<List<TicketForward>> ticketForwardsData = isSentList ? forwardsViewModel.getValue().getTickets() : forwardsViewModel.getValue().getForwardedTickets();


        // The title and visible container are set before observing, so they stay until the first
        // emission reaches showForward.
        binding.feedTitle.setText(R.string.forward_details);
        binding.feedContainer.setVisibility(View.VISIBLE);
        binding.executePendingBindings();
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // showForward never writes to the binding of an earlier view.
        ticketForwardsData.observe(getViewLifecycleOwner(),
                list -> showForwardById(forwardId, list));
        analytics.getValue().trackState(getString(R.string.state_forward_details_page), null);
        return binding.getRoot();
    }


    @Override
    public void reportResult(String forwardId, String ticketId, ForwardResult result) {
        binding.feedContainer.setVisibility(View.GONE);
        binding.executePendingBindings();
        presenter.setListener(null);
        if (result == ForwardResult.SUCCESS) {
            Toast.makeText(getContext(), R.string.ticket_cancel_success, Toast.LENGTH_SHORT).show();
            analytics.getValue().trackAction(getString(R.string.action_cance_forward), null);
            BoxOfficeRequestModel model = new BoxOfficeRequestModel(checkinTimeStore.getValue().getCheckinTimeOrNow(), false);
            getViewModel().submitBoxOfficeRequest(model);
            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigateUp();
        } else if (result == ForwardResult.FAILED) {
            Toast.makeText(getContext(), "Problems canceling forward", Toast.LENGTH_SHORT).show();
        }
    }


}
