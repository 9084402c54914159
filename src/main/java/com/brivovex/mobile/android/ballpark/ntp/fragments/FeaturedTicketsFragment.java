/*
 * Shows one event's featured ticket price scales in a list, with a matchup header, a quantity
 * button, a "view more" link and an optional promo footer. newInstance packs the ballpark and
 * event id into the arguments, and setupList builds the graph that supplies
 * featuredTicketsPresenter. That presenter receives saved state, resume and pause, refreshes,
 * filter and quantity events, and calls back into the FeaturedTicketsView methods at the end to
 * fill the screen. The view-more, filter, quantity and price-scale listeners first report to the
 * inherited tracker with the session id, data store key and event id, then hand off to a
 * presenter. showTicketScales and showNoResults each show one of the list and the empty view and
 * hide the other.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.ntp.adapters.FeaturedTicketsAdapter;
import com.brivovex.mobile.android.ballpark.ntp.modules.FeaturedTicketsModule;
import com.brivovex.mobile.android.ballpark.ntp.components.FeaturedTicketsComponent;
import com.brivovex.mobile.android.ballpark.ntp.presenters.FeaturedTicketsPresenter;
import com.brivovex.mobile.android.ballpark.ntp.data.models.ScreenBranding;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPriceScale;
import com.brivovex.mobile.android.ballpark.ntp.views.FeaturedTicketsView;
import com.brivovex.mobile.android.ballpark.util.BuildUtils;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;
import com.brivovex.mobile.android.ballpark.views.CustomTextView;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;

import java.util.List;

import javax.inject.Inject;

/**
 * Screen listing featured ticket price scales for one event. Pull-to-refresh, filters, quantity
 * and saved state go to featuredTicketsPresenter. Tracking, "view more" and price-scale navigation go to the
 * inherited presenter.
 */
public class FeaturedTicketsFragment extends TicketSelectionFragment implements FeaturedTicketsView {

    private static final String TAG = FeaturedTicketsFragment.class.getSimpleName();

    /**
     * Argument key for the event id; newInstance writes it, and getEventId and setupList read it
     * back.
     */
    private static final String EXTRAS_EVENT_ID = "extras_eventId";

    private Unbinder unbinder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.ticketDescription)
    TextView matchupDescription;

    @BindView(R.id.matchupDateTime)
    TextView matchupDateTime;

    @BindView(R.id.numberOfTicketsButton)
    BallparkButton numberOfTicketsButton;

    @BindView(R.id.noResultsView)
    TextView noResultsView;

    @BindView(R.id.viewMoreLink)
    TextView viewMoreLink;

    @BindView(R.id.promoFooter)
    LinearLayout promoFooter;

    @BindView(R.id.promoImage)
    ImageView promoImage;

    @BindView(R.id.promoMessage)
    CustomTextView promoMessage;

    @Inject
    FeaturedTicketsPresenter featuredTicketsPresenter;

    /**
     * The ballpark goes in under a literal key with no constant in this class, so whatever reads
     * it must spell "extras_ballpark" the same way. A fragment made with the no-argument
     * constructor instead has no arguments, and getEventId would then throw on getArguments()
     * returning null.
     */
    public static FeaturedTicketsFragment newInstance(Ballpark ballpark, String eventId) {
        FeaturedTicketsFragment fragment = new FeaturedTicketsFragment();
        Bundle args = new Bundle();
        args.putSerializable("extras_ballpark", ballpark);
        args.putString(EXTRAS_EVENT_ID, eventId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would give the view a parent twice and throw.
        final View v = inflater.inflate(R.layout.fragment_featured_tickets, container, false);
        // The Unbinder is kept so onDestroyView can null the bound view fields; see
        // FeaturedTicketsFragment_ViewBinding.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // savedInstanceState is null on a first launch and the presenter gets it unchanged, so
        // restoreState has to accept null; featuredTicketsPresenter must already be injected by
        // setupList here or this throws.
        featuredTicketsPresenter.restoreState(savedInstanceState);
    }

    @Override
    protected void styleDialog(final Dialog dialog) {
        // Hides only the price filter section of the dialog passed in, leaving its other controls;
        // if the dialog layout lacks priceFilterLayout, findViewById returns null and this throws.
        dialog.<View>findViewById(R.id.priceFilterLayout).setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super so the presenter's entries go into the same bundle the base class
        // fills, and restoreState later reads them back from it.
        featuredTicketsPresenter.saveState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        featuredTicketsPresenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        featuredTicketsPresenter.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the next onCreateView, and a second
        // unbind without a new bind throws.
        unbinder.unbind();
    }

    @Override
    protected void initViews() {
        // The base setup runs first, then the list and the link; both need onCreateView to have
        // bound recyclerView and viewMoreLink already.
        super.initViews();
        setupRecyclerView();
        setupViewMoreLink();
    }

    void setupRecyclerView() {
        // Whether prices show cents is decided per team from the inherited ticketDataStore and
        // fixed into the adapter when it is created.
        final boolean showCents = ticketDataStore.shouldShowCents(ballpark.getTeamId());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives both listeners so it can call priceScaleListener and
        // scaleTransitionListener; showTicketScales casts the adapter back, so it must stay a
        // FeaturedTicketsAdapter.
        recyclerView.setAdapter(new FeaturedTicketsAdapter(priceScaleListener, scaleTransitionListener, showCents));
    }

    /**
     * Records the click with the three ids, then hands navigation to the inherited presenter
     * rather than featuredTicketsPresenter.
     */
    View.OnClickListener viewMoreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            tracker.trackViewMoreClick(presenter.getSessionId(), presenter.getDataStoreKey(), getEventId());
            presenter.showMoreTickets();
        }
    };

    void setupViewMoreLink() {
        viewMoreLink.setOnClickListener(viewMoreClickListener);
    }

    /**
     * Returns null if the arguments lack the key.
     */
    String getEventId() {
        return getArguments().getString(EXTRAS_EVENT_ID);
    }

    // Builds the dependency graph and injects this fragment once.
    @Override
    protected void setupList() {
        // The guard stops a second call, for example when the view is recreated, from rebuilding
        // the graph and replacing featuredTicketsPresenter and its state.
        if (featuredTicketsPresenter == null) {
            // The module gets this view, the inherited presenter, the team id and the event id
            // read straight from the arguments, the same value getEventId returns.
            FeaturedTicketsComponent.builder()
                    .applicationComponent(BallparkApplication.from(getActivity())
                            .getAppComponent())
                    .featuredTicketsModule(new FeaturedTicketsModule(this, presenter, ballpark.getTeamId(),
                            getArguments().getString(EXTRAS_EVENT_ID)))
                    .build()
                    .inject(this);
        }
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    protected SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        // Each call returns a new listener, and a pull to refresh reloads through
        // featuredTicketsPresenter, not the inherited presenter.
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                featuredTicketsPresenter.refresh();
            }
        };
    }

    @Override
    protected String getToolbarTitle() {
        return LocalizedStrings.getString("featured_tickets_title");
    }

    @Override
    protected View.OnClickListener getButtonClickListener() {
        return filterClickListener;
    }

    @Override
    protected BallparkButton getButton() {
        return numberOfTicketsButton;
    }

    /**
     * Tracked with the same three ids as the other clicks, then featuredTicketsPresenter handles
     * what the filter click leads to.
     */
    View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            tracker.trackFilterClick(presenter.getSessionId(), presenter.getDataStoreKey(), getEventId());
            featuredTicketsPresenter.onFilterClicked();
        }
    };

    /**
     * Handed out by getQuantityListener; tracks first, then passes the chosen count on to
     * featuredTicketsPresenter.
     */
    TicketSelectionFragment.QuantityListener ticketCountListener = new QuantityListener() {
        @Override
        public void onQuantitySelected(final int quantity) {
            tracker.trackQuantitySelected(presenter.getSessionId(), presenter.getDataStoreKey(), getEventId());
            featuredTicketsPresenter.onQuantitySelected(quantity);
        }
    };

    /**
     * Unlike the other listeners it records nothing; getDismissListener hands it out, and a
     * confirm goes to featuredTicketsPresenter.onFilterConfirmed.
     */
    TicketSelectionFragment.ConfirmListener filterDismissListener = new ConfirmListener() {
        @Override
        public void onConfirm() {
            featuredTicketsPresenter.onFilterConfirmed();
        }
    };

    /**
     * The adapter gets an implementation at construction; the scale and both views go on to
     * presenter.showSeatMapPreview unchanged, together with the toolbar.
     */
    public interface ScaleTransitionListener {
        void onScaleTransition(TicketPriceScale scale, View gridView, View pagerView);
    }

    ScaleTransitionListener scaleTransitionListener = new FeaturedTicketsFragment.ScaleTransitionListener() {
        @Override
        public void onScaleTransition(TicketPriceScale ticketPriceScale, View gridView, View pagerView) {
            // android.transition.Fade exists only from API 21, so older devices skip the exit fade
            // and go straight to the preview.
            if (BuildUtils.isLollipopOrLater()) {
                setExitTransition(new Fade());
            }
            presenter.showSeatMapPreview(ticketPriceScale, gridView, pagerView, toolbar);
        }
    };

    /**
     * The tracked index is read from presenter.getTeamPriceScaleIndex() before
     * onPriceScaleSelected runs, so any change that call makes to it is not in the tracked event.
     */
    TicketSelectionFragment.ScaleSelectionListener priceScaleListener = new ScaleSelectionListener() {
        @Override
        public void onScaleSelected(final TicketPriceScale scale) {
            tracker.trackPriceScaleSelected(presenter.getSessionId(), presenter.getDataStoreKey(), getEventId(),
                    presenter.getTeamPriceScaleIndex());
            presenter.onPriceScaleSelected(scale);
        }
    };

    @Override
    protected TicketSelectionFragment.QuantityListener getQuantityListener() {
        return ticketCountListener;
    }

    @Override
    protected TicketSelectionFragment.ConfirmListener getDismissListener() {
        return filterDismissListener;
    }

    @Override
    protected TeamModel findTeamModel(final String teamId) {
        return teamModels.getTeamModelByTeamId(teamId);
    }


    @Override
    public Context getContext() {
        // Returns the host activity, which is null before attach and after detach.
        return getActivity();
    }

    @Override
    public void showTicketScales(final List<TicketPriceScale> priceScaleList) {
        ((FeaturedTicketsAdapter) recyclerView.getAdapter()).setPriceScales(priceScaleList);
        recyclerView.setVisibility(View.VISIBLE);
        noResultsView.setVisibility(View.GONE);
    }

    @Override
    public void showMatchupInfo(final String matchup, final String date) {
        matchupDescription.setText(matchup);
        matchupDateTime.setText(date);
    }

    @Override
    public void showNoResults(final String noResultsMessage) {
        noResultsView.setVisibility(View.VISIBLE);
        noResultsView.setText(noResultsMessage);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showPromo(final ScreenBranding branding) {
        // The footer is shown even when every branding field is empty. Each field is applied only
        // when non-empty, so a value from an earlier call stays on screen if the new branding
        // leaves it blank.
        promoFooter.setVisibility(View.VISIBLE);
        final String logo = branding.getPromoImage();
        final String promoText = branding.getPromoMessage();
        final String color = branding.getPromoColor();

        if (!TextUtils.isEmpty(logo)) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            ImageLoader.loadImage(promoImage, logo, new Handler());
        }
        if (!TextUtils.isEmpty(promoText)) {
            promoMessage.setText(promoText);
        }
        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor accepts forms like "#RRGGBB", "#AARRGGBB" or a named color such as
            // "red", and throws IllegalArgumentException on anything else, for example "FF0000"
            // without the hash.
            promoMessage.setTextColor(Color.parseColor(color));
        }
    }
}
