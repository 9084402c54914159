/*
 * Shows one event's ticket price scales in a list, together with a section map, a seat-view image,
 * a promo footer and a price-range dialog, and acts as the MoreTicketsView that
 * moreTicketsPresenter drives. Taps, refreshes, quantity picks and lifecycle callbacks go to
 * moreTicketsPresenter, while price-scale selection goes to the inherited presenter, and each
 * tracked action reads its session id and data-store key from that inherited presenter. View
 * fields are bound in onCreateView and set back to null in onDestroyView, so the asynchronous
 * image callbacks check them for null. The list's layout manager and adapter are installed during
 * initViews, and the later calls that cast them depend on that having run first.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.models.TeamModel;
import com.brivovex.mobile.android.ballpark.ntp.adapters.MoreTicketsAdapter;
import com.brivovex.mobile.android.ballpark.ntp.adapters.MoreTicketsListener;
import com.brivovex.mobile.android.ballpark.ntp.data.models.ScreenBranding;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPriceScale;
import com.brivovex.mobile.android.ballpark.ntp.injection.DaggerMoreTicketsComponent;
import com.brivovex.mobile.android.ballpark.ntp.modules.MoreTicketsModule;
import com.brivovex.mobile.android.ballpark.ntp.presenters.MoreTicketsPresenter;
import com.brivovex.mobile.android.ballpark.ntp.views.MoreTicketsView;
import com.brivovex.mobile.android.ballpark.transform.ContextTransformation;
import com.brivovex.mobile.android.ballpark.util.ImageLoader;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;
import com.brivovex.mobile.android.ballpark.views.CustomTextView;
import com.brivovex.mobile.android.ballpark.views.decoration.DividerDecoration;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;
import com.brivovex.mobile.android.ballpark.views.swiperefresh.NestedSwipeRefreshLayout;
import com.brivovex.mobile.android.ballpark.views.swiperefresh.ScrollableSwipeRefreshChild;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import javax.inject.Inject;

/**
 * Ticket price-scale list for one event. Screen logic goes to moreTicketsPresenter, while price-scale
 * selection and tracking names go through the base presenter.
 */
public class MoreTicketsFragment extends TicketSelectionFragment implements MoreTicketsView {

    /**
     * Argument key for the event id; newInstance writes it, and setupList and getEventId read it
     * back.
     */
    private static final String EXTRAS_EVENT_ID = "extras_eventId";

    @BindView(R.id.resultsView)
    View resultsView;

    @BindView(R.id.noResultsTextView)
    TextView noResultsTextView;

    @BindView(R.id.noResultsView)
    ViewGroup noResultsView;

    @BindView(R.id.noResultsAllTickets)
    View noResultsAllTickets;

    @BindView(R.id.seatViewLayout)
    View seatViewLayout;

    @BindView(R.id.sectionViewImage)
    ImageView sectionViewImage;

    @BindView(R.id.sectionMapImage)
    ImageView sectionMapImage;

    @BindView(R.id.sectionMapImageBackground)
    ImageView sectionMapImageBackground;

    @BindView(R.id.imageToggleFab)
    FloatingActionButton imageToggleButton;

    @BindView(R.id.promoFooter)
    LinearLayout promoFooter;

    @BindView(R.id.promoImage)
    ImageView promoImage;

    @BindView(R.id.promoMessage)
    CustomTextView promoMessage;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.numberOfTicketsButton)
    BallparkButton numberOfTicketsButton;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    NestedSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.matchupDateTime)
    TextView matchupDateTime;

    @BindView(R.id.ticketDescription)
    TextView matchupDescription;

    /**
     * These two are not bound from the fragment layout: styleDialog looks them up in the
     * price-range dialog, so they stay null until a dialog has been styled.
     */
    SeekBar priceRangeSeekBar;
    TextView selectedPriceRange;

    /**
     * Filled by the Dagger injection in setupList; a call made before that would hit null.
     */
    @Inject
    MoreTicketsPresenter moreTicketsPresenter;

    private Unbinder unbinder;

    /**
     * Stores the ballpark under "extras_ballpark" and the event id under EXTRAS_EVENT_ID;
     * setupList and getEventId read the id from these arguments, so the fragment needs to be
     * created through this method.
     */
    public static MoreTicketsFragment newInstance(Ballpark ballpark, String eventId) {
        MoreTicketsFragment retval = new MoreTicketsFragment();
        Bundle args = new Bundle();
        args.putSerializable("extras_ballpark", ballpark);
        args.putString(EXTRAS_EVENT_ID, eventId);

        retval.setArguments(args);

        return retval;
    }

    /**
     * Attached to the all-tickets view by showNoResults.
     */
    View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            moreTicketsPresenter.onAllTicketsClicked();
        }
    };

    /**
     * Handed to the list adapter in applyTeamColor, so taps on list rows reach
     * moreTicketsPresenter.
     */
    MoreTicketsListener priceScaleListener = new MoreTicketsListener() {
        @Override
        public void onPriceScaleClicked(TicketPriceScale ticketPriceScale) {
            moreTicketsPresenter.onPriceScaleClicked(ticketPriceScale);
        }

        @Override
        public void onAllTicketsClicked() {
            moreTicketsPresenter.onAllTicketsClicked();
        }
    };

    ScrollableSwipeRefreshChild scrollableChildChecker = new ScrollableSwipeRefreshChild() {
        // lets the refresh gesture through only while the list sits at its top
        @Override
        public boolean canScrollUp() {
            // If no item is fully visible the call returns -1, which also counts as scrolled away
            // from the top.
            return ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() != 0;
        }
    };

    /**
     * Returned from getButtonClickListener for the number-of-tickets button; the tap is tracked
     * before the presenter handles it.
     */
    View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            tracker.trackNumberOfTicketsClicked(presenter.getSessionId(), presenter.getDataStoreKey(), getEventId());

            moreTicketsPresenter.onNumberOfTicketsClicked();
        }
    };

    /**
     * Returned from getQuantityListener; after tracking, the chosen count goes to
     * moreTicketsPresenter unchanged.
     */
    QuantityListener ticketCountListener = new QuantityListener() {
        @Override
        public void onQuantitySelected(int discreteTickets) {
            tracker.trackQuantitySelected(presenter.getSessionId(), presenter.getDataStoreKey(), getEventId());
            moreTicketsPresenter.onQuantitySelected(discreteTickets);
        }
    };

    /**
     * Returned from getDismissListener, so confirming the base class's dialog reports a dismissal
     * to moreTicketsPresenter.
     */
    ConfirmListener seatViewToggleListener = new ConfirmListener() {
        @Override
        public void onConfirm() {
            moreTicketsPresenter.onDialogDismissed();
        }
    };


    /**
     * Handed to the list adapter alongside priceScaleListener in applyTeamColor.
     */
    ScaleSelectionListener priceScaleSelectedListener = new ScaleSelectionListener() {
        @Override
        public void onScaleSelected(TicketPriceScale priceScale) {
            // Goes to the base presenter, not moreTicketsPresenter, for both tracking data and the selection
            // itself.
            tracker.trackPriceScaleSelected(presenter.getSessionId(), presenter.getDataStoreKey(), getEventId(),
                    presenter.getTeamPriceScaleIndex());
            presenter.onPriceScaleSelected(priceScale);
        }
    };

    /**
     * Installed on the floating toggle button by setupImageToggle; the presenter decides which
     * view and icon follow.
     */
    View.OnClickListener imageToggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            moreTicketsPresenter.onImageToggleClicked();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_more_tickets, container, false);

        // Assigns every @BindView field; the returned Unbinder is kept so that onDestroyView can
        // clear those fields.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter's resume and pause follow the fragment's own resume and pause pair.
        moreTicketsPresenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();

        moreTicketsPresenter.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Sets every bound view field to null; calling unbind a second time throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected void styleDialog(Dialog dialog) {

        // Both views belong to the dialog, not the fragment layout, so they are looked up again
        // each time a dialog is styled.
        priceRangeSeekBar = dialog.findViewById(R.id.priceRangeSeekBar);
        selectedPriceRange = dialog.findViewById(R.id.selectedPriceRange);

        // setProgressTintList and setThumbTintList exist only from API 21, so older devices keep
        // the default seek bar colors.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList colorStateList = ColorStateList.valueOf(getTeamColor());
            priceRangeSeekBar.setProgressTintList(colorStateList);
            priceRangeSeekBar.setThumbTintList(colorStateList);
        }

        // Runs after the seek bar fields are assigned, so a setPriceRange call that follows finds
        // them non-null.
        moreTicketsPresenter.onPriceRangeDialogShown();
    }

    @Override
    protected void initViews() {
        // The base setup runs first; then the list is configured and the toggle button is wired.
        super.initViews();

        // Sets the list's layout manager, divider and adapter; the casts in canScrollUp,
        // showTicketPriceScales and updatePriceScale depend on this having run.
        applyTeamColor();
        setupImageToggle();
    }

    // injects the presenter and the other dependencies of this screen
    @Override
    protected void setupList() {
        // The module receives this view, the inherited presenter, the team id and the event id
        // from the arguments, so ballpark and the arguments must already be set when this runs.
        DaggerMoreTicketsComponent.builder()
                .appComponent(BallparkApplication.from(getActivity()).getAppComponent())
                .moreTicketsModule(new MoreTicketsModule(this, presenter, ballpark.getTeamId(), getArguments().getString(EXTRAS_EVENT_ID)))
                .build()
                .inject(this);
    }

    @Override
    protected void setupRefresh() {
        super.setupRefresh();

        // Lets the nested refresh layout ask the list whether it can scroll up before it starts a
        // refresh.
        swipeRefreshLayout.setScrollableSwipeRefreshChild(scrollableChildChecker);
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
        // A new listener is built on each call; every pull-to-refresh goes to
        // moreTicketsPresenter.refresh.
        return new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                moreTicketsPresenter.refresh();
            }
        };
    }

    @Override
    protected String getToolbarTitle() {
        // The title text is fetched by key from LocalizedStrings.
        return LocalizedStrings.getString("more_tickets_title");
    }

    @Override
    protected View.OnClickListener getButtonClickListener() {
        return searchClickListener;
    }

    @Override
    protected ConfirmListener getDismissListener() {
        return seatViewToggleListener;
    }

    @Override
    protected TeamModel findTeamModel(String teamId) {
        // Looks the team up by id in the inherited teamModels store.
        return teamModels.getTeamModelByTeamId(teamId);
    }

    @Override
    protected BallparkButton getButton() {
        return numberOfTicketsButton;
    }

    @Override
    protected QuantityListener getQuantityListener() {
        return ticketCountListener;
    }

    @Override
    public Context getContext() {
        // The hosting activity serves as the context for the Glide loads below;
        // Fragment.getActivity returns null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void setPriceRange(final int min, int max, int viewedPrice) {
        // Both views come from styleDialog, so this does nothing until a dialog has been styled.
        if (priceRangeSeekBar != null && selectedPriceRange != null) {
            // The seek bar runs from 0 to max - min, and its progress is an offset from min; for
            // example, min 20 and max 150 give a range of 0 to 130.
            priceRangeSeekBar.setMax(max - min);

            priceRangeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // With min 20 and progress 60 the label reads "$20 - $80", and the presenter
                    // receives 80 as the maximum price.
                    selectedPriceRange.setText(String.format("$%d - $%d", min, min + progress));
                    moreTicketsPresenter.onMaxPriceChanged(min + progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // no op
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // no op
                }
            });

            // Set after the listener is attached, so that when this changes the progress, the
            // label and the presenter update for the starting value; viewedPrice 80 with min 20
            // gives progress 60.
            priceRangeSeekBar.setProgress(viewedPrice - min);
        }
    }

    @Override
    public void showPriceRangeText(int min, int max) {
        // Builds on whatever the button already shows: "2 Tickets" with 20 and 150 becomes "2
        // Tickets • $20 - $150".
        String tickets = numberOfTicketsButton.getText().toString();
        numberOfTicketsButton.setText(String.format("%s \u2022 $%d - $%d", tickets, min, max));
    }

    @Override
    public void showPromo(ScreenBranding moreTicketsScreenBranding) {
        // The footer is shown even when all three branding fields are empty.
        promoFooter.setVisibility(View.VISIBLE);

        String promoImageUrl = moreTicketsScreenBranding.getPromoImage();
        String promoText = moreTicketsScreenBranding.getPromoMessage();
        String promoTextColor = moreTicketsScreenBranding.getPromoColor();

        // Each branding field is optional; a null or empty one leaves the matching view as it was.
        if (!TextUtils.isEmpty(promoImageUrl)) {
            ImageLoader.loadImage(promoImage, promoImageUrl, new Handler());
        }

        if (!TextUtils.isEmpty(promoText)) {
            promoMessage.setText(promoText);
        }

        if (!TextUtils.isEmpty(promoTextColor)) {
            // The color string must be in a form Color.parseColor accepts, such as "#RRGGBB", or
            // it throws IllegalArgumentException.
            promoMessage.setTextColor(Color.parseColor(promoTextColor));
        }
    }

    @Override
    public void showMatchupInfo(String description, String dateTime) {
        matchupDescription.setText(description);
        matchupDateTime.setText(dateTime);
    }

    void applyTeamColor() {
        // The adapter receives the negation of this team-based flag as its third argument.
        boolean onlyDollars = MoreTicketsPresenter.isOnlyDollars(ballpark.getTeamId());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Drawable dividerDrawable = getResources().getDrawable(R.drawable.recyclerview_divider_decoration);
        recyclerView.addItemDecoration(new DividerDecoration(dividerDrawable));
        recyclerView.setAdapter(new MoreTicketsAdapter(priceScaleListener, priceScaleSelectedListener, !onlyDollars));
    }

    @Override
    public void showTicketPriceScales(List<TicketPriceScale> ticketPriceScales) {
        ((MoreTicketsAdapter) recyclerView.getAdapter()).setPriceScales(ticketPriceScales);

        // Results and no-results are shown one at a time; showNoResults switches them back the
        // other way.
        resultsView.setVisibility(View.VISIBLE);
        noResultsView.setVisibility(View.GONE);
    }

    /**
     * Depends on the MoreTicketsAdapter installed by applyTeamColor and passes the scale to its
     * selectTicket.
     */
    @Override
    public void updatePriceScale(TicketPriceScale ticketPriceScale) {
        ((MoreTicketsAdapter) recyclerView.getAdapter()).selectTicket(ticketPriceScale);
    }

    @Override
    public void loadSectionMap(String backgroundImageName, final String sectionMapImageName) {
        // The background map loads first, and the foreground section map starts only once the
        // background has loaded.
        sectionMapImageBackground.setVisibility(View.VISIBLE);
        Glide.with(getContext())
                .load(backgroundImageName)
                .transform(new ContextTransformation(getContext()))
                .placeholder(R.drawable.ntp_placeholder_map)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The null check covers a callback arriving after onDestroyView has
                        // cleared the bound views; when the background fails, the foreground map
                        // is hidden.
                        if (sectionMapImage != null) {
                            sectionMapImage.setVisibility(View.GONE);
                        }
                        // Returning false leaves the usual error handling for the target to Glide.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A successful background load chains into the foreground section map.
                        loadSectionMapImage(sectionMapImageName);
                        return false;
                    }
                })
                .into(sectionMapImageBackground);
    }

    void setupImageToggle() {
        imageToggleButton.setOnClickListener(imageToggleClickListener);
        showSeatViewIcon();
    }

    private void loadSectionMapImage(final String sectionMapImageName) {
        // The foreground request is posted through mainHandler rather than started inside the
        // background request's callback.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The posted task may run after onDestroyView has cleared the view; in that case
                // nothing is loaded.
                if (sectionMapImage != null) {
                    sectionMapImage.setVisibility(View.VISIBLE);
                    Glide.with(getContext())
                            .load(sectionMapImageName)
                            .placeholder(R.drawable.ntp_placeholder_map)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    // if the main image fails, just kill the background provided earlier
                                    if (sectionMapImageBackground != null) {
                                        sectionMapImageBackground.setVisibility(View.GONE);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false lets Glide set the drawable on
                                    // sectionMapImage as usual.
                                    return false;
                                }
                            })
                            .into(sectionMapImage);
                }
            }
        });
    }

    @Override
    public void preloadSectionMap(String sectionMapImageName) {
        // Warms Glide's cache at the section map view's current width and height.
        Glide.with(getContext())
                .load(sectionMapImageName)
                .preload(sectionMapImage.getWidth(), sectionMapImage.getHeight());
    }

    @Override
    public void preloadSectionMapBackground(String backgroundImageName) {
        // Warms the cache at the background view's current width and height.
        Glide.with(getContext())
                .load(backgroundImageName)
                .preload(sectionMapImageBackground.getWidth(), sectionMapImageBackground.getHeight());
    }

    @Override
    public void loadSectionView(String sectionViewImageName) {
        // Shows the stadium placeholder until the image arrives; this load has no failure
        // listener.
        Glide.with(getContext())
                .load(sectionViewImageName)
                .placeholder(R.drawable.ntp_placeholder_stadium)
                .into(sectionViewImage);
    }

    @Override
    public void preloadSectionView(String sectionViewImageName) {
        // Warms the cache at the seat-view image's current width and height.
        Glide.with(getContext())
                .load(sectionViewImageName)
                .preload(sectionViewImage.getWidth(), sectionViewImage.getHeight());
    }

    @Override
    public void showSeatView() {
        seatViewLayout.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the hidden view's space, so switching between seat view
        // and map does not shift the layout.
        sectionMapImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSectionMap() {
        sectionMapImage.setVisibility(View.VISIBLE);
        // The reverse of showSeatView, again keeping the hidden view's space.
        seatViewLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSeatViewIcon() {
        // Changes only the button icon; which image shows is set by showSeatView and
        // showSectionMap.
        imageToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.fab_seat_view));
    }

    @Override
    public void showMapViewIcon() {
        imageToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.fab_map_view));
    }

    @Override
    public void showNoResults(String friendlyMessage) {
        // The all-tickets view goes to the same moreTicketsPresenter call as the list's all-tickets row.
        noResultsView.setVisibility(View.VISIBLE);
        noResultsTextView.setText(friendlyMessage);
        noResultsAllTickets.setOnClickListener(retryClickListener);

        // Hides the list, so only the message and the all-tickets view remain.
        resultsView.setVisibility(View.GONE);
    }

    private String getEventId() {
        // Expects the arguments set by newInstance; without them getArguments returns null.
        return getArguments().getString(EXTRAS_EVENT_ID);
    }
}
