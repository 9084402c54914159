/*
 * Lists payment cards below a fixed add-card row and marks the selected wallet item with a check.
 * Adapter position 0 is always the add-card row (view type 1), and card i sits at position i + 1.
 * setCards copies the incoming cards, adds an entry for the selected item if no card matches it,
 * and redraws. isSelected then decides which rows show the check mark. Taps go to
 * PayMethodListener: onAddCard for the first row and onCardSelected with the card for the others.
 */
package com.brivovex.mobile.android.ballpark.ntp.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.ntp.data.CardIcons;
import com.brivovex.mobile.android.ballpark.ntp.data.models.PayMethodCreditCard;
import com.brivovex.mobile.android.ballpark.ntp.data.models.WalletItem;
import com.brivovex.mobile.android.ballpark.util.LocalizedStrings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PayMethodSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    PayMethodListener listener;
    List<PayMethodCreditCard> cards;
    /**
     * Wallet item shown as selected. When it is null, no row gets a check mark.
     */
    WalletItem selectedItem;

    public PayMethodSelectorAdapter(PayMethodListener listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        View itemView;

        boolean isAddItem = (1 == viewType);
        if (isAddItem) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_credit_card, parent, false);
            holder = new AddCardViewHolder(itemView);
            // The add-card listener is set once at creation because that row never changes. Card
            // rows set theirs in onBindViewHolder, since the card varies.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAddCard();
                }
            });
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_credit_card, parent, false);
            holder = new CardViewHolder(itemView);
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddCardViewHolder) {
            AddCardViewHolder addCardViewHolder = (AddCardViewHolder)holder;
            // The add-card holder ignores its arguments, so null is passed.
            addCardViewHolder.bind(null, false);
        } else {
            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            // Position 1 maps to cards.get(0), because the add-card row takes position 0.
            final PayMethodCreditCard card = cards.get(position - 1);      // offset for add item
            cardViewHolder.bind(card, isSelected(card));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCardSelected(card);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        int cardCount = 0;

        if (cards != null) {
            cardCount += cards.size();
        }

        // Even with null or no cards the count is at least 1, so the add-card row always shows.
        cardCount++;      // offset for add item at position 0
        return cardCount;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 0;
    }

    public void setCards(List<PayMethodCreditCard> newCards, WalletItem selectedItem) {

        // A fresh list is built, so inserting the selected item below never changes the caller's
        // list. A null newCards leaves only that entry, if there is one.
        cards = new ArrayList<>();
        if (newCards != null) {
            cards.addAll(newCards);
        }

        // If the selected wallet item is not among the cards, add a local entry for it at the top.
        this.selectedItem = selectedItem;
        if (selectedItem != null) {
            boolean found = false;
            Iterator<PayMethodCreditCard> iter = cards.iterator();
            while (iter.hasNext()) {
                // Presence is tested with isSameAs, while the check mark depends on isSelected's
                // match of summary and expiration.
                if (iter.next().isSameAs(selectedItem)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                // Inserted at index 0, so the selected item appears directly below the add-card
                // row, at position 1.
                cards.add(0, new PayMethodCreditCard.Builder(selectedItem).build());
            }
        }

        notifyDataSetChanged();
    }

    /**
     * A card counts as selected when its summary string and its expiration both equal the selected
     * item's summary and expiration date. Null on either side gives false.
     */
    boolean isSelected(PayMethodCreditCard card) {
        if (selectedItem == null || card == null) {
            return false;
        }

        return card.getSummaryString().equals(selectedItem.getSummaryString()) &&
                card.getExpiration().equals(selectedItem.getExpirationDate());
    }



    public static class CardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.nickname) TextView nickname;
        @BindView(R.id.ccIcon) ImageView ccIcon;
        @BindView(R.id.selectedCheckMark) ImageView selectedCheckMark;

        public CardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final PayMethodCreditCard card, boolean isSelected) {
            nickname.setText(card.getSummaryString());

            int res = CardIcons.getIconRes(card.getCardType());
            // -1 means there is no icon for this card type. INVISIBLE keeps the icon's space in
            // the layout, while an unselected check mark is GONE and takes no space.
            if (res == -1) {
                ccIcon.setVisibility(View.INVISIBLE);
            } else {
                ccIcon.setVisibility(View.VISIBLE);
                ccIcon.setImageResource(res);
            }
            if (isSelected) {
                selectedCheckMark.setVisibility(View.VISIBLE);
            } else {
                selectedCheckMark.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Reuses the card layout and views but shows a fixed add icon and a localized title, and never
     * a check mark.
     */
    public static class AddCardViewHolder extends CardViewHolder {
        public AddCardViewHolder(View view) {
            super(view);
        }

        @Override
        public void bind(PayMethodCreditCard card, boolean isSelected) {
            ccIcon.setVisibility(View.VISIBLE);
            ccIcon.setImageResource(R.drawable.add_icon);
            nickname.setText(LocalizedStrings.get("ntp_add_card_title"));
            selectedCheckMark.setVisibility(View.GONE);
        }
    }

}
