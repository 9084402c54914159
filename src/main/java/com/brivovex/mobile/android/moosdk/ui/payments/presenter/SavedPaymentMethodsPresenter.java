/*
 * Operations a saved payment methods screen calls on its presenter: loading and editing the
 * wallet, deleting entries, picking the default method and choosing payment methods for the carted
 * order. setView also tells the presenter whether the screen was opened from a cart.
 */
package com.brivovex.mobile.android.moosdk.ui.payments.presenter;

import com.brivovex.mobile.android.moosdk.model.bypass.wallet.PaymentMethod;
import com.brivovex.mobile.android.moosdk.ui.base.presenter.BasePresenter;

import java.util.List;

public interface SavedPaymentMethodsPresenter extends BasePresenter {
    void setView(SavedPaymentMethodsView view, boolean isParentCart);

    void onTitleUpdate();

    void onUserWantsToRemoveItemAt(int position, PaymentMethod borderlessCardDisplayModel, boolean isSwipe);

    void onUserWantsToAddCard();

    /**
     * Uuids whose methods are marked selected at the next wallet display; an empty or null list
     * leaves selection flags unchanged.
     */
    void setSelectedPaymentUuids(List<String> currentCartedOrderPaymentMethodsUuids);

    void onUserSelectedPaymentMethodForCart(List<PaymentMethod> paymentMethods, int adapterPosition);

    void trackState();

    void onUserTappedBack();

    void fetchWallet();

    void onSwitchToEditMode(boolean inDisplayMode);

    void removeItem(PaymentMethod itemToRemove);

    void onUserSelectedDefaultPaymentMethod(PaymentMethod payment);

    void getDefaultPaymentMethod();
}
