/*
 * Lets the user forward a set of tickets by email: it lists the tickets, takes the recipient's
 * details and sends them from the toolbar's submit action. onCreateView decodes the ticket ids
 * from the navigation arguments and observes those tickets; onTicketsLoaded builds the rows,
 * records the event id and calls showEventHeader, which fills the adapter. submitForward validates
 * the form, sends a TicketForwardEmailRequest and hands the observed result to onForwardResult,
 * which either shows an error dialog or refreshes data and navigates up. onStart and onStop swap
 * the host toolbar's background and restore it.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.forwarding;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.ballpark.media.TeamRegistry;

import app.databinding.LoginFormBinding;

import app.prefs.CheckinTimeStore;

import app.ticket.status.TicketEmailFormState;
import app.ticket.status.TicketForwardEmailArgs;

import app.util.DateFormatter;
import app.util.InputValidator;
import app.util.TeamImageHelper;

import androidx.databinding.DataBindingUtil;
import androidx.navigation.Navigation;
import org.koin.java.KoinJavaComponent;
import timber.log.Timber;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activity.MainActivity;
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Event;
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.Location;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.Ticket;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForwardStatus;
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketForwardEmailRequest;
import com.brivovex.mobile.android.ballpark.retrofit.services.models.BoxOfficeRequestModel;
import com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist.TicketListAdapter;
import com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist.TicketListItemData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import config.RemoteConfigProvider;

import tracking.EventTracker;

import wallet.matchup.adapter.FeedItem;


import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

public class TicketForwardEmailFragment extends BaseTicketForwardEmailFragment {

    public final Lazy<TeamImageHelper> teamLogoResolver = KoinJavaComponent.inject(TeamImageHelper.class);
    public final Lazy<CheckinTimeStore> checkinTimeStore = KoinJavaComponent.inject(CheckinTimeStore.class);
    public final Lazy<TeamRegistry> teamRepository = KoinJavaComponent.inject(TeamRegistry.class);
    public final Lazy<EventTracker> analytics = KoinJavaComponent.inject(EventTracker.class);
    public final Lazy<RemoteConfigProvider> remoteConfigProvider = KoinJavaComponent.inject(RemoteConfigProvider.class);

    public LoginFormBinding binding;
    public String senderName;
    /**
     * Holds the host toolbar's background saved in onStart so onStop can put it back.
     */
    public Drawable toolbarBackground;
    public String senderEmail;
    public TicketEmailFormState formState;
    public List<String> ticketIds;
    /**
     * Set by showEventHeader and onTicketsLoaded; onForwardResult passes both to loadTicket after
     * a successful send.
     */
    public String homeTeamId;
    public String eventId;
    /**
     * Built in onTicketsLoaded before showEventHeader runs, which appends these rows after the
     * header.
     */
    public List<TicketListItemData> listItems;
    public TicketListAdapter adapter;

    /**
     * Ignores null or empty emissions. The event id and the header event are taken from the first
     * ticket only.
     */
    private void onTicketsLoaded(List<Ticket> tickets) {
        if (tickets == null || tickets.size() <= 0) {
            return;
        }

        // Must run before showEventHeader, which reads listItems.
        listItems = buildListItems(tickets);
        eventId = tickets.get(0).getEventId();
        Event event = tickets.get(0).getEvent();
        showEventHeader(event);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.ticket_forward_email_fragment, container, false);
        // Without arguments, ticketIds, senderName and senderEmail stay null and the form starts
        // with null sender fields.
        if (getArguments() != null) {
            TicketForwardEmailArgs args = TicketForwardEmailArgs.fromBundle(getArguments());
            Gson gson = new Gson();
            // The ticket ids arrive as a JSON array string and are decoded with Gson into a list.
            ticketIds = gson.fromJson(args.getTicketIdsJson(), new TypeToken<ArrayList<Object>>() {
            }.getType());
            this.senderName = args.getSenderName();
            this.senderEmail = args.getSenderEmail();
        }
        String code = "";
        // The form starts with the sender's name and email and an empty code; submitForward later
        // reads the email from this state.
        formState = new TicketEmailFormState(senderName, senderEmail, code);
        binding.setViewModel(formState);
        adapter = new TicketListAdapter();
        // Rows are shown without their per-ticket actions on this screen.
        adapter.setHideActions(true);

        binding.listView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        binding.listView.setAdapter(adapter);
        // Observed with the view lifecycle owner, so updates stop once the view is destroyed.
        getContactViewModel().getTickets(ticketIds).observe(getViewLifecycleOwner(), tickets -> onTicketsLoaded(tickets));
        // Required for onCreateOptionsMenu to be called and the submit item to appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    /**
     * Returns early if the event or its home team id is null; then the adapter never receives
     * items, so neither header nor rows appear. The title rule matches a game versus non-game
     * event, and here the venue and visibility text come from the display summary.
     */
    public final void showEventHeader(Event event) {
        if (event == null || event.getHomeTeamId() == null) {
            return;
        }
        this.homeTeamId = event.getHomeTeamId();
        Team homeTeam = teamRepository.getValue().getTeamById(event.getHomeTeamId());
        Team awayTeam = teamRepository.getValue().getTeamById(event.getAwayTeamId());
        int homeTeamLogoId = teamLogoResolver.getValue().getTeamIconResId(homeTeam);
        int awayTeamLogoId = teamLogoResolver.getValue().getTeamIconResId(awayTeam);
        String homeTeamLogoUrl = teamLogoResolver.getValue().getSvgDarkLogo(homeTeam);
        String awayTeamLogoUrl = teamLogoResolver.getValue().getSvgDarkLogo(awayTeam);
        String title = event.getName();
        String fullTitle = title;
        if (!event.getNonGame()) {
            String header = event.getAwayTeamName() + " @ " + event.getHomeTeamName();
            fullTitle = header;
        } else {
            fullTitle = title;
        }
        String time = event.getDisplaySummary().getTime();
        String date = DateFormatter.toShortDateLabel(event.getDisplaySummary().getDate());
        String desc = "";
        // With date D and time T the text is "D • T"; with only T it is T; otherwise the date
        // alone.
        if (date.isEmpty() == false && time.isEmpty() == false) {
            desc = date + " • " + time;
        } else if (time.isEmpty() == false) {
            desc = date + time;
        } else {
            desc = date;
        }
        String venue = event.getDisplaySummary().getVenue();
        String eventVisibility = event.getDisplaySummary().getDesc();
        int homeTeamColor = homeTeam.getTeamPrimaryColor();
        String eventId = event.getGamePk();
        FeedItem item = new FeedItem(eventId, fullTitle, desc, venue, eventVisibility, homeTeamLogoId, awayTeamLogoId, homeTeamLogoUrl, awayTeamLogoUrl, homeTeamColor, event.getNonGame());
        // event header first, then one row per ticket
        List<Object> items = new ArrayList<>();
        items.add(item);
        items.addAll(listItems);
        adapter.setItems(items);
    }

    /**
     * Builds one row per ticket in input order. A ticket with no in-progress forward gets status
     * DEFAULT and a null forward id; otherwise both come from that forward. The display status
     * depends on a flag from the remote login settings.
     */
    public final List<TicketListItemData> buildListItems(List<Ticket> tickets) {
        List<TicketListItemData> items = new ArrayList<>();
        for (Ticket ticket : tickets) {
            Location location = ticket.getLocation();

            TicketForwardStatus displayStatus = ticket.getInProgressForward() == null ? TicketForwardStatus.DEFAULT : ticket.getInProgressForward().getStatus();
            String forwardId = ticket.getInProgressForward() == null ? null : ticket.getInProgressForward().getId();
            TicketListItemData item = new TicketListItemData(
                    location.getSection().getLabel(), location.getSection().getValue(),
                    location.getRow().getLabel(), location.getRow().getValue(),
                    location.getSeat().getLabel(), location.getSeat().getValue(),
                    ticket.getTicketID(),
                    ticket.getDisplayStatusString(),
                    displayStatus,
                    ticket.getDisplayStatus(remoteConfigProvider.getValue().getLoginSettings().isTeslaEnabled()),
                    forwardId,
                    ticket.getForwardEligibilityReason(),
                    ticket.getAccess(),
                    ticket.getForwardable(),
                    ticket.getResellable());
            items.add(item);
        }
        return items;

    }

    /**
     * Clears both field errors, then checks the email held in formState; an invalid one puts the
     * message on passwordLayout and returns before any request is built.
     */
    public final void submitForward() {
        binding.passwordLayout.setError(null);
        binding.codeLayout.setError(null);
        boolean valid = InputValidator.INSTANCE.isValidEmail(formState.getEmail());
        if (valid == false) {
            binding.passwordLayout.setError("Please enter a valid email address");
            return;
        }
        hideKeyboard();
        binding.setLoading(true);
        binding.executePendingBindings();

        TicketForwardEmailRequest request = new TicketForwardEmailRequest();
        // The message is read from passwordInput, the recipient address from emailInput and the
        // recipient name from codeInput.
        request.setTicketIDs(ticketIds);
        request.setMessage(binding.passwordInput.getText().toString());
        request.setRecipientAddress(binding.emailInput.getText().toString());
        request.setRecipientName(binding.codeInput.getText().toString());

        // Observed with the fragment itself as owner, not the view lifecycle owner used for the
        // ticket list.
        getContactViewModel().forwardTicket(request).observe(TicketForwardEmailFragment.this,
                forward -> onForwardResult(forward));
    }

    /**
     * Closing the error dialog also leaves this screen.
     */
    private void onErrorDismissed(DialogInterface dialog, int which) {
        dialog.cancel();
        Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
    }

    private void onForwardResult(TicketForward forward) {
        // A null emission is ignored and leaves the loading state on.
        if (forward == null) {
            return;
        }
        // On error, loading is turned off, a warning is logged and a dialog is shown whose close
        // button navigates up.
        if (forward.getHasError() == true) {
            binding.setLoading(false);
            binding.executePendingBindings();
            Timber.w("ticket forward by email failed");
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.send_tickets_failure).setMessage(R.string.email_send_failure)
                    .setCancelable(true)
                    .setNegativeButton(R.string.close,
                            (dialogInterface, which) -> onErrorDismissed(dialogInterface, which));

            AlertDialog dialog = builder.create();
            dialog.show();

        } else {
            // On success, logs the action, reloads the event's tickets through the email view
            // model using the saved homeTeamId and eventId, submits a box office request, shows a
            // toast and navigates up.
            analytics.getValue().trackAction(getString(R.string.action_forward_by_email), null);
            getEmailViewModel().loadTicket(homeTeamId, eventId, true, false);
            BoxOfficeRequestModel model = new BoxOfficeRequestModel(checkinTimeStore.getValue().getCheckinTimeOrNow(), false);
            getForwardsViewModel().submitBoxOfficeRequest(model);

            Timber.d("ticket forward success: id:%s", forward.getId());
            Toast.makeText(getContext(), "Successfully forwarded", Toast.LENGTH_SHORT).show();
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
        }

    }

    public final void hideKeyboard() {
        // Needs a non-null context; the keyboard is hidden through the root view's window token.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int optionId = item.getItemId();
        // Only the submit item is handled here; every other item goes to the superclass.
        if (optionId == R.id.action_submit) {
            submitForward();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        // Saves the current toolbar background before replacing it with the email one; the cast
        // requires the host activity to be MainActivity.
        super.onStart();
        MainActivity mainActivity = (MainActivity) getActivity();
        this.toolbarBackground = mainActivity.uiHelper.getToolbarBackground();
        mainActivity.uiHelper.setToolbarBackground(ContextCompat.getDrawable(mainActivity, R.drawable.email_toolbar_background));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.email_submit_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onStop() {
        // Hides the keyboard and restores the background saved by the matching onStart.
        super.onStop();
        hideKeyboard();
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.uiHelper.setToolbarBackground(toolbarBackground);
    }
}
