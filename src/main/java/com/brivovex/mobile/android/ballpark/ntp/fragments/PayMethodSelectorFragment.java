/*
 * Shows the purchase flow's card list and sends the user's choice back to the hosting activity.
 * newInstance packs the ballpark, the order total and the cards into the fragment's arguments, and
 * onCreateView binds the views. onActivityCreated needs the host to be a TicketPurchasePresenter;
 * it colours and titles the toolbar, then fills the list with this fragment as the adapter's
 * listener. The adapter's callbacks then go to the host: a picked card's wallet item goes to the
 * cart, and the add row opens the card form with the stored total.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.ntp.adapters.PayMethodListener;
import com.brivovex.mobile.android.ballpark.ntp.adapters.PayMethodSelectorAdapter;
import com.brivovex.mobile.android.ballpark.ntp.data.models.PayMethodCreditCard;
import com.brivovex.mobile.android.ballpark.ntp.presenters.TicketPurchasePresenter;
import com.brivovex.mobile.android.ballpark.ntp.views.NTPToolbar;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;

import java.util.ArrayList;

/**
 * The purchase flow's pay method list: the patron's wallet cards and an "add card" row. A card
 * goes back to the cart (TicketPurchasePresenter.showShoppingCart); the add row opens the card
 * form for the same total.
 */
public class PayMethodSelectorFragment extends Fragment implements PayMethodListener {

    /**
     * Set by ButterKnife.bind in onCreateView and usable only until onDestroyView unbinds them.
     */
    @BindView(R.id.toolbar)
    NTPToolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.preferredCardPromo)
    TextView preferredCard;

    /**
     * Returned by ButterKnife.bind; onDestroyView releases the bound view references through it.
     */
    private Unbinder unbinder;

    /**
     * The hosting activity, set in onActivityCreated before the adapter that calls back into this
     * fragment is created.
     */
    TicketPurchasePresenter purchasePresenter;

    public static PayMethodSelectorFragment newInstance(Ballpark ballpark, long totalFees, java.util.List<PayMethodCreditCard> creditCards) {
        PayMethodSelectorFragment fragment = new PayMethodSelectorFragment();
        Bundle args = new Bundle();
        args.putSerializable("extras_ballpark", ballpark);
        args.putLong("extras_total_fees", totalFees);
        // putParcelableArrayList needs an ArrayList, so the list is copied; a null list is stored
        // as an empty one, so onActivityCreated reads a list either way.
        args.putParcelableArrayList("extras_credit_cards", creditCards != null ? new ArrayList<>(creditCards) : new ArrayList<PayMethodCreditCard>());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ntp_pay_method_selector, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fails at once with a RuntimeException when the host cannot take the callbacks below.
        if (!(getActivity() instanceof TicketPurchasePresenter)) {
            throw new RuntimeException("Activity hosting PayMethodSelectorFragment must implement TicketPurchasePresenter!");
        }
        purchasePresenter = (TicketPurchasePresenter) getActivity();
        Ballpark ballpark = (Ballpark) getArguments().getSerializable("extras_ballpark");
        TeamModel team = ballpark != null ? BallparkApplication.getInstance().getTeam(ballpark.getTeamId()) : null;
        // -1 marks "no team colour" and is used when the ballpark or its team is missing; the
        // toolbar then takes the dark default colour.
        int color = team != null ? team.backgroundColor : -1;
        toolbar.setBackgroundColor(color == -1 ? getResources().getColor(R.color.toolbar_color_dark) : color);
        toolbar.setBackButtonVisibility(View.VISIBLE);
        toolbar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        toolbar.setTitle(LocalizedStrings.get("ntp_pay_method_title"));
        preferredCard.setText(LocalizedStrings.get("ntp_preferred_card_promo"));

        PayMethodSelectorAdapter adapter = new PayMethodSelectorAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        ArrayList<PayMethodCreditCard> cards = getArguments().getParcelableArrayList("extras_credit_cards");
        // The flow's currently selected wallet item goes to the adapter together with the cards.
        adapter.setCards(cards, purchasePresenter.getSelectedWalletItem());
    }

    @Override
    public void onAddCard() {
        // Opens the card form with the total stored by newInstance; no card is passed.
        purchasePresenter.showAddCreditCard(getArguments().getLong("extras_total_fees"), null);
    }

    @Override
    public void onCardSelected(PayMethodCreditCard card) {
        purchasePresenter.showShoppingCart(card.getWalletItem());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references, since the fragment can outlive its view.
        unbinder.unbind();
    }
}
