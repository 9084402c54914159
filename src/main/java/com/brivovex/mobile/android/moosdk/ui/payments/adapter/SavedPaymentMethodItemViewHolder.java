/*
 * Fills one row of the saved payment methods list from a PaymentMethod. The constructor looks up
 * the four child views through ButterKnife, and bind sets the row's text, card icon, delete button
 * and selection check for the current mode. The adapter calls bind again each time a recycled row
 * is reused, so every call sets each view explicitly instead of relying on what the row showed
 * before.
 */
package com.brivovex.mobile.android.moosdk.ui.payments.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvetra.config.strings.ui.OverrideTextView;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.PaymentMethod;
import com.brivovex.mobile.android.moosdk.model.helpers.card.CardDisplayHelper;

class SavedPaymentMethodItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.moo_imagebutton_savedpayment_item_delete)
    ImageView deleteButton;

    @BindView(R.id.moo_imagebutton_savedpayment_card)
    ImageView paymentIcon;

    @BindView(R.id.moo_textview_savedpayment_item_name)
    OverrideTextView paymentName;

    @BindView(R.id.moo_imageview_savedpayment_item_checkbox)
    ImageView paymentCheckbox;

    SavedPaymentMethodItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * isEditMode decides which control the row shows: in edit mode the delete button may appear
     * and the check never does, while outside it the delete button is removed and the check
     * follows selection.
     */
    public void bind(PaymentMethod paymentMethod, boolean isEditMode) {

        //bind text
        String name = "";
        if ("fortress".equals(paymentMethod.getCardType())) {

            // we need to use a slightly different method for Red Carpet Rewards cards to get the Rewards Text
            name = CardDisplayHelper.getRedCarpetRewardsDisplayName(itemView.getContext(), paymentMethod);
        } else {

            name = CardDisplayHelper.getCardDisplayNameWithMaskedLastFourDigits(itemView.getContext(), paymentMethod);
        }

        // Writing an empty string for a null or empty name clears any text left over from the item
        // this recycled view showed last.
        if (!TextUtils.isEmpty(name)) {
            paymentName.setText(name);
        } else {
            paymentName.setText("");
        }

        // bind icon
        int iconResId = CardDisplayHelper.getCardIconResIdForType(paymentMethod.getCardType());
        // A result of -1 means there is no icon for this card type; INVISIBLE rather than GONE
        // keeps the icon's space in the layout.
        if (iconResId == -1) {
            paymentIcon.setVisibility(View.INVISIBLE);
        } else {
            paymentIcon.setVisibility(View.VISIBLE);
            paymentIcon.setImageResource(iconResId);
        }

        // set delete stuff visability
        int deleteVisibility;
        // In edit mode, rows that cannot be deleted get INVISIBLE so they keep the button's space,
        // while GONE outside edit mode removes it entirely.
        if (isEditMode) {
            if (paymentMethod.canBeDeleted()) {
                deleteVisibility = View.VISIBLE;
            } else {
                deleteVisibility = View.INVISIBLE;
            }
        } else {
            deleteVisibility = View.GONE;
        }

        deleteButton.setVisibility(deleteVisibility);

        //set checkbox
        int checkboxVisibility;
        if (paymentMethod.isSelected()) {
            checkboxVisibility = View.VISIBLE;
        } else {
            checkboxVisibility = View.GONE;
        }

        // Edit mode overrides selection, so the check is hidden even on the selected item.
        if (isEditMode) {
            checkboxVisibility = View.GONE;
        }

        paymentCheckbox.setVisibility(checkboxVisibility);
    }
}
