/*
 * Fills a list row with one promotion: an optional icon, then a name, a sponsor line, distribution
 * and description. bindPromotion loads the icon first, then passes each text through setTextOrHide
 * so that empty values collapse their view. For a non-null promotion, every view's visibility is
 * set on each bind, so a recycled row does not keep an earlier promotion's layout.
 */
package com.brivovex.mobile.android.ballpark.schedule.adapters.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.schedule.data.models.Promotion;
import com.brivovex.mobile.android.lib.calvetra_services.util.Logger;
import com.bumptech.glide.Glide;

public class PromotionViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = PromotionViewHolder.class.getSimpleName();

    @BindView(R.id.promoIcon)
    ImageView promoIcon;

    @BindView(R.id.offerName)
    TextView offerName;

    @BindView(R.id.presentedBy)
    TextView presentedBy;

    @BindView(R.id.distribution)
    TextView distribution;

    @BindView(R.id.description)
    TextView description;

    public PromotionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindPromotion(Promotion promotion) {
        if (promotion == null) {
            // A null promotion is logged and the row is left exactly as it was.
            Logger.warn(TAG, "Promotion is null!");
            return;
        }

        loadPromoIcon(promotion);
        // An empty or null sponsor becomes "", so setTextOrHide hides the line rather than showing
        // "Presented by" with nothing after it; a sponsor S gives "Presented by S".
        String presentedByText = TextUtils.isEmpty(promotion.getPresentedBy()) ? "" : String.format("Presented by %s", promotion.getPresentedBy());

        setTextOrHide(offerName, promotion.getOfferName());
        setTextOrHide(presentedBy, presentedByText);
        setTextOrHide(distribution, promotion.getDistribution());
        setTextOrHide(description, promotion.getDescription());
    }

    /**
     * sets the text if it is not empty, hides the view otherwise
     */
    void setTextOrHide(TextView view, String text) {
        // TextUtils.isEmpty treats null and "" alike, so both hide the view; GONE also removes it
        // from the layout.
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * loads the promo icon into view if available
     */
    private void loadPromoIcon(Promotion promotion) {
        // The thumbnail is preferred and the full image URL is the fallback; if both are null or
        // empty, the icon is hidden.
        String imagePath = "";

        if (!TextUtils.isEmpty(promotion.getThumbnail())) {
            imagePath = promotion.getThumbnail();
        } else if (!TextUtils.isEmpty(promotion.getImageUrl())) {
            imagePath = promotion.getImageUrl();
        }

        if (!TextUtils.isEmpty(imagePath)) {
            final Context context = itemView.getContext();
            try {
                // The icon is made visible before the request starts; an exception thrown while
                // starting the request is logged and hides it again, whereas errors in Glide's
                // later asynchronous load are not caught here.
                promoIcon.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(imagePath)
                        .fitCenter()
                        .into(promoIcon);
            } catch (Exception e) {
                Logger.error(TAG, "unable to load promo icon", e);
                promoIcon.setVisibility(View.GONE);
            }
        } else {
            promoIcon.setVisibility(View.GONE);
        }
    }

}
