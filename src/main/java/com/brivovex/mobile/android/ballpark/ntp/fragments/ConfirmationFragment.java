/*
 * Shows the confirmation screen after a ticket checkout and acts as the passive view for
 * ConfirmationPresenter. newInstance packs the ballpark, event id, checkout request and response,
 * and an optional patron id into the arguments. onActivityCreated reads them back, requires the
 * host activity to implement TicketPurchasePresenter, builds the injection component and then
 * themes and wires the views. The presenter fills the screen through the ConfirmationView
 * callbacks: thank-you text, ticket and fee rows, totals, promo and seat overlay. Every click
 * listener here forwards to the presenter, so the order matters: views are bound in onCreateView,
 * injection happens next, and the presenter's onResume and onPause come last.
 */
package com.brivovex.mobile.android.ballpark.ntp.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.interfaces.BackHandler;
import com.brivovex.mobile.android.ballpark.models.TeamModelHelper;
import com.brivovex.mobile.android.ballpark.ntp.injection.NtpComponent;
import com.brivovex.mobile.android.ballpark.ntp.modules.ConfirmationModule;
import com.brivovex.mobile.android.ballpark.ntp.presenters.ConfirmationPresenter;
import com.brivovex.mobile.android.ballpark.ntp.presenters.TicketPurchasePresenter;
import com.brivovex.mobile.android.ballpark.ntp.data.models.CheckoutRequest;
import com.brivovex.mobile.android.ballpark.ntp.data.models.CheckoutResponse;
import com.brivovex.mobile.android.ballpark.ntp.data.models.ScreenBranding;
import com.brivovex.mobile.android.ballpark.ntp.views.CartFeeRow;
import com.brivovex.mobile.android.ballpark.ntp.views.CartTicketRow;
import com.brivovex.mobile.android.ballpark.ntp.views.ConfirmationView;
import com.brivovex.mobile.android.ballpark.ntp.views.models.CartFeeItem;
import com.brivovex.mobile.android.ballpark.ntp.views.models.CartTicketItem;
import com.brivovex.mobile.android.ballpark.tickets.views.TicketMatchupView;
import com.brivovex.mobile.android.ballpark.tickets.views.matchup.TicketMatchup;
import com.brivovex.mobile.android.ballpark.util.ClockUtils;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;
import com.brivovex.mobile.android.ballpark.views.CustomTextView;
import com.brivovex.mobile.android.ballpark.views.guide.Toolbar;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertDialogHelper;
import com.brivovex.mobile.android.ballpark.widget.alert.AlertStrings;
import com.bumptech.glide.Glide;

import java.util.List;

import javax.inject.Inject;

public class ConfirmationFragment extends OrderSummaryFragment implements BackHandler, ConfirmationView {

    /**
     * Injected by initPresenter and read only in loadTeamColor, which is why setUpViews injects
     * before it loads the color.
     */
    @Inject TeamModelHelper teamModelHelper;

    /**
     * Bound in onCreateView and set back to null by unbinder in onDestroyView, so these views must
     * not be touched after the view is destroyed.
     */
    @BindView(R.id.eventDetailProgressBar) ProgressBar eventDetailProgressBar;
    @BindView(R.id.ballparkBgImage) ImageView ballparkBgImage;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.eventDetailButton) BallparkButton eventDetailButton;
    @BindView(R.id.doneButton) BallparkButton doneButton;
    @BindView(R.id.thankYouMessage) TextView thankYouMessage;
    @BindView(R.id.confirmationNumber) TextView confirmationNumber;
    @BindView(R.id.emailRecipient) TextView emailRecipient;
    @BindView(R.id.sectionName) TextView sectionName;
    @BindView(R.id.ticketRowsLayout) LinearLayout ticketRowsLayout;
    @BindView(R.id.totalTicketPriceLabel) TextView totalTicketPrice;
    @BindView(R.id.totalTicketPriceAmount) TextView totalTicketPriceAmount;
    @BindView(R.id.ticketFeesLayout) LinearLayout ticketFeesLayout;
    @BindView(R.id.taxFeesLayout) LinearLayout taxFeesLayout;
    @BindView(R.id.promoContainer) LinearLayout promoContainer;
    @BindView(R.id.promoImage) ImageView promoImage;
    @BindView(R.id.promoMessage) CustomTextView promoMessage;
    @BindView(R.id.perOrderFeesLayout) LinearLayout perOrderFeesLayout;
    @BindView(R.id.grandTotalLayout) LinearLayout grandTotalLayout;
    @BindView(R.id.ticketMatchup) TicketMatchupView ticketMatchupView;

    @BindView(R.id.seatViewLink) TextView seatViewLink;

    @BindView(R.id.disclaimerLink) TextView disclaimerLink;

    /**
     * Whether this group is visible decides if back closes the overlay or goes to the presenter
     * (see onBack).
     */
    @BindView(R.id.imageOverlayLayout) ViewGroup imageOverlayLayout;
    @BindView(R.id.overlayImage) ImageView overlayImage;
    @BindView(R.id.imageOverlayDismissButton) View imageOverlayDismissButton;
    @BindView(R.id.overlayImageCaption) TextView overlayImageCaption;

    private Unbinder unbinder;

    /**
     * Read from the arguments in onActivityCreated and possibly null; the team color and
     * background image steps are skipped when it is.
     */
    protected Ballpark ballpark;

    /**
     * -1 means the team has no color. If no ballpark was passed, loadTeamColor never assigns it
     * and it keeps its default of 0.
     */
    int teamColor;

    /**
     * Null until initPresenter injects it; that null check is what limits component building to
     * one time per fragment instance.
     */
    @Inject ConfirmationPresenter presenter;

    /**
     * The host activity, cast in bindPresenter and passed into ConfirmationModule.
     */
    TicketPurchasePresenter purchasePresenter;

    /**
     * The keys written here must match the ones read in onActivityCreated and initPresenter. The
     * patron id is stored only when it is non-empty, so a null or "" id reaches the module as null
     * through getString's default.
     */
    public static ConfirmationFragment newInstance(Ballpark ballpark, String eventId, CheckoutRequest checkoutRequest, CheckoutResponse checkoutResponse, String actualPatronId) {
        ConfirmationFragment fragment = new ConfirmationFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("extras_ballpark", ballpark);
        arguments.putString("extras_event_id", eventId);
        arguments.putSerializable("extras_checkout_req", checkoutRequest);
        arguments.putSerializable("extras_checkout_resp", checkoutResponse);
        if (!TextUtils.isEmpty(actualPatronId)) {
            arguments.putString("validatedPatronId", actualPatronId);
        }
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_ntp_confirmation, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ballpark = (Ballpark) getArguments().getSerializable("extras_ballpark");
        // The alert is shown, but setUpViews still runs; each step that needs the ballpark checks
        // for null on its own.
        if (ballpark == null) {
            AlertDialogHelper.getInstance();
            AlertDialogHelper.showMessage(getActivity(), "Something went wrong.  Try again later.", AlertStrings.DEFAULT);
        }

        setUpViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is already injected here, because onActivityCreated runs before onResume
        // in the fragment lifecycle.
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    void setUpViews() {
        // Order matters: initPresenter passes purchasePresenter into the module, loadTeamColor
        // needs the injected teamModelHelper, and the toolbar and button steps read getThemeColor,
        // which needs teamColor.
        bindPresenter();
        initPresenter();
        loadTeamColor();
        setUpToolbar();
        loadBackgroundImage();
        setUpEventDetailButton();
        setUpDisclaimerLink();
        setUpSeatViewLink();
        setUpImageOverlay();
        ClockUtils.markTime();
    }

    // Falls back to the dark toolbar color when the team has no color (-1)
    protected final int getThemeColor() {
        return teamColor == -1 ? getResources().getColor(R.color.toolbar_color_dark) : teamColor;
    }

    private void bindPresenter() {
        // A host that does not implement the interface fails at once with a RuntimeException
        // during onActivityCreated.
        if (getActivity() instanceof TicketPurchasePresenter) {
            purchasePresenter = (TicketPurchasePresenter) getActivity();
        } else {
            throw new RuntimeException("Activity hosting ConfirmationFragment must implement TicketPurchasePresenter!");
        }
    }

    private void initPresenter() {
        // On a later view recreation the fragment keeps its injected presenter, and the component
        // is not rebuilt. The module receives this fragment as the view, along with the host
        // presenter, the event id, the ballpark, the checkout request and response, and the patron
        // id or null.
        if (presenter == null) {
            // Builds the NTP component and injects this fragment
            NtpComponent.builder()
    .appComponent(BallparkApplication.from(getActivity()).getAppComponent()).confirmationModule(new ConfirmationModule(this, purchasePresenter, getArguments().getString("extras_event_id"), ballpark, (CheckoutRequest) getArguments().getSerializable("extras_checkout_req"), (CheckoutResponse) getArguments().getSerializable("extras_checkout_resp"), getArguments().getString("validatedPatronId", null)))
    .build().inject(this);
        }
    }

    void loadTeamColor() {
        if (ballpark != null) {
            // The result of getTeamModelByTeamId is dereferenced directly for its backgroundColor.
            teamColor = teamModelHelper.getTeamModelByTeamId(ballpark.getTeamId()).backgroundColor;
        }
    }

    private void setUpToolbar() {
        toolbar.setBackgroundColor(getThemeColor());
        toolbar.setArrowVisibility(View.GONE);
        toolbar.setBackButtonVisibility(View.VISIBLE);
        // The toolbar's back button takes the same route as the system back key in the activity.
        toolbar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        toolbar.setTitle(LocalizedStrings.get("ntp_confirmation_title"), false);
    }

    private void loadBackgroundImage() {
        if (ballpark == null) {
            return;
        }
        // The ballpark thumbnail is center-cropped to fill the background, with the splash
        // drawable shown while it loads.
        Glide.with(getActivity())
          .load(ballpark.getThumbnailUrl())
          .placeholder(R.drawable.splash_cropped)
          .centerCrop()
          .into(ballparkBgImage);
    }

    private void setUpEventDetailButton() {
        // Only the color is set here; the click listener is attached in showEventDetailButton, so
        // the button does nothing until the presenter reveals it.
        eventDetailButton.setBackgroundColor(getThemeColor());
    }

    /**
     * Listeners are kept as fields so that show methods can attach them when the presenter reveals
     * a button.
     */
    View.OnClickListener eventDetailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onEventDetailClicked();
        }
    };

    View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onDoneClicked();
        }
    };

    private void setUpDisclaimerLink() {
        disclaimerLink.setOnClickListener(disclaimerClickListener);
    }

    private void setUpSeatViewLink() {
        seatViewLink.setOnClickListener(seatViewClickListener);
    }

    View.OnClickListener disclaimerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onDisclaimerClicked();
        }
    };

    View.OnClickListener seatViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onSeatViewClicked();
        }
    };

    private void setUpImageOverlay() {

        // Both the dismiss button and a tap anywhere on the overlay go through the presenter.
        imageOverlayDismissButton.setOnClickListener(overlayDismissClickListener);
        imageOverlayLayout.setOnClickListener(overlayDismissClickListener);

    }

    View.OnClickListener overlayDismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onImageOverlayDismissed();
        }
    };

    @Override
    public void showThankYouMessage(String thankYouMessage) {
        this.thankYouMessage.setText(thankYouMessage);
    }

    @Override
    public void showConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber.setText(confirmationNumber);
    }

    @Override
    public void showEmailRecipient(String emailRecipient) {
        this.emailRecipient.setText(emailRecipient);
    }

    @Override
    public void setEvent(TicketMatchup event) {
        ticketMatchupView.setEvent(event);
    }

    @Override
    public void showSectionName(String sectionName) {
        this.sectionName.setText(sectionName);
    }

    @Override
    public void showTicketRows(List<CartTicketItem> tickets) {
        // Adds one CartTicketRow per item, each holding the presenter. Existing children are not
        // removed, so each call appends, and an empty list adds nothing.
        for (CartTicketItem cartTicketItem : tickets) {
            CartTicketRow cartTicketRow = new CartTicketRow(getActivity(), presenter);
            cartTicketRow.setDisplayTicket(cartTicketItem);
            ticketRowsLayout.addView(cartTicketRow);
        }
    }

    @Override
    public void showTotalTicketPrice(String label, String price) {
        totalTicketPrice.setText(label);
        totalTicketPriceAmount.setText(price);
    }

    @Override
    public void showTicketFees(List<CartFeeItem> ticketFees) {
        // Each fee group gets its own container: ticket fees, tax fees and per-order fees.
        addFeeRows(ticketFees, ticketFeesLayout);
    }

    @Override
    public void showTaxFees(List<CartFeeItem> taxFees) {
        addFeeRows(taxFees, taxFeesLayout);
    }

    @Override
    public void showPerOrderFees(List<CartFeeItem> perOrderFees) {
        addFeeRows(perOrderFees, perOrderFeesLayout);
    }

    @Override
    public void addGrandTotalRow(CartFeeItem grandTotal) {
        // Appended like the other rows, so calling it twice shows two grand-total rows.
        CartFeeRow grandTotalRow = new CartFeeRow(getActivity());
        grandTotalRow.setCartDisplayFee(grandTotal);
        grandTotalLayout.addView(grandTotalRow);
    }

    @Override
    public void showEventDetailProgress() {
        eventDetailProgressBar.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the button's layout space while the spinner shows, unlike GONE.
        eventDetailButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideEventDetailProgress() {
        // Only the spinner is hidden; the button comes back only through showEventDetailButton.
        eventDetailProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showEventDetailButton() {
        eventDetailButton.setVisibility(View.VISIBLE);
        eventDetailButton.setOnClickListener(eventDetailClickListener);
    }

    @Override
    public void showDoneButton() {
        // The theme color is applied when the button is shown, by which point teamColor is already
        // loaded.
        doneButton.setBackgroundColor(getThemeColor());
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setOnClickListener(doneClickListener);
    }

    @Override
    public void showImageOverlay(String imageUrl, String seatDescription) {
        imageOverlayLayout.setVisibility(View.VISIBLE);
        overlayImageCaption.setText(seatDescription);
        loadOverlayImage(imageUrl);
    }

    @Override
    public void hideImageOverlay() {
        imageOverlayLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onBack() {
        // Returns false while the fragment is not attached, so the caller handles back. Otherwise
        // back is always consumed: an open overlay is closed first, and only when none is open
        // does the presenter decide.
        if (!isAdded()) {
            return false;
        }

        if (imageOverlayLayout.getVisibility() == View.VISIBLE) {
            // The overlay is hidden directly here, without calling
            // presenter.onImageOverlayDismissed.
            hideImageOverlay();
        } else {
            presenter.onBackPressed();
        }
        return true;
    }

    @Override
    public void showPromo(ScreenBranding screenBranding) {
        // The container is shown even if all three values are empty; each part is set only when
        // present, so a missing part keeps its layout default.
        promoContainer.setVisibility(View.VISIBLE);

        String imageUrl = screenBranding.getPromoImage();
        String text = screenBranding.getPromoMessage();
        String color = screenBranding.getPromoColor();

        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(getActivity()).load(imageUrl).into(promoImage);
        }

        if (!TextUtils.isEmpty(text)) {
            promoMessage.setText(text);
        }

        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor accepts forms like "#FF0000" (opaque red) or "#80FF0000", and
            // throws IllegalArgumentException for text it cannot parse.
            promoMessage.setTextColor(Color.parseColor(color));
        }
    }

    void loadOverlayImage(String imageUrl) {
        // fitCenter keeps the whole seat image visible inside the overlay, with the stadium
        // placeholder shown while it loads.
        Glide.with(getActivity())
          .load(imageUrl)
          .placeholder(R.drawable.ntp_placeholder_stadium)
          .fitCenter()
          .into(overlayImage);
    }
}
