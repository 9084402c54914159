/*
 * Shows one team's tickets for one event as a horizontal carousel that snaps to one card per page,
 * and moves to a separate venue ticket screen when the venue checker enables the response's venue.
 * loadTicketResponse asks the scan view model for a TicketResponse and observes it.
 * handleTicketResponse then either navigates away or has updateCarousel rebuild carouselItems from
 * tickets and forwards, refresh the game header, set the window's secure flag, update the page
 * indicator and send analytics tags. Resending a forward runs through showConfirmation,
 * onForwardConfirmed and a TicketForwardController, which calls back into reportResult; on success
 * that reloads the response. Fields such as carouselItems, lastBarcodeText, calendarLink,
 * ticketTags, errorShown and lastRefreshTime are shared by these paths. The lifecycle methods hide
 * the action bar and bottom navigation while the screen is visible, and restore the window's
 * brightness and secure flag when it is destroyed.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet.scanview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import tracking.EventTracker;

import app.databinding.ProgressRecyclerBinding;

import app.ui.bottomnav.BottomNavController;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.activity.MainActivity;
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Event;
import com.brivovex.mobile.android.ballpark.persistence.entity.core.Team;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.Barcode;
import com.brivovex.mobile.android.ballpark.models.tickets.ExtendedData;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.Location;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.Ticket;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.ZenroLix;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForward;
import com.brivovex.mobile.android.ballpark.persistence.entity.today.TicketForwardStatus;
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.PublisherAdRequestTarget;
import com.brivovex.mobile.android.ballpark.persistence.entity.wallet.TicketResponse;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import androidx.core.content.ContextCompat;

import androidx.databinding.DataBindingUtil;

import decoration.SpacingItemDecoration;

import wallet.matchup.adapter.FeedItem;

import app.analytics.GameTitleFormatter;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.json.JsonConverter;

import kotlin.Lazy;

import logging.Logger;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.joda.time.DateTime;

import app.prefs.CheckinTimeStore;

import com.brivovex.mobile.android.ballpark.ui.wallet.scanview.ScanCarouselListener;
import com.brivovex.mobile.android.ballpark.ui.wallet.scanview.TicketScanCarouselAdapter;

import app.ballpark.media.TeamRegistry;

import app.ticket.status.ForwardConfirmationListener;
import app.ticket.status.ForwardStatusListener;
import app.ticket.status.TicketForwardController;

import app.util.DateFormatter;
import app.util.TeamImageHelper;

import app.ticketmaster.TicketMasterVenues;

import app.viewmodel.ForwardActionViewModel;
import app.viewmodel.TicketForwardViewModel2;

import kotlin.jvm.JvmClassMappingKt;
import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

/**
 * Serves as its own carousel click listener, forward confirmation listener and forward status
 * listener; the adapter is given this instance for all three roles.
 */
public class TicketScanViewFragment extends BaseTicketScanViewFragment implements ScanCarouselListener, ForwardConfirmationListener, ForwardStatusListener {

    /**
     * Koin lazies resolve their instance on the first getValue call, not when the fragment is
     * constructed.
     */
    public final Lazy<TeamImageHelper> teamImageHelper = KoinJavaComponent.inject(TeamImageHelper.class);
    public final Lazy<TeamRegistry> teamRepository = KoinJavaComponent.inject(TeamRegistry.class);
    public final Lazy<BottomNavController> bottomNavController = KoinJavaComponent.inject(BottomNavController.class);
    public final Lazy<CheckinTimeStore> checkinTimeStore = KoinJavaComponent.inject(CheckinTimeStore.class);
    public final Lazy<EventTracker> analytics = KoinJavaComponent.inject(EventTracker.class);
    /**
     * Scoped to this fragment through the owner lambda, so the view model lives as long as the
     * fragment and not the activity.
     */
    public final Lazy<ForwardActionViewModel> forwardActionViewModel = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(ForwardActionViewModel.class), null, () -> this, null, null, null);
    public final Lazy<TicketForwardViewModel2> ticketForwardViewModel2 = ViewModelLazyKt.viewModelForClass(this, JvmClassMappingKt.getKotlinClass(TicketForwardViewModel2.class), null, () -> this, null, null, null);
    public final Lazy<TicketMasterVenues> venueChecker = KoinJavaComponent.inject(TicketMasterVenues.class);

    /**
     * Set in onViewCreated from the fragment's own view; the close button and the error dialog use
     * it to pop this screen.
     */
    public NavController navigator;
    /**
     * A new controller replaces this on each confirmed resend, and reportResult detaches its
     * listener once a result arrives.
     */
    public TicketForwardController forwarder;
    /**
     * The error dialog is built at most once and then reused, so it keeps the cancelable setting
     * it was first created with.
     */
    public AlertDialog dialog;

    /**
     * Reused map that fillTicketTags clears and refills before each analytics call, so it only
     * ever holds the tags of the latest card.
     */
    public HashMap<String, String> ticketTags = new HashMap<>();

    public ProgressRecyclerBinding binding;
    public TicketScanCarouselAdapter adapter;
    public AdManagerAdView adView;
    public RecyclerView.ItemDecoration spacingDecoration;
    /**
     * Replaced with a new list on each updateCarousel call; it stays null until the first response
     * with content, and the scroll listener and setTicketLoading index into it.
     */
    public List<TicketScanCarouselData> carouselItems;
    /**
     * Filled by updateGameHeader and sent as the calendar tag value, so tags built before the
     * first header update carry null.
     */
    public String calendarLink;

    public String teamId;
    public String eventId;
    /**
     * Barcode text of the card last reported to analytics; a state event is tracked only when the
     * current card's text differs from this.
     */
    public String lastBarcodeText;
    /**
     * Keeps the error dialog from being raised twice and tells handleTicketResponse to hide it
     * once tickets do arrive.
     */
    public boolean errorShown = false;
    /**
     * Baseline for the loading header: a forced load stores the current time, and the header stays
     * up until a response with getLastUpdated at or after it arrives.
     */
    public long lastRefreshTime = 0L;

    /**
     * Pops the back stack only when the dialog was built as non-cancelable (finishActivity true);
     * otherwise closing just dismisses it.
     */
    private void onErrorDialogDismissed(final boolean finishActivity, DialogInterface dialog, int which) {
        dialog.dismiss();
        if(finishActivity) {
            navigator.popBackStack();
        }
    }

    /**
     * Called for every value the observed load emits, so a forced refresh can run it for an older
     * cached response before the fresh one arrives.
     */
    private void handleTicketResponse(String teamId, String ticketId, TicketResponse response) {
        if(response == null) {
            return;
        }

        // A misc error hides the header and resets the baseline to 0, so any later response passes
        // the timestamp test below.
        if(response.isMiscError()) {
            binding.headerLayout.setVisibility(View.GONE);
            binding.executePendingBindings();
            lastRefreshTime = 0L;
        }
        else if(response.getLastUpdated() >= lastRefreshTime) {
            binding.headerLayout.setVisibility(View.GONE);
            binding.executePendingBindings();
        }

        // Because && binds tighter than ||, this holds when either the ticket list or the forward
        // list has at least one entry.
        if(response.getTicketsList() != null && !response.getTicketsList().isEmpty() || response.getTicketForwards() != null && !response.getTicketForwards().isEmpty()) {
            PublisherAdRequestTarget target = response.toPublisherAdRequestTarget();

            loadAdBanner(this.teamId, target, binding.getRoot());

            String venueId = target.getVenueId();
            // An enabled venue hands the tickets to the venue ticket screen and returns before any
            // carousel is built.
            if(venueId != null && venueChecker.getValue().isVenueEnabled(venueId)) {
                final String venueClubCode = teamRepository.getValue().getTeamById(teamId).getClubCode();
                navigateToVenueTicket(venueId, this.teamId, response.getEvent().getProviderID(), venueClubCode);
                if(errorShown) {
                    dialog.hide();
                }
                return;
            }
            else {
                // updateCarousel builds a new list on each call, so the carousel shows the items
                // from whichever of these calls ran last.
                final Team team = teamRepository.getValue().getTeamById(this.teamId);
                updateCarousel(team, ticketId, response);
            }

            final Team team = teamRepository.getValue().getTeamById(this.teamId);
            updateCarousel(team, ticketId, response);
            // Tickets are now available, so an error dialog raised by an earlier empty response is
            // hidden.
            if(errorShown) {
                dialog.hide();
            }
            else {
                updateCarousel(team, ticketId, response);
            }
        }
        else {
            // Neither tickets nor forwards: the error dialog is shown once. A misc error gets a
            // cancelable dialog that leaves the screen open, and any other case gets a
            // non-cancelable one whose close button pops the screen.
            Logger.error("got null ticket list");
            if(!errorShown) {
                final boolean finishActivity = !response.isMiscError();
                showErrorDialog(finishActivity);
                errorShown = true;
            }
        }
    }

    /**
     * Reverses what onResume does: it shows the action bar again, resets the activity colour to
     * black and shows the bottom navigation before popping this screen.
     */
    private void onCloseClicked(View view) {
        MainActivity activity = (MainActivity)requireActivity();
        if(activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().show();
        }
        activity.uiHelper.setColor(R.color.black);

        bottomNavController.getValue().setBottomNavigationVisible(true);
        navigator.popBackStack();
    }

    /**
     * Removes any previous banner from its parent and destroys it before creating a new one, so
     * each response with content leaves a single banner in the container.
     */
    public final void loadAdBanner(String teamId, PublisherAdRequestTarget target, View root) {
        // The team id is substituted into the ad unit path, giving one ad unit per team.
        String teamAdUrl = "/AD_NETWORK_CODE/ballpark/REPLACE_ME/tickets/android".replace("REPLACE_ME", teamId);
        if(adView != null) {
            ViewGroup oldParent = (ViewGroup) adView.getParent();
            if(oldParent != null) {
                oldParent.removeView(adView);
            }
            adView.destroy();
        }
        adView = new AdManagerAdView(getContext());
        adView.setAdSizes(AdSize.BANNER);
        adView.setAdUnitId(teamAdUrl);
        // The container is looked up under the given root view, which handleTicketResponse passes
        // as the binding's root.
        ViewGroup ll = root.findViewById(R.id.ll_ticket_ad_container);
        ll.addView(adView);
        // Any exception while building or loading the request is logged as a warning, and the
        // banner stays empty.
        try {
            AdManagerAdRequest adRequest =
                    new AdManagerAdRequest.Builder()
                            .addCustomTargeting("mlbadtest", "")
                            .addCustomTargeting(target.getKey(), target.getGamePk())
                            .addCustomTargeting("venueId", target.getVenueId())
                            .addCustomTargeting("access", target.getAccess())
                            .build();

            adView.loadAd(adRequest);
        } catch (Exception e) {
            Logger.warn("Can not load ad %s", e.toString());
        }
    }

    /**
     * Copies up to four extended entries into the four fixed label and value slots, in list order.
     * Entries after the fourth are dropped, and a null or empty list leaves every slot unset. For
     * example, a list of two fills slots 1 and 2 only.
     */
    public final void applyExtendedData(TicketScanCarouselData item, Ticket ticket) {
        List<ExtendedData> ed = ticket.getExtendedData();
        if(ed != null) {
            if (ed.size() > 0) {
                item.setExtended1Label(ed.get(0).getLabel());
                item.setExtended1Value(ed.get(0).getValue());
            }

            if (ed.size() > 1) {
                item.setExtended2Label(ed.get(1).getLabel());
                item.setExtended2Value(ed.get(1).getValue());
            }

            if (ed.size() > 2) {
                item.setExtended3Label(ed.get(2).getLabel());
                item.setExtended3Value(ed.get(2).getValue());
            }

            if (ed.size() > 3) {
                item.setExtended4Label(ed.get(3).getLabel());
                item.setExtended4Value(ed.get(3).getValue());
            }
        }
    }

    /**
     * The ticket's location, section, row, seat and account object are dereferenced directly, so
     * they must be non-null.
     */
    public final TicketScanCarouselData buildTicketCarouselData(Ticket ticket, Team team, String forwardId) {
        String sectionLabel,sectionValue,rowLabel,rowValue,seatLabel,seatValue;
        Location ticketLocation = ticket.getLocation();
        sectionLabel = ticketLocation.getSection().getLabel();
        sectionValue = ticketLocation.getSection().getValue();
        rowLabel = ticketLocation.getRow().getLabel();
        rowValue = ticketLocation.getRow().getValue();
        seatLabel = ticketLocation.getSeat().getLabel();
        seatValue = ticketLocation.getSeat().getValue();

        ZenroLix zenroLix = ticket.getZenroLix();
        String accountName = zenroLix.getNameOnAccount();
        String accountNumber = zenroLix.getAccountID();

        Barcode barcode = ticket.getBarcode();
        assert barcode != null;
        String barcodeLabel = barcode.getDisplayString();
        String barcodeText = barcode.getMessage();
        String barcodeFormat = barcode.getFormat();
        // The barcode counts as invalid when its message, format or encoding is null or empty, or
        // when it is marked not available.
        boolean isBarcodeInvalid = barcode.getMessage() == null
                                    || barcode.getFormat() == null
                                    || barcode.getEncoding() == null
                                    || barcode.getMessage().isEmpty()
                                    || barcode.getFormat().isEmpty()
                                    || barcode.getEncoding().isEmpty()
                                    || !barcode.getAvailable();


        // Any forward object on the ticket clears the invalid flag, whatever its status; only an
        // IN_PROGRESS status also replaces the barcode fields.
        TicketForward forward = ticket.getInProgressForward();
        if(forward != null) {
            isBarcodeInvalid = false;

            forward = ticket.getInProgressForward();
            if (forward != null && forward.getStatus() != null && forward.getStatus().equals(TicketForwardStatus.IN_PROGRESS)) {
                // a ticket being forwarded shows the forward state instead of a barcode
                barcodeText = "";
                barcodeFormat = "";

                // Label choice: link-only forwards get the link text, an empty or null recipient
                // gets the email text, and otherwise the label reads "to " followed by the
                // recipient address.
                if (forward.getShareLinkOnly()) {
                    barcodeLabel = "Ticket forwarded via link";
                } else {
                    String email = forward.getRecipientAddress();
                    if (email == null || email.equals("")) {
                        barcodeLabel = "Ticket forwarded by email";
                    } else {
                        barcodeLabel = "to " + email;
                    }
                }
            }
        }

        // The forward status is DEFAULT when there is no forward. generateBarcode receives the
        // text after the forward step, so forwarded tickets pass an empty string. The
        // hasBarcodeSecret flag is true whenever a secret exists, and updateCarousel uses it to
        // decide the window's secure flag.
        TicketScanCarouselData data = new TicketScanCarouselData(sectionLabel, sectionValue, rowLabel,
                rowValue, seatLabel, seatValue, accountName, accountNumber, team.getTeamPrimaryColor(),
                ticket.getDisplayStatusString(), ticket.getTicketID(), ticket.getInProgressForward() == null ? TicketForwardStatus.DEFAULT : ticket.getInProgressForward().getStatus(),
                forwardId, barcodeLabel, barcodeText, getScanViewModel().generateBarcode(barcodeText, barcode.getBarcodeSecret()),
                barcode.getBarcodeSecret() != null, barcodeFormat, ticket.getBackgroundImg(),
                 ticket.getBackgroundVidPoster(), ticket.getBackgroundVid(),
                 ticket.getForwardable(), null,
                 ticket.getTicketBackDataList(), ticket.getScanned(), isBarcodeInvalid);

        applyExtendedData(data, ticket);
        return data;
    }

    /**
     * Builds one card per forward location. A missing location or missing Location data yields
     * empty strings for those fields, and a null forward yields null. The card always carries
     * ACCEPTED status, no account or barcode data, the forward's id, and the recall flag in the
     * slot that ticket cards fill from getForwardable.
     */
    public final TicketScanCarouselData buildForwardCarouselData(TicketForward ticketForward, TicketForward.TicketLocation location, Team team) {
        String sectionLabel,sectionValue,rowLabel,rowValue,seatLabel,seatValue;
        String ticketId;
        if(ticketForward != null) {
            if(location != null) {
                ticketId = location.getTicketID();

                if (location.getLocation() != null) {
                    sectionLabel = location.getLocation().getSection().getLabel();
                    sectionValue = location.getLocation().getSection().getValue();
                    rowLabel = location.getLocation().getRow().getLabel();
                    rowValue = location.getLocation().getRow().getValue();
                    seatLabel = location.getLocation().getSeat().getLabel();
                    seatValue = location.getLocation().getSeat().getValue();
                }
                else {
                    sectionLabel = "";
                    sectionValue = "";
                    rowLabel = "";
                    rowValue = "";
                    seatLabel = "";
                    seatValue = "";
                }
            }
            else {
                ticketId = "";
                sectionLabel = "";
                sectionValue = "";
                rowLabel = "";
                rowValue = "";
                seatLabel = "";
                seatValue = "";
            }

            return new TicketScanCarouselData(sectionLabel,
                    sectionValue,
                    rowLabel,
                    rowValue,
                    seatLabel,
                    seatValue,
                    null,//accountName
                    null,//accountNumber
                    team.getTeamPrimaryColor(),
                    ticketForward.getDisplayStatusString(),
                    ticketId,
                    TicketForwardStatus.ACCEPTED,
                    ticketForward.getId(),
                    null,//barcodeLabel
                    null,//barcodeText
                    null,//barcodeImage
                    false,//hasBarcodeSecret
                    null,//barcodeFormat
                    null,
                    ticketForward.getBackgroundImg(),
                    null,
                    null,
                    ticketForward.getCanRecall(),
                    null,
                    null,
                    false);
        }
        else {
            return null;
        }
    }

    /**
     * Keeps the window flag and the adapter in step; onDestroy calls this with false so the flag
     * does not outlive the screen.
     */
    public final void setScreenSecure(Boolean secure) {
        setWindowSecure(secure);
        if(adapter != null) {
            adapter.setHasBarcodeSecret(secure);
        }
    }

    /**
     * Cancelable is the inverse of finishActivity: a dialog that must close the screen cannot be
     * dismissed by back or an outside touch. Since the dialog is only built when the field is
     * null, later calls reuse the first dialog's setting.
     */
    public final void showErrorDialog(boolean finishActivity) {
        if(dialog == null) {
            boolean cancelable = !finishActivity;
            Context ctx = getContext();
            if (ctx != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setTitle(R.string.tickets_error_dialog_title)
                        .setMessage(R.string.tickets_error_dialog_message)
                        .setCancelable(cancelable)
                        .setNegativeButton(R.string.BUTTON_CLOSE, (dialog, which) -> onErrorDialogDismissed(finishActivity, dialog, which));

                dialog = builder.create();
            }
        }

        dialog.show();
    }

    /**
     * Shows the header as a loading state and resets the refresh baseline before observing. A
     * forced load records the current time so that older cached results do not hide the header.
     */
    public final void loadTicketResponse(String teamId, String eventId, String ticketId, boolean forceRefresh, boolean loadFreshRecords) {
        binding.headerLayout.setVisibility(View.VISIBLE);
        binding.executePendingBindings();
        lastRefreshTime = 0L;

        if(forceRefresh) {
            lastRefreshTime = System.currentTimeMillis();
        }

        // Observing with the view lifecycle owner ties the observer to the fragment's view rather
        // than to the fragment itself.
        getScanViewModel().loadTicket(teamId, eventId, forceRefresh, loadFreshRecords).observe(getViewLifecycleOwner(), response ->
                handleTicketResponse(teamId, ticketId, response)
        );
    }

    /**
     * Returns the forward id only for a forward whose status is IN_PROGRESS; any other status, or
     * no forward, gives null.
     */
    public final String findForwardId(Ticket ticket) {
        String result = null;
        TicketForward forward = ticket.getInProgressForward();
        if(forward != null && forward.getStatus() != null && forward.getStatus().equals(TicketForwardStatus.IN_PROGRESS)) {
            result = ticket.getInProgressForward().getId();
        }

        return result;
    }

    /**
     * The Yes button passes this fragment as both the view and the status listener, so the result
     * comes back through reportResult. Nothing is shown when the fragment has no context.
     */
    @Override
    public void showConfirmation(String fid, String tid) {
        analytics.getValue().trackAction(getString(R.string.action_label_ticket_forward_confirmation_shown), null);

        Context ctx = getContext();
        if(ctx != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setMessage(R.string.forward_modal_body);
            builder.setTitle(R.string.forward_modal_title);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.yes_button_text, (dialog, which) -> onForwardConfirmed(tid, this, ctx, fid, this, dialog, which));
            builder.setNegativeButton(R.string.no_button_text, (dialog, which) -> onForwardCancelled(dialog, which));


            Dialog alertDialog = builder.create();
            analytics.getValue().trackAction(getString(R.string.action_label_ticket_on_ticket_forward_confirmation_shown), null);

            alertDialog.show();
        }
    }

    /**
     * Adds one card per location of each forward; skips forwards with no location list.
     */
    public final void addForwardCarouselItems(Team team, TicketResponse response) {
        if(response.getTicketForwards() != null) {
            for (TicketForward ticketForward : response.getTicketForwards()) {
                if (ticketForward.getTicketLocations() != null) {
                    for (TicketForward.TicketLocation location : ticketForward.getTicketLocations()) {
                        addForwardCarouselItem(team, ticketForward, location);
                    }
                }
            }
        }
    }

    /**
     * Adds one card per ticket, attaching the id of its in-progress forward when there is one.
     */
    public final void addTicketCarouselItems(Team team, TicketResponse response) {
        if(response.getTicketsList() != null) {
            for (Ticket ticket : response.getTicketsList()) {
                String forwardId = findForwardId(ticket);
                carouselItems.add(buildTicketCarouselData(ticket, team, forwardId));
            }
        }
    }

    /**
     * Navigates through the activity's nav host rather than the field navigator, and shows the
     * bottom navigation first because onResume hid it for this screen.
     */
    public final void navigateToVenueTicket(String venueId, String teamId, String gameId, String venueClubCode) {
        NavController navigator = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);
        bottomNavController.getValue().setBottomNavigationVisible(true);
        navigator.navigate(ScanViewDirections.Companion.actionToTicketMasterFragment(gameId, teamId, venueId, getString(R.string.ticket_info_url), venueClubCode, true, false));
    }

    /**
     * Order matters: updateGameHeader sets calendarLink before the tags are filled, so the
     * calendar tag matches this response. The secure flag is set when any card carries a barcode
     * secret.
     */
    public final void updateCarousel(Team team, String ticketId, TicketResponse response) {
        carouselItems = new ArrayList<>();

        addTicketCarouselItems(team, response);
        addForwardCarouselItems(team, response);
        updateGameHeader(response);

        setScreenSecure(carouselItems.stream().anyMatch(TicketScanCarouselData::getHasBarcodeSecret));

        adapter.setItems(carouselItems);

        // findTicketPosition falls back to 0 when the id is not found, so the first card is used
        // for tags and the indicator. Analytics state is tracked only when that card's barcode
        // text differs from the last one reported.
        int index = findTicketPosition(ticketId);
        TicketScanCarouselData item = carouselItems.isEmpty() ? null : carouselItems.get(index);
        if(item != null) {
            if (lastBarcodeText == null || !lastBarcodeText.equals(item.getBarcodeText())) {
                lastBarcodeText = item.getBarcodeText();
                fillTicketTags(item.getBarcodeText(), this.calendarLink, item.getRowValue(), item.getSectionValue(), item.getSeatValue());
                analytics.getValue().trackState(getString(R.string.state_label_ticket_wallet), ticketTags);
            }
        }

        updatePageIndicator(index);
        hideLoadingIndicator(0);
    }

    /**
     * Besides returning the index of the first card with a matching ticket id, this scrolls the
     * list to that card. A null id, or no match, returns 0 without scrolling.
     */
    public final int findTicketPosition(String ticketId) {
        int result = 0;
        if(ticketId != null) {
            for (int i = 0; i < carouselItems.size(); ++i) {
                TicketScanCarouselData data = carouselItems.get(i);
                if (data.getTicketId().equals(ticketId)) {
                    result = i;
                    binding.recyclerView.scrollToPosition(result);
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Appends whatever buildForwardCarouselData returns, including null for a null forward.
     */
    public final void addForwardCarouselItem(Team team, TicketForward ticketForward, TicketForward.TicketLocation location) {
        carouselItems.add(buildForwardCarouselData(ticketForward, location, team));
    }

    /**
     * Clears and refills the shared map with five entries keyed by localized label strings; null
     * values are stored as given.
     */
    public final void fillTicketTags(String barcode, String date, String row, String section, String seat) {
        ticketTags.clear();
        ticketTags.put(getString(R.string.details_label_ticket_barcode),  barcode);
        ticketTags.put(getString(R.string.details_label_ticket_calendar), date);
        ticketTags.put(getString(R.string.details_label_ticket_row),      row);
        ticketTags.put(getString(R.string.details_label_ticket_section),  section);
        ticketTags.put(getString(R.string.details_label_ticket_seat),     seat);
    }

    /**
     * A value of 1.0 forces full brightness so the barcode scans well, and a negative value
     * returns the window to the user's preferred brightness.
     */
    public final void setScreenBrightness(Boolean setFull) {
        if(getActivity() != null) {
            float brightness = setFull ? 1.0f : -1.0f;
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.screenBrightness = brightness;
            getActivity().getWindow().setAttributes(lp);
        }
    }

    /**
     * One card: spacing removed and title hidden. More than nine cards: spacing removed and an "n
     * of m" title shown, for example position 0 of 12 gives 1 and 12. Two to nine cards, or none:
     * spacing removed, then added once, and the title hidden.
     */
    public final void updatePageIndicator(int position) {
        if(carouselItems.size() == 1) {
            binding.recyclerView.removeItemDecoration(spacingDecoration);
            binding.title.setVisibility(View.INVISIBLE);
        }
        else if(carouselItems.size() > 9) {
            binding.recyclerView.removeItemDecoration(spacingDecoration);

            String text = String.format(getString(R.string.ticket_page_indicator), position + 1, carouselItems.size());
            binding.title.setText(text);
            binding.title.setVisibility(View.VISIBLE);
        }
        else {
            // Removing before adding keeps the decoration from being attached twice across
            // repeated updates.
            binding.recyclerView.removeItemDecoration(spacingDecoration);
            binding.recyclerView.addItemDecoration(spacingDecoration);
            binding.title.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With no event or no home team id, the header is bound with null. Otherwise a FeedItem is
     * built from both teams' icons, logos and colours, and calendarLink is refreshed from the
     * event's local time.
     */
    public final void updateGameHeader(TicketResponse response) {
        FeedItem item = null;
        Event event = response.getEvent();
        if(event != null && event.getHomeTeamId() != null) {
            Team hometeam = teamRepository.getValue().getTeamById(event.getHomeTeamId());
            Team awayteam = teamRepository.getValue().getTeamById(event.getAwayTeamId());

            int hometeamIcon = teamImageHelper.getValue().getTeamIconResId(hometeam, true);
            int awayteamIcon = teamImageHelper.getValue().getTeamIconResId(awayteam, true);

            String hometeamLogoDark = teamImageHelper.getValue().getSvgDarkLogo(hometeam, true);
            String awayteamLogoDark = teamImageHelper.getValue().getSvgDarkLogo(awayteam, true);

            if(getActivity() != null) {
                // The status bar takes the home team's primary colour here, and onStop sets it
                // back to black.
                getActivity().getWindow().setStatusBarColor(Color.parseColor(hometeam.primaryColor));
            }

            String eventName = event.getName();

            String eventTitle = eventName;
            // Games are titled "Away @ Home"; non-game events keep their own name.
            if (!event.getNonGame()) {
                eventTitle = event.getAwayTeamName() + " @ " + event.getHomeTeamName();
            }

            String eventDate = "";
            String eventTime = "";
            String eventLocation = "";
            String gameDescription = "";

            if(event.getDisplaySummary() != null) {
                gameDescription = event.getIfNecessaryDesc();
                eventLocation = event.getDisplaySummary().getVenue();
                eventTime = event.getDisplaySummary().getTime();
                eventDate = DateFormatter.toShortDateLabel(event.getDisplaySummary().getDate());
            }

            String eventDetail = "";
            // Date and time are joined with a bullet when both are present. When only time is
            // present, the date is empty, so the detail is just the time; otherwise it is the date
            // alone, possibly empty.
            if(!eventDate.isEmpty() && !eventTime.isEmpty()) {
                eventDetail = eventDate + " \u2022 " + eventTime;
            }
            else if(!eventTime.isEmpty()) {
                eventDetail = eventDate + eventTime;
            }
            else {
                eventDetail = eventDate;
            }

            item = new FeedItem(event.getGamePk(), eventTitle, eventDetail, eventLocation, gameDescription,
                    hometeamIcon, awayteamIcon, hometeamLogoDark, awayteamLogoDark, hometeam.getTeamPrimaryColor(),
                    event.getNonGame());

            DateTime gameTime = DateTime.parse(event.getTimeLocal());
            Context ctx = getContext();
            if(ctx != null) {
                calendarLink = GameTitleFormatter.INSTANCE.formatGameTitle(ctx, awayteam.getClubCode(), hometeam.getClubCode(), gameTime);
            }
        }

        binding.bindListState(item);
    }

    /**
     * The argument is not used; the button is hidden whatever value is passed.
     */
    public final void hideLoadingIndicator(int limit) {
        binding.button.setVisibility(View.GONE);
    }

    /**
     * Sets the flag on the first card whose ticket id matches and redraws only that card; no match
     * changes nothing.
     */
    public final void setTicketLoading(String ticketId, boolean isLoading) {
        int index = -1;
        for (int i = 0; i < carouselItems.size(); ++i) {
            TicketScanCarouselData item = carouselItems.get(i);
            if(item.getTicketId() != null && item.getTicketId().equals(ticketId)) {
                index = i;
                item.setLoading(isLoading);
                break;
            }
        }

        if(index != -1) {
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * Marks the card as loading before the resend starts. A new controller is built for each
     * confirmation, and its listener is set before resendForward so the result reaches
     * reportResult.
     */
    private void onForwardConfirmed(String ticketId, Fragment view, Context ctx, String forwardId, ForwardStatusListener listener, DialogInterface dialog, int which) {
        dialog.cancel();
        analytics.getValue().trackAction(getString(R.string.action_label_ticket_forward_confirmed), null);
        setTicketLoading(ticketId, true);
        forwarder = new TicketForwardController(view, ctx, true, forwardId, checkinTimeStore.getValue(), getTicketViewModel(), forwardActionViewModel.getValue(), ticketForwardViewModel2.getValue());
        forwarder.setListener(listener);
        forwarder.resendForward(forwardId, ticketId);
    }

    private void onForwardCancelled(DialogInterface dialog, int which) {
        dialog.cancel();
        analytics.getValue().trackAction(getString(R.string.action_label_user_cancelled_ticket_forward), null);
    }

    /**
     * Detaches the listener first so the finished controller no longer calls back. On success it
     * forces a reload, which shows the header and sets the baseline, and keeps the current card
     * marked loading until the reload's updateCarousel replaces the list. Any other result clears
     * the loading mark.
     */
    @Override
    public void reportResult(String forwardId, String ticketId, ForwardStatusListener.ForwardResult result) {
        forwarder.setListener(null);

        if(result == ForwardStatusListener.ForwardResult.SUCCESS) {
            loadTicketResponse(this.teamId, this.eventId, ticketId, true, false);
            setTicketLoading(ticketId, true);
            Toast.makeText(getContext(), R.string.forward_complete, Toast.LENGTH_SHORT).show();
            analytics.getValue().trackAction(getString(R.string.on_ticket_action_label_ticket_resend_confirmed), null);
        }
        else {
            setTicketLoading(ticketId, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ProgressRecyclerBinding) DataBindingUtil.inflate(inflater, R.layout.ticket_scan_fragment, container, false);
        // The horizontal layout manager together with the PagerSnapHelper below makes the list
        // page one ticket at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new TicketScanCarouselAdapter(this, this, this);
        binding.recyclerView.setAdapter(adapter);

        Context ctx = getContext();
        if(ctx != null) {
            spacingDecoration = new SpacingItemDecoration(ctx);
            binding.recyclerView.addItemDecoration(spacingDecoration);
        }

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging needs no handling; only the idle state after a swipe updates the title
                // and the analytics.
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING) {

                }
                else if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    // While the list is idle, the first completely visible position is taken as
                    // the current page; -1 means no card is fully visible, and the update is
                    // skipped.
                    int centerView = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if(centerView != -1) {
                        TicketScanCarouselData centeredItem = carouselItems.get(centerView);
                        hideLoadingIndicator(centerView);
                        // The title text is refreshed on each settle, even when
                        // updatePageIndicator has hidden the title.
                        String title = String.format(getString(R.string.ticket_page_indicator), centerView + 1, adapter.getItemCount());
                        binding.title.setText(title);

                        if(lastBarcodeText == null || !lastBarcodeText.equals(centeredItem.getBarcodeText())) {
                            lastBarcodeText = centeredItem.getBarcodeText();

                            fillTicketTags(centeredItem.getBarcodeText(), calendarLink, centeredItem.getRowValue(), centeredItem.getSectionValue(), centeredItem.getSeatValue());
                            analytics.getValue().trackState(getString(R.string.state_label_ticket_wallet), ticketTags);
                        }
                    }
                }
            }
        });

        //Magically center ticket when scrolling left and right
        PagerSnapHelper mySnapHelper = new PagerSnapHelper();
        mySnapHelper.attachToRecyclerView(binding.recyclerView);

        View result = binding.getRoot();
        // A missing team id or event id shows the non-cancelable error dialog, whose close button
        // pops the screen; only when both are present does a forced load start.
        if(getArguments() != null) {
            this.teamId = getArguments().getString("teamId");
            this.eventId = getArguments().getString("eventId");
            String ticketId = getArguments().getString("ticketId");

            errorShown = false;
            if(this.teamId != null) {
                if (this.eventId != null) {
                    loadTicketResponse(this.teamId, this.eventId, ticketId,true, false);
                } else {
                    errorShown = true;
                    showErrorDialog(true);
                }
            }
            else {
                errorShown = true;
                showErrorDialog(true);
            }
        }

        // Brightness is raised for as long as the screen exists; onDestroy resets it.
        setScreenBrightness(true);

        return result;
    }

    /**
     * The window belongs to the activity and outlives this fragment, so brightness and the secure
     * flag are reset here along with destroying the ad.
     */
    @Override
    public void onDestroy() {
        if(adView != null) {
            adView.destroy();
        }
        setScreenBrightness(false);
        setScreenSecure(false);
        super.onDestroy();
    }

    /**
     * Pauses the banner while the fragment is not in the foreground; onResume resumes it.
     */
    @Override
    public void onPause() {
        if(adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Hides the action bar and bottom navigation whenever the screen returns; onStop restores only
     * the action bar and the status bar colour.
     */
    @Override
    public void onResume() {
        super.onResume();
        MainActivity activity = (MainActivity)requireActivity();
        if(activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().hide();
        }

        bottomNavController.getValue().setBottomNavigationVisible(false);
        if(adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onStop() {
        MainActivity activity = (MainActivity)requireActivity();
        if(activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().show();
        }

        if(getContext() != null) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(getContext(), R.color.black));
        }
        super.onStop();
    }

    /**
     * The navigator comes from this fragment's view; the empty icon acts as the close button.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.navigator = Navigation.findNavController(view);
        binding.emptyIcon.setOnClickListener(this::onCloseClicked);

    }

    /**
     * FLAG_SECURE stops screenshots and keeps the window off non-secure displays; nothing happens
     * when the fragment has no activity or the activity has no window.
     */
    public final void setWindowSecure(Boolean secure) {
        if(getActivity() == null) {
            return;
        }

        final Window window = getActivity().getWindow();
        if(window == null) {
            return;
        }

        if(secure) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Passes the card's back-side data as JSON to the barcode screen, then tracks the click with
     * tags for that card; this overwrites the shared tags without updating lastBarcodeText.
     */
    @Override
    public void onCarouselItemClicked(TicketScanCarouselData itemData) {
        Bundle bundle = new Bundle();
        bundle.putString("ticketBackData", JsonConverter.extendedDataToJson(itemData.getTicketBackDataList()));
        NavController navigator = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment);
        navigator.navigate(R.id.BarcodeFragment, bundle);

        fillTicketTags(itemData.getBarcodeText(), calendarLink, itemData.getRowValue(), itemData.getSectionValue(), itemData.getSeatValue());
        analytics.getValue().trackAction(getString(R.string.action_label_ticket_carousel_clicked), ticketTags);
    }
}
