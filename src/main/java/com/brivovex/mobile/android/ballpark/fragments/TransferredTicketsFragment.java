/*
 * Loads the signed-in user's ticket forwards once and swaps a list fragment into its container
 * showing either the received or the sent side. newInstance packs the ballpark id and the side's
 * ordinal into the arguments, and onCreateView finds the progress and message views.
 * onActivityCreated builds the request from the account's identity token, the tickets client id,
 * an event request token and the ballpark's team id. It parses the JSON reply off the main thread
 * and hands the chosen side to TransferredTicketsListFragment. The subscription is kept in one
 * field so onDestroyView can dispose of it before the views it touches go away.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketForward;
import com.brivovex.mobile.android.ballpark.models.tickets.TicketForwards;
import com.brivovex.mobile.android.ballpark.tickets.TicketsConfig;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.EventRequestBuilder;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;

import org.json.JSONObject;
import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;

import app.api.TicketForwardApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The user's received or sent ticket forwards (the box office's users/forwards/withTicketStatus, for the
 * ballpark's team), shown by a TransferredTicketsListFragment once loaded.
 */
public class TransferredTicketsFragment extends Fragment {

    /**
     * Shown until the request ends either way, and hidden at once when a list was restored.
     */
    private View progress;
    /**
     * Stays as the layout sets it until a load fails, then shows the error text.
     */
    private TextView message;
    /**
     * The running request, or null once onDestroyView has disposed of it.
     */
    private Disposable loading;

    public static TransferredTicketsFragment newInstance(String ballparkId, TransferredTicketsListFragment.TransferType type) {
        Bundle args = new Bundle();
        args.putString("ballparkId", ballparkId);
        // The side is stored by ordinal and read back through values(), so reordering
        // TransferType's constants changes which side a saved fragment shows.
        args.putInt("type", type.ordinal());
        TransferredTicketsFragment fragment = new TransferredTicketsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transferred_tickets, container, false);
        progress = view.findViewById(R.id.transferred_tickets_progress);
        message = (TextView) view.findViewById(R.id.transferred_tickets_message);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A list already in the container came back with the restored child fragments, so no new
        // request is made and only the spinner is hidden.
        if (getChildFragmentManager().findFragmentById(R.id.transferred_tickets_list_container) != null) {
            progress.setVisibility(View.GONE);
            return;
        }
        final TransferredTicketsListFragment.TransferType type =
                TransferredTicketsListFragment.TransferType.values()[getArguments().getInt("type", 0)];
        String ballparkId = getArguments().getString("ballparkId");
        // A missing or unknown ballpark leaves the team id null, and the request is still sent.
        Ballpark ballpark = ballparkId != null ? BallparkLookup.getInstance().getBallpark(ballparkId) : null;
        // With nobody signed in the account is null, so the identity token sent is null.
        AccountInfo account = SessionManager.getInstance().getAccountInfo((AccountSession) null);

        TicketForwardApi api = KoinJavaComponent.get(TicketForwardApi.class);
        loading = api.getForwardsWithTicketStatus(
                account != null ? account.getIdentityToken() : null,
                TicketsConfig.getInstance().getClientId(),
                EventRequestBuilder.getInstance().build((AccountInfo) null).getToken(),
                ballpark != null ? ballpark.getTeamId() : null)
                .map(new Function<String, TicketForwards>() {
                    @Override
                    public TicketForwards apply(String json) throws Exception {
                        // A reply that is not a JSON object throws here and reaches the error
                        // consumer instead of the list.
                        return new TicketForwards(new JSONObject(json));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TicketForwards>() {
                    @Override
                    public void accept(TicketForwards forwards) {
                        progress.setVisibility(View.GONE);
                        // Copied into an ArrayList because the list fragment stores it with
                        // putParcelableArrayList; RECEIVED takes getReceived() and any other side
                        // takes getSent().
                        ArrayList<TicketForward> shown = new ArrayList<>(
                                type == TransferredTicketsListFragment.TransferType.RECEIVED
                                        ? forwards.getReceived() : forwards.getSent());
                        // The reply can arrive after the host has saved its state, when commit()
                        // would throw, so this transaction is allowed to be lost instead.
                        getChildFragmentManager().beginTransaction()
                                .replace(R.id.transferred_tickets_list_container,
                                        TransferredTicketsListFragment.newInstance(shown, type))
                                .commitAllowingStateLoss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        // Any failure, from the network or from parsing, ends with the spinner
                        // gone and the error message shown.
                        Timber.e(error, "ticket forwards not loaded");
                        progress.setVisibility(View.GONE);
                        message.setText(R.string.transferred_tickets_error);
                        message.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Disposing keeps a late reply from touching progress and message after the view is gone;
        // nulling the field lets a second destroy skip this step.
        if (loading != null) {
            loading.dispose();
            loading = null;
        }
        super.onDestroyView();
    }
}
