package com.brivovex.mobile.android.ballpark.ntp.adapters;

import com.brivovex.mobile.android.ballpark.ntp.data.models.PayMethodCreditCard;

/**
 * Told by PayMethodSelectorAdapter when the user taps the "add card" row or one of the cards.
 */
public interface PayMethodListener {
    void onAddCard();

    void onCardSelected(PayMethodCreditCard card);
}
