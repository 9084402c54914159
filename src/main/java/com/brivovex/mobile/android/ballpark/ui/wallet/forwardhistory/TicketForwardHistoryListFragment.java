/*
 * Base for the sent and received forward-history tabs. Each subclass supplies the LiveData list of
 * TicketForward to observe and whether it is the sent list. Both tabs treat the shared
 * TicketForwardViewModel2 message as a team id and show that team's name as the title.
 * bindForwards turns each forward into a ForwardHistoryItem with both teams' logos, a ticket
 * count, the sent day and the play date. After setting the items it scrolls back to the forward
 * last opened through openForwardDetail.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.forwardhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.SortedList;

import androidx.databinding.DataBindingUtil;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Event;
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward;

import app.databinding.TitleListBinding;

import forwards.ForwardHistoryActions;
import forwards.ForwardHistoryAdapter;
import forwards.ForwardHistoryItem;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import androidx.lifecycle.LiveData;

import org.joda.time.base.BaseDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import app.ballpark.media.TeamRegistry;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.util.DateFormatter;
import app.util.TeamImageHelper;

import app.viewmodel.TicketForwardViewModel2;

import viewmodelprovider.ViewModelLazyProvider;

public abstract class TicketForwardHistoryListFragment extends Fragment implements ForwardHistoryActions {
    public final Lazy<TeamImageHelper> teamImageHelper = KoinJavaComponent.inject(TeamImageHelper.class);
    public final Lazy<TeamRegistry> teamRegistry = KoinJavaComponent.inject(TeamRegistry.class);

    /**
     * Parses each forward's creation timestamp. The Z field takes a numeric offset.
     */
    public static final DateTimeFormatter ISO_DATE_TIME_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    /**
     * Prints the sent day as an abbreviated month and day of month.
     */
    public static final DateTimeFormatter SHORT_DATE_FORMAT =  DateTimeFormat.forPattern("MMM d");

    public Lazy<TicketForwardViewModel2> ticketViewModel = ViewModelLazyProvider.viewModelLazy(this,
            TicketForwardViewModel2.class);

    public TitleListBinding binding;
    /**
     * Set when a detail is opened, and read by scrollToSelected on the next bindForwards so the
     * list returns to that row.
     */
    public String selectedForwardId;
    public ForwardHistoryAdapter adapter;

    public TicketForwardHistoryListFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The message is looked up as a team id in the registry.
     */
    private void showTeamName(String teamId) {
        Team team = teamRegistry.getValue().getTeamById(teamId);
        binding.titleText.setText(team.teamName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = (TitleListBinding) DataBindingUtil.inflate(inflater, R.layout.ticket_forward_history_list_fragment, container, false);
        // The adapter calls back into this fragment for actions, such as openForwardDetail, and
        // gets the tab's sent flag.
        adapter = new ForwardHistoryAdapter(this, isSentList());
        binding.itemList.setAdapter(adapter);

        binding.actionButton.setOnClickListener(_view -> openNewForward());

        // Both observers are tied to the view lifecycle, so they are dropped when the view is
        // destroyed and added again on recreation.
        ticketViewModel.getValue().getMessage().observe(getViewLifecycleOwner(), this::showTeamName);
        getForwardsSource().observe(getViewLifecycleOwner(), this::bindForwards);

        return binding.getRoot();
    }

    /**
     * A null list returns early and leaves the adapter's previous items. Forwards that are null or
     * have no event are skipped.
     */
    private void bindForwards(List<TicketForward> tickets) {
        List<ForwardHistoryItem> items = new ArrayList<>();

        if (tickets == null) {
            return;
        }

        for (TicketForward forward : tickets) {
            if(forward != null && forward.getEvent() != null) {
                Event event = forward.getEvent();

                Team team = teamRegistry.getValue().getTeamById(event.getAwayTeamId());
                int awayLogo = teamImageHelper.getValue().getTeamIconResId(team);
                String awayDarkLogo = teamImageHelper.getValue().getSvgDarkLogo(team);

                Team teamHome = teamRegistry.getValue().getTeamById(event.getHomeTeamId());
                int homeLogo = teamImageHelper.getValue().getTeamIconResId(teamHome);
                String homeDarkLogo = teamImageHelper.getValue().getSvgDarkLogo(teamHome);

                String id = forward.getId();
                boolean isNonGame = event.getNonGame();
                String ballpark = event.getName();
                // With no creation time, sentDate stays null, which prints as an empty label, and
                // millis stays 0.
                BaseDateTime sentDate = null;
                long millis = 0;
                if (forward.getDateTimeCreated() != null) {
                    String sentDateString = forward.getDateTimeCreated();
                    // A string that does not match the pattern makes Joda throw
                    // IllegalArgumentException.
                    sentDate = ISO_DATE_TIME_FORMAT.parseDateTime(sentDateString);
                    millis = sentDate.getMillis();
                }

                int count = forward.getForwardedTickets().size();
                // count both picks the plural form and fills the format argument, so 1 and 3 can
                // use different wording.
                String description = getResources().getQuantityString(R.plurals.ticket_forward, count, count);
                String playTime = "";
                String playDate = "";
                if (event.getDisplaySummary() != null) {
                    playTime = event.getDisplaySummary().getTime();
                    playDate = DateFormatter.toShortDateLabel(event.getDisplaySummary().getDate());
                }

                // When both parts are present they are joined with a bullet. Otherwise the missing
                // part drops out: an empty date with a time of 7:05 PM gives just "7:05 PM", and a
                // null time gives just the date.
                String fullPlayDate = (!playDate.isEmpty() && playTime != null && !playTime.isEmpty())
                        ? playDate + " \u2022 " + playTime : playDate + (playTime != null ? playTime : "");

                items.add(new ForwardHistoryItem(event.getAwayTeamName(), awayLogo, awayDarkLogo,
                        event.getHomeTeamName(), homeLogo, homeDarkLogo, description,
                        sentDate != null ? SHORT_DATE_FORMAT.print(sentDate) : "", id, millis, isNonGame, ballpark,
                        fullPlayDate));
            }
        }

        adapter.setItems(items);

        // Runs after setItems so the search uses the new list.
        scrollToSelected();
    }

    public abstract boolean isSentList();
    public abstract LiveData<List<TicketForward>> getForwardsSource();

    /**
     * Open the team picker scene
     */
    public final void openNewForward() {

        final Bundle extras = new Bundle();
        // Type 1 makes the picker write the chosen team into the team selection view model.
        extras.putInt("viewModelType", 1);

        NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        navController.navigate(R.id.action_forwardCheckout_to_teamPickerList, extras);
    }

    @Override
    public void openForwardDetail(String id, boolean isSent) {
        selectedForwardId = id;

        Bundle extras = new Bundle();
        extras.putString("TICKET_FORWARDS_ID_KEY", id);
        extras.putBoolean("TICKET_FOWRARDS_SENT_LIST_KEY", isSent);

        NavController navController = Navigation.findNavController(getActivity(), R.id.nav_host_fragment);
        navController.navigate(R.id.ticketForwardDetail,
                extras);
    }

    /**
     * Searches the adapter's SortedList, so the index is in sorted order, not input order. If the
     * id is not found it falls back to position 0.
     */
    public final void scrollToSelected() {
        if (selectedForwardId != null && adapter != null &&
                adapter.getItems() != null && adapter.getItems().size() > 0) {
            int selectedIndex = 0;
            SortedList<ForwardHistoryItem> items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getForwardId().equals(selectedForwardId)) {
                    selectedIndex = i;
                    break;
                }
            }
            binding.itemList.getLayoutManager().scrollToPosition(selectedIndex);
            adapter.notifyDataSetChanged();
        }
    }
}
