/*
 * Declares what an add-card view reports to its presenter after attachView hands it over: each
 * entered field as a string, and taps on add, with a save flag, or on back.
 */
package com.brivovex.mobile.android.moosdk.ui.payments.presenter;

import com.brivovex.mobile.android.moosdk.ui.base.presenter.BasePresenter;

public interface AddCreditCardPresenter extends BasePresenter {
    void attachView(AddCreditCardView addCreditCardView);

    void firstNameEntered(String firstName);

    void lastNameEntered(String lastName);

    void creditCardNumberEntered(String creditCardNumber);

    void expirationEntered(String expiration);

    void onUserTappedAddCard(boolean shouldSave);

    void onUserTappedBack();

    void trackState();

    void fetchTitle();
}
