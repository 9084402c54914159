/*
 * Contract for the saved payment methods screen. A presenter calls it to show the default method
 * and the method list, to set the title, to select rows and to switch between display and edit
 * modes. It also asks the user to confirm a removal, reports a failed removal, and leads back to
 * the cart or on to card entry.
 */
package com.brivovex.mobile.android.moosdk.ui.payments.presenter;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.brivovex.mobile.android.moosdk.model.bypass.cart.Payment;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.PaymentMethod;
import com.brivovex.mobile.android.moosdk.ui.base.view.BaseView;

import java.util.List;

public interface SavedPaymentMethodsView extends BaseView
{
    void showDefaultPaymentMethod(@NonNull final PaymentMethod defaultPaymentMethod);

    void displayTitle(@StringRes final int title);

    void displayPaymentMethodList(final List<PaymentMethod> paymentMethods, @NonNull final List<Integer> invalidCards);

    void selectItemAt(final int position);

    void selectItem(final PaymentMethod item);

    void showEditMenu();

    void hideEditMenu();

    void navigateBackToCartWithSelectedPayment(final List<Payment> payments);

    void switchToEditMode();

    void switchToDisplayMode();

    /**
     * Passes both the row position and the method itself, so the view can ask for confirmation and
     * later remove that row without looking it up again.
     */
    void promptUserToRemoveItem(final int itemToRemovePos, @NonNull final PaymentMethod item);

    void onRemoveItemFailed(final IllegalArgumentException reason);

    void navigateToAddCardFragment();
}
