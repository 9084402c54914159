/*
 * Lists extra ticket price scales as rows with a section name and a price button, followed by one
 * trailing row that links to all tickets. The view type picks the row kind: 0 for a normal scale,
 * 1 for the selected scale, 2 for the link. Highlighting is fixed when a holder is built, so
 * selecting a scale changes its view type and notifies the old and new positions, and RecyclerView
 * then rebinds them with the right kind of holder.
 */
package com.brivovex.mobile.android.ballpark.ntp.adapters;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ntp.data.models.TicketPriceScale;
import com.brivovex.mobile.android.ballpark.ntp.fragments.TicketSelectionFragment;
import com.brivovex.mobile.android.ballpark.views.BallparkButton;

import java.util.List;

public class MoreTicketsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives row taps and the all-tickets link tap. ticketListener receives price button taps.
     */
    MoreTicketsListener listener;
    List<TicketPriceScale> priceScales;
    TicketSelectionFragment.ScaleSelectionListener ticketListener;
    private boolean showCents;
    /**
     * Index into priceScales of the highlighted row, or -1 when no row is highlighted.
     */
    int selectedPosition = -1;

    public MoreTicketsAdapter(MoreTicketsListener listener, TicketSelectionFragment.ScaleSelectionListener ticketListener, boolean showCents) {
        this.listener = listener;
        this.ticketListener = ticketListener;
        this.showCents = showCents;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if (2 == viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_all_tickets_link, parent, false);
            holder = new AllTicketsLinkViewHolder(itemView);
        } else {
            // Type 1 builds a highlighted holder. The flag is set only in the constructor, so a
            // holder keeps its look for its whole life.
            boolean selected = (1 == viewType);
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_more_ticket, parent, false);
            holder = new TicketViewHolder(itemView, selected);
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TicketViewHolder) {
            final TicketPriceScale scale = priceScales.get(position);
            // A tap on the price button selects the scale through ticketListener. A tap elsewhere
            // on the row goes to listener.onPriceScaleClicked.
            View.OnClickListener scaleClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ticketListener.onScaleSelected(scale);
                }
            };
            ((TicketViewHolder)holder).bind(scale, scaleClickListener, showCents);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPriceScaleClicked(scale);
                }
            });

        } else if (holder instanceof AllTicketsLinkViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAllTicketsClicked();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the link row.
        if (priceScales == null || priceScales.isEmpty()) {
            return 0;
        }

        // There's a link to show all tickets, so add 1 to the price scale count
        return priceScales.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked first so the selected scale's row gets type 1 instead of 0.
        if (position == selectedPosition) {
            return 1;
        }

        // Any position past the last scale is the link row. With 3 scales, positions 0 to 2 are
        // scales and position 3 gets type 2.
        if (priceScales != null && position >= 0 && position < priceScales.size()) {
            return 0;
        } else {
            return 2;
        }
    }

    /**
     * When the list is replaced, selectedPosition follows the selected scale into the new list, or
     * becomes -1 if that scale is not in it.
     */
    public void setPriceScales(List<TicketPriceScale> priceScales) {
        // Reads the selected scale before the list is replaced. An index of -1 or one outside the
        // old list yields null.
        TicketPriceScale selected = (this.priceScales != null && selectedPosition > -1 && selectedPosition < this.priceScales.size())
                ? this.priceScales.get(selectedPosition) : null;
        this.priceScales = priceScales;
        // indexOf matches by equals, so an equal scale in the new list keeps the selection. For
        // example, selected index 2 becomes 0 if that scale now comes first.
        selectedPosition = (selected != null && priceScales != null) ? priceScales.indexOf(selected) : -1;
        notifyDataSetChanged();
    }


    public void selectTicket(TicketPriceScale ticket) {

        int oldSelectedPosition= selectedPosition;
        // A ticket that is not in the list sets selectedPosition to -1, which clears the
        // highlight.
        selectedPosition = priceScales.indexOf(ticket);

        // Both rows are notified so the old one rebinds as type 0 and the new one as type 1.
        // Reselecting the current scale notifies that row twice.
        if (oldSelectedPosition > -1) {
            notifyItemChanged(oldSelectedPosition);
        }
        if (selectedPosition > -1) {
            notifyItemChanged(selectedPosition);
        }
    }


    protected static class TicketViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sectionDescription) TextView sectionDescription;
        @BindView(R.id.ticketPriceButton) BallparkButton ticketPriceButton;
        private boolean highlighted;

        public TicketViewHolder(View view, boolean highlighted) {
            super(view);
            ButterKnife.bind(this, view);
            this.highlighted = highlighted;

            if (highlighted) {
                view.setBackgroundColor(view.getResources().getColor(R.color.gray_f6));
            }
        }

        /**
         * Sets text, the click listener and colours on every bind, so a recycled holder shows only
         * the current scale. The colours follow the highlight flag chosen at creation.
         */
        public void bind(TicketPriceScale ticket, View.OnClickListener scaleClickListener, boolean showCents) {

            sectionDescription.setText(ticket.getSectionDescription());
            ticketPriceButton.setOnClickListener(scaleClickListener);

            String priceFormat;
            if (showCents) {
                priceFormat = "$%,.2f";
            } else {
                priceFormat = "$%.0f";
            }
            String priceString = String.format(priceFormat, ticket.getPricePerTicket());
            ticketPriceButton.setText(priceString);

            Resources resources = itemView.getResources();
            if (highlighted) {
                ticketPriceButton.setBackgroundColor(resources.getColor(R.color.green_action));
                ticketPriceButton.setTextColor(resources.getColor(R.color.white));
            } else {
                ticketPriceButton.setBackgroundColor(resources.getColor(R.color.gray_f8));
                ticketPriceButton.setTextColor(resources.getColor(R.color.gray_66));
            }
        }

    }

    /**
     * Holder for the trailing link row. It binds no views and only gets a click listener in
     * onBindViewHolder.
     */
    protected static class AllTicketsLinkViewHolder extends RecyclerView.ViewHolder {

        public AllTicketsLinkViewHolder(View view) {
            super(view);
        }

    }

}
