/*
 * Shows featured ticket price scales as cards in a RecyclerView, each with a seat-view photo, a
 * price, a section name and a small section map. setPriceScales supplies the list and redraws
 * every row. onBindViewHolder passes each scale to TicketViewHolder.bind and sends a card tap to
 * the selection listener and a map tap to the transition listener. The map is drawn in two stages:
 * the background loads first, and then OverlayImageListener posts the overlay load through the one
 * main-thread Handler that all holders share.
 */
package com.brivovex.mobile.android.ballpark.ntp.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPriceScale;
import com.brivovex.mobile.android.ballpark.ntp.fragments.FeaturedTicketsFragment;
import com.brivovex.mobile.android.ballpark.ntp.fragments.TicketSelectionFragment;
import com.brivovex.mobile.android.ballpark.transform.ContextTransformation;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class FeaturedTicketsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created once per adapter and handed to each holder, so every overlay load is posted to the
     * main thread's queue.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    TicketSelectionFragment.ScaleSelectionListener ticketListener;
    FeaturedTicketsFragment.ScaleTransitionListener seatMapListener;
    List<TicketPriceScale> priceScales;
    private boolean showCents;

    public FeaturedTicketsAdapter(TicketSelectionFragment.ScaleSelectionListener ticketListener, FeaturedTicketsFragment.ScaleTransitionListener seatMapListener, boolean showCents) {
        this.ticketListener = ticketListener;
        this.seatMapListener = seatMapListener;
        this.showCents = showCents;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_featured_ticket, parent, false);

        // Every row uses the same layout, so viewType is not consulted.
        return new TicketViewHolder(itemView, mainHandler);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TicketViewHolder) {
            final TicketViewHolder viewHolder = (TicketViewHolder)holder;
            // priceScales is not null-checked here. getItemCount returns 0 while it is null, so no
            // row is bound before setPriceScales.
            final TicketPriceScale priceScale = priceScales.get(position);
            viewHolder.bind(priceScale, showCents);
            // Listeners are replaced on every bind so they capture the scale now at this position,
            // not one left from an earlier use of a recycled holder.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ticketListener.onScaleSelected(priceScale);
                }
            });
            viewHolder.seatMapImageContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The two thumbnail views are passed along for the transition. bind gives them
                    // names built from the scale id.
                    seatMapListener.onScaleTransition(priceScale, viewHolder.thumbnailImageBackground, viewHolder.thumbnailImage);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows.
        if (priceScales == null || priceScales.isEmpty()) {
            return 0;
        }

        return priceScales.size();
    }


    public void setPriceScales(List<TicketPriceScale> priceScales) {
        // Keeps the caller's list itself, not a copy, and redraws all rows.
        this.priceScales = priceScales;
        notifyDataSetChanged();
    }

    /**
     * Glide listener on the map background request. Once the background is ready, it starts the
     * overlay request for the same scale into the overlay view.
     */
    static class OverlayImageListener implements RequestListener<Drawable> {

        Context context;
        Handler handler;
        TicketPriceScale priceScale;
        ImageView overlayView;

        public OverlayImageListener(Context context, Handler handler, TicketPriceScale priceScale, ImageView overlayView) {
            this.context = context;
            this.handler = handler;
            this.priceScale = priceScale;
            this.overlayView = overlayView;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // Returning false lets Glide handle the failure itself. No overlay is requested, so
            // the overlay view stays cleared.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // Posting defers the overlay request to a later main-thread message instead of
            // starting a new Glide request from inside this callback.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (overlayView != null) {
                        Glide.with(context).load(priceScale.getPriceScaleSectionOverlayImageUrl())
                                       .placeholder(R.drawable.ntp_placeholder_map)
                                       .into(overlayView);
                    }
                }
            });
            // Returning false lets Glide still put the background drawable into its target.
            return false;
        }
    }


    protected static class TicketViewHolder extends RecyclerView.ViewHolder {

        Handler handler;

        @BindView(R.id.sectionDescription) TextView sectionDescription;
        @BindView(R.id.price) TextView price;
        @BindView(R.id.backgroundImage) ImageView backgroundImage;
        @BindView(R.id.thumbnailImageBackground) ImageView thumbnailImageBackground;
        @BindView(R.id.thumbnailImage) ImageView thumbnailImage;
        @BindView(R.id.seatMapImageContainer) View seatMapImageContainer;

        public TicketViewHolder(View view, Handler handler) {
            super(view);
            this.handler = handler;
            ButterKnife.bind(this, view);
        }

        /**
         * Loads the seat-view photo, starts the two-stage map load, formats the price and sets
         * transition names. Only the background listener starts an overlay request, so the overlay
         * view is cleared first to drop any image left from the holder's earlier ticket.
         */
        public void bind(final TicketPriceScale ticket, boolean showCents) {
            final Context context = backgroundImage.getContext();
            Glide.with(context).load(ticket.getSeatViewImageUrl())
                           .placeholder(R.drawable.ntp_placeholder_stadium)
                           .dontAnimate()
                           .into(backgroundImage);

            // bind thumbnail background first; the overlay is loaded once the background is ready.
            Glide.with(context).clear(thumbnailImage);
            Glide.with(itemView.getContext()).load(ticket.getPriceScaleMapBackgroundImageUrl())
                    .transform(new ContextTransformation(itemView.getContext()))
                    .placeholder(R.drawable.ntp_placeholder_map)
                    .listener(new OverlayImageListener(context, handler, ticket, thumbnailImage))
                    .into(thumbnailImageBackground);

            String priceFormat;
            if (showCents) {
                priceFormat = "$%,.2f";
            } else {
                priceFormat = "$%.0f";
            }
            // With showCents, a price of 1234.5 becomes "$1,234.50". Without it, "$%.0f" rounds
            // half up and adds no grouping, giving "$1235". Both formats use the default locale.
            String priceString = String.format(priceFormat, ticket.getPricePerTicket());
            price.setText(priceString);
            sectionDescription.setText(ticket.getSectionDescription());
            itemView.setTag(ticket);

            // Transition names for the thumbnail views
            ViewCompat.setTransitionName(thumbnailImageBackground, "background_" + ticket.getPriceScaleId());
            // Names depend on the scale id: id 42 gives "background_42" and "overlay_42", so rows
            // with different ids get different transition names.
            ViewCompat.setTransitionName(thumbnailImage, "overlay_" + ticket.getPriceScaleId());
       }


    }

}
