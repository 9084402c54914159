/*
 * Fragment that starts the resale SDK flow for the first ticket of a saved ticket list.
 * newInstance stores a file name and ticket operation in the arguments, and onAttach keeps the
 * host activity. onCreate reads the tickets from that file, takes the first ticket's order id and
 * builds the model and presenter. onViewCreated then binds the presenter to this fragment and
 * starts it.
 */
package com.dranotix.presencesdk.resale.resalesdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.base.TmxBaseActivity;
import com.dranotix.presencesdk.common.TmxSpecificSeatSelectionView;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.localization.LocalizationFacade;
import com.dranotix.presencesdk.login.ConfigManager;
import com.dranotix.presencesdk.login.TokenManager;
import com.dranotix.presencesdk.resale.TmxResaleDialogView;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.PresenceSdkFileUtils;
import com.dranotix.presencesdk.util.StringReader;

import java.util.ArrayList;
import java.util.List;

public class TmxResaleSdkView extends Fragment {
    /**
     * Set by casting the context in onAttach, so a host that is not a TmxBaseActivity makes
     * attaching throw a ClassCastException.
     */
    public TmxBaseActivity activity;
    public TmxResaleSdkPresenter presenter;

    private static final String EXTRA_TICKET_OPERATION = "ticket_operation";
    private static final String EXTRA_EVENT_TICKETS = "event_tickets";

    public TmxResaleDialogView dialogView;


    /**
     * Puts the file name and ticket operation in the argument bundle, which the fragment keeps
     * across recreation, instead of in fields.
     */
    public static TmxResaleSdkView newInstance(
            String eventTicketsFileName, TmxSpecificSeatSelectionView.TicketOperation ticketOperation) {
        final TmxResaleSdkView view = new TmxResaleSdkView();
        final Bundle args = new Bundle();
        args.putString(EXTRA_EVENT_TICKETS, eventTicketsFileName);
        args.putSerializable(EXTRA_TICKET_OPERATION, ticketOperation);
        view.setArguments(args);
        return view;
    }

    /**
     * Returns an empty list when there are no arguments or the file yields null. An empty file
     * name is only logged and is still passed to retrieveTicketList.
     */
    public final List<TmxEventTicketsResponseBody.EventTicket> getEventTickets() {
        final Bundle args = getArguments();
        if (args != null) {
            final String eventTicketsFileName = args.getString(EXTRA_EVENT_TICKETS);
            if (TextUtils.isEmpty(eventTicketsFileName)) {
                Log.e("TMXResaleSdkView", "Error fetching file name where event tickets are stored.");
            }
            final List<TmxEventTicketsResponseBody.EventTicket> list =
                    PresenceSdkFileUtils.retrieveTicketList(getContext(), eventTicketsFileName);
            return list != null ? list : new ArrayList<>();
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (TmxBaseActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ConfigManager configManager = ConfigManager.getInstance(getContext());
        final StringReader reader = new StringReader(getContext());
        final LocalizationFacade facade = new LocalizationFacade(getContext());
        final TokenManager tokenManager = TokenManager.getInstance(getContext());
        // Needs at least one ticket: an empty list makes get(0) throw IndexOutOfBoundsException,
        // and only the first ticket's order id is used.
        final String orderId = getEventTickets().get(0).mOrderId;
        final TmxResaleSdkModel model = new TmxResaleSdkModel(facade.buildLocalization(), configManager, reader, orderId, tokenManager);
        presenter = new TmxResaleSdkPresenter(model);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.presence_sdk_fragment_specific_seat_selection, container, false);
        // Casts the parent fragment, so this fragment must sit inside a TmxResaleDialogView; with
        // no parent the field is null.
        dialogView = (TmxResaleDialogView) getParentFragment();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter exists here because onCreate runs before onViewCreated, and the view is
        // bound before start opens the resale flow.
        presenter.setView(this);
        presenter.start(activity);
    }
}
