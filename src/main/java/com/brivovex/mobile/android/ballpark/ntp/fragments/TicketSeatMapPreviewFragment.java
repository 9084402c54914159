/*
 * Shows seat map images for one ticket price scale, under a toolbar titled with that scale's
 * section description. newInstance packs the ballpark and the ticket into the fragment arguments.
 * onCreateView inflates the layout and binds the views. onActivityCreated reads the ballpark,
 * creates the presenter from the ticket, loads the team color and sets up the toolbar. The
 * presenter is resumed and paused with the fragment. The SeatMapView callback loadSeatMap fills
 * the background image view first, and only after that succeeds does it fill the foreground view.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.injection.components.CheckoutRequestKey;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.transform.ContextTransformation;
import com.brivovex.mobile.android.ballpark.ntp.injection.NtpComponent;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPriceScale;
import com.brivovex.mobile.android.ballpark.ntp.injection.NtpInjector;
import com.brivovex.mobile.android.ballpark.ntp.presenters.SeatMapPresenter;
import com.brivovex.mobile.android.ballpark.ntp.presenters.SeatMapPresenterImpl;
import com.brivovex.mobile.android.ballpark.ntp.views.SeatMapView;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertDialogHelper;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertStrings;
import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class TicketSeatMapPreviewFragment extends BaseNtpFragment implements SeatMapView {

    /**
     * Read from the arguments in onActivityCreated. If the arguments carry no ballpark, this stays
     * null and an error dialog is shown, but initialize still runs.
     */
    protected Ballpark ballpark;
    private Unbinder unbinder;

    @BindView(R.id.seatMapImage)
    ImageView seatMapImage;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.seatMapImageBackground)
    ImageView seatMapImageBackground;


    /**
     * Created in createPresenter during onActivityCreated, so onResume and onPause depend on that
     * step having run before them.
     */
    SeatMapPresenter presenter;

    /**
     * Set by loadTeamColor from the team model. getToolbarColor swaps in the dark toolbar color
     * only when this equals -1.
     */
    int teamColor;

    /**
     * The ballpark goes in as Serializable and the ticket as Parcelable. The keys must match the
     * ones read back in onActivityCreated, createPresenter and setupToolbar.
     */
    public static TicketSeatMapPreviewFragment newInstance(Ballpark ballpark, TicketPriceScale ticket) {
        TicketSeatMapPreviewFragment fragment = new TicketSeatMapPreviewFragment();
        Bundle extras = new Bundle();
        extras.putSerializable("extras_ballpark", ballpark);
        extras.putParcelable("extras_ticket", ticket);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_seat_map_preview, container, false);
        // Keeps the Unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, result);
        return result;
    }

    @Override
    protected void inject(CheckoutRequestKey checkoutRequestKey, NtpComponent ntpComponent) {
        NtpInjector.builder()
                .key(checkoutRequestKey)
                .component(ntpComponent)
                .build();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast relies on newInstance having stored a Ballpark under this key.
        ballpark = (Ballpark) getArguments().getSerializable("extras_ballpark");
        if(ballpark == null) {
            AlertDialogHelper.dismissAll();
            AlertDialogHelper.showError(getActivity(), "Something went wrong.  Try again later.", AlertStrings.genericError);
        }
        initialize();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The order matters. The presenter must exist before onResume calls it, and loadTeamColor must
     * run before setupToolbar reads the color through getToolbarColor.
     */
    void initialize() {
        createPresenter();
        loadTeamColor();
        setupToolbar();
    }

    private void createPresenter() {
        TicketPriceScale ticket = getArguments().getParcelable("extras_ticket");
        presenter = new SeatMapPresenterImpl(this, ticket);
    }

    private void loadTeamColor() {
        // Skips the lookup when either the ballpark or the team model helper is missing, which
        // leaves teamColor unchanged.
        if (ballpark != null && getTeamModelHelper() != null) {
            teamColor = getTeamModelHelper().getTeamModelByTeamId(ballpark.getTeamId()).backgroundColor;
        }
    }

    private void setupToolbar() {
        toolbar.setBackgroundColor(getToolbarColor());
        toolbar.setArrowVisibility(View.GONE);
        toolbar.setBackButtonVisibility(View.VISIBLE);
        toolbar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        // The ticket is read from the arguments again, and its section description becomes the
        // toolbar title.
        TicketPriceScale ticket = getArguments().getParcelable("extras_ticket");
        toolbar.setTitle(ticket.getSectionDescription(), false);
    }

    private final int getToolbarColor() {
        // Example: a teamColor of -1 gives the toolbar_color_dark resource, and any other value is
        // used as it is.
        return teamColor == -1 ? getResources().getColor(R.color.toolbar_color_dark) : teamColor;
    }

    @Override
    public void loadSeatMap(String seatMapUrl, final String seatMapUrlNoSelections) {
        // The first request loads seatMapUrl into the background view, with a placeholder and a
        // ContextTransformation. Its listener returns false in both callbacks, so Glide still sets
        // the drawable or runs its usual failure handling.
        Glide.with(getActivity())
                .load(seatMapUrl)
                .transform(new ContextTransformation(getActivity()))
                .placeholder(R.drawable.ntp_placeholder_map)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        // once the background map is shown, load the map without selections on top of it
                        if (seatMapImage == null || getActivity() == null) {
                            // If the fields were nulled by onDestroyView's unbind, or the fragment
                            // has no activity, the second load is skipped.
                            return false;
                        }
                        // The foreground request starts only inside onResourceReady, so the map
                        // without selections is drawn over a background that is already shown. If
                        // the first load fails, this view is not loaded by this method.
                        Glide.with(getActivity())
                                .load(seatMapUrlNoSelections)
                                .placeholder(R.drawable.ntp_placeholder_map)
                                .into(seatMapImage);
                        return false;
                    }
                })
                .into(seatMapImageBackground);
    }
}
