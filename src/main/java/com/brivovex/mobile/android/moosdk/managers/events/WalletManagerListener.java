/*
 * Declares the callbacks a wallet component reports through: one per successful payment method
 * operation, carrying the resulting method or list, and error callbacks taking either a message or
 * a Throwable.
 */
package com.brivovex.mobile.android.moosdk.managers.events;

import com.brivovex.mobile.android.moosdk.model.bypass.wallet.PaymentMethod;

import java.util.List;

public interface WalletManagerListener {

    void onError(Throwable error);
    void onZuulError(String message);
    void onZuulError(Throwable createdError);
    void onGetWalletSuccess(List<PaymentMethod> paymentMethods);
    void onSendWalletSuccess(PaymentMethod createdPaymentMethod, List<PaymentMethod> paymentMethods);
    void onDeleteWalletSuccess(List<PaymentMethod> paymentMethods, PaymentMethod deletedPaymentMethod);
    void onGetWalletByIdSuccess(PaymentMethod paymentMethod);
}
