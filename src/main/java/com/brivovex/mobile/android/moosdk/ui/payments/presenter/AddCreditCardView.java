/*
 * Lists the UI operations the add-card presenter calls. They enable and disable the add button,
 * move focus between the card number, expiration and name fields, and show the reformatted text
 * and type icon. Others show or clear per-field errors, given as string resource ids, and report
 * wallet errors or success.
 */
package com.brivovex.mobile.android.moosdk.ui.payments.presenter;

import com.brivovex.mobile.android.moosdk.model.bypass.wallet.PaymentMethod;
import com.brivovex.mobile.android.moosdk.ui.base.view.BaseView;

public interface AddCreditCardView extends BaseView {
    void displayTitle(int titleResId);

    void enableAddCardButton();

    void disableAddCardButton();

    void onCreateNewCardSuccess(PaymentMethod newPaymentMethod);

    void onCreateNewCardAndAssignedToCartSuccess();

    /**
     * Receives the digits in groups of four separated by spaces, possibly ending in a trailing
     * space.
     */
    void displayChunkedCardNumber(final String chunkedCardNumber);

    void startExpirationInput();

    void startCardNumberInput();

    void startFirstNameInput();

    void startLastNameInput();

    /**
     * Receives the MM/YY text built so far, or an empty string when the month part could not be
     * parsed.
     */
    void displayValidatedExpiration(final String dateString);

    void displayValidatedCardNumberError(int errorResId);

    void displayValidatedExpirationError(int errorResId);

    void displayValidatedFirstNameError(int errorResId);

    void displayValidatedLastNameError(int errorResId);

    void clearCardNumberError();

    void clearExpirationError();

    void clearFirstNameError();

    void clearLastNameError();

    void displayCreditCardType(int iconResId);

    void displayError(Throwable zuulError);

    void displayZuulError(Throwable zuulError);

    void displayZuulError(String zuulError);

    void displayDisabledCardError();

}
