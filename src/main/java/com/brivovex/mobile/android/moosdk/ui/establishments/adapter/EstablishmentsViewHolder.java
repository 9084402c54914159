/*
 * Renders one establishment row and turns touches on it into calls elsewhere. A single confirmed
 * tap reports the holder's adapter position to the gesture delegate. The express lane help button
 * and the delivery method popover call the injected presenter with the Location stored by the last
 * bind. bind picks one of two layouts by the useDefaults flag: the express lane badge with no
 * popover, or a banner image plus a popover whose content comes back through a callback from the
 * customizations helper.
 */
package com.brivovex.mobile.android.moosdk.ui.establishments.adapter;

import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.dagger.DaggerComponentHolder;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.configurable.DeliveryMethod;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.BaseGestureViewHolder;
import com.brivovex.mobile.android.moosdk.ui.base.adapter.RecyclerViewItemGestureDelegate;
import com.brivovex.mobile.android.moosdk.ui.establishments.presenter.SearchEstablishmentPresenter;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;
import com.brivovex.mobile.android.moosdk.util.ImageManager;

import java.util.HashMap;

import javax.inject.Inject;

public class EstablishmentsViewHolder extends BaseGestureViewHolder {
    @BindView(R.id.moo_imageview_establishmentitem_banner)
    ImageView banner;
    @BindView(R.id.moo_textview_establishmentitem_establishmentlabel)
    OverrideTextView label;
    @BindView(R.id.moo_textview_establishmentitem_location)
    OverrideTextView location;
    @BindView(R.id.moo_layout_establishmentitem_expresslane)
    LinearLayout expressLane;
    @BindView(R.id.moo_orderconfirmation_popover_container)
    RelativeLayout confirmationPopoverButton;
    @BindView(R.id.moo_orderconfirmation_popover_icon)
    ImageView confirmationPopoverButtonIcon;
    @BindView(R.id.moo_orderconfirmation_popover_text)
    OverrideTextView confirmationPopoverButtonText;
    /**
     * Set by bind and read later by click handlers, so they act on the row's current Location
     * rather than the one bound when the listener was made.
     */
    private Location establishment;
    private boolean useDefaults = false;

    private HashMap<String, DeliveryMethod> deliveryMethodHashMap;

    @Inject
    SearchEstablishmentPresenter presenter;

    @Inject
    CustomizationsHelper customizationsHelper;

    EstablishmentsViewHolder(final View itemView, final RecyclerViewItemGestureDelegate gestureDelegate,
                             HashMap<String, DeliveryMethod> deliveryMethodHashMap, boolean useDefaults) {
        super(itemView, gestureDelegate);
        this.deliveryMethodHashMap = deliveryMethodHashMap;
        this.useDefaults = useDefaults;
        // Fills presenter and customizationsHelper from the shared component; both are null until
        // this line runs.
        DaggerComponentHolder.getComponent().inject(this);
    }

    @Override
    protected GestureDetector makeGestureDetector(View itemView) {
        // Uses the application context so the detector holds no reference to the activity.
        return new GestureDetector(itemView.getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
                if (getGestureDelegate() != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is
                    // updating; the delegate receives it unchanged.
                    getGestureDelegate().onTapConfirmed(getAdapterPosition());
                }
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Return true to get notified of events on this item
                return true;
            }
        });
    }

    public void bind(Location establishment, final ImageManager imageManager) {
        this.establishment = establishment;

        // Holders are recycled, so the text and visibility set below must be reset on each bind or
        // a previous row's values would remain.
        label.setText(establishment.getName());

        if (!TextUtils.isEmpty(establishment.getDescription())) {
            location.setVisibility(View.VISIBLE);
            location.setText(establishment.getDescription());
        } else {
            location.setVisibility(View.GONE);
        }

        // In this branch the banner is left as it is, and the popover is hidden.
        if (useDefaults) {
            if (establishment.isExpressLane()) {
                expressLane.setVisibility(View.VISIBLE);
            } else {
                expressLane.setVisibility(View.GONE);
            }
            confirmationPopoverButton.setVisibility(View.GONE);
        } else {
            // In this branch the express lane badge is left as it is.
            String imageUrl = establishment.getImage();
            if (!TextUtils.isEmpty(imageUrl)) {
                imageManager.loadUrl(banner.getContext(), imageUrl, banner);
                banner.setVisibility(View.VISIBLE);
            } else {
                // Clearing the drawable before hiding stops a recycled row from keeping the
                // previous row's picture.
                banner.setImageDrawable(null);
                banner.setVisibility(View.GONE);
            }

            // Both callback paths end in updatePopoverButton: a chosen method shows the popover,
            // and the hide path clears it.
            customizationsHelper.determineDeliveryMethodToUse(establishment, new CustomizationsHelper.DeliveryMethodCallback() {
                @Override
                public void useDeliveryMethodHandler(DeliveryMethod deliveryMethod) {
                    updatePopoverButton(deliveryMethod, imageManager);
                }

                @Override
                public void hideDeliveryMethodHandler() {
                    updatePopoverButton(null, imageManager);
                }
            });
        }
    }

    /**
     * With a method, sets the label and icon, shows the button and wires it to the presenter. With
     * null, clears the text, hides the button and removes the listener so a recycled row cannot
     * fire an older method.
     */
    private void updatePopoverButton(final DeliveryMethod deliveryMethod, final ImageManager imageManager) {
        if (deliveryMethod != null) {
            confirmationPopoverButtonText.setText(deliveryMethod.getUiLabel());
            if (!TextUtils.isEmpty(deliveryMethod.getUiIconUrl())) {
                imageManager.loadUrl(confirmationPopoverButtonIcon.getContext(), deliveryMethod.getUiIconUrl(), confirmationPopoverButtonIcon);
            } else {
                confirmationPopoverButtonIcon.setImageDrawable(null);
            }
            confirmationPopoverButton.setVisibility(View.VISIBLE);
            confirmationPopoverButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // deliveryMethod is captured from this call, while establishment is read from
                    // the field at click time.
                    presenter.handleDeliveryMethodClick(establishment, deliveryMethod);
                }
            });
        } else {
            confirmationPopoverButtonText.setText("");
            confirmationPopoverButton.setVisibility(View.GONE);
            confirmationPopoverButton.setOnClickListener(null);
        }
    }

    /**
     * Wired up by EstablishmentsViewHolder_ViewBinding; passes the currently bound Location, which
     * is null if the row was never bound.
     */
    @OnClick(R.id.moo_button_establishmentitem_expresslanequestion)
    public void handleExpressLaneQuestionButtonTap(View view) {
        presenter.handleExpressLaneQuestionButtonTap(establishment);
    }

}
