/*
 * Every callback here has an empty body, so a subclass only reacts to the events it overrides.
 */
package com.brivovex.mobile.android.moosdk.managers.events;

import com.brivovex.mobile.android.moosdk.model.bypass.wallet.PaymentMethod;

import java.util.List;

/**
 * A {@link WalletManagerListener} that ignores every event, so that a listener overrides only the
 * events it needs.
 */
public class NoOpWalletManagerListener implements WalletManagerListener {

    @Override
    public void onError(Throwable error) {
    }

    /**
     * onZuulError has two overloads, one for a message and one for a Throwable. A subclass must
     * override each one it needs, since overriding one leaves the other silent.
     */
    @Override
    public void onZuulError(String message) {
    }

    @Override
    public void onZuulError(Throwable createdError) {
    }

    @Override
    public void onGetWalletSuccess(List<PaymentMethod> paymentMethods) {
    }

    @Override
    public void onSendWalletSuccess(PaymentMethod createdPaymentMethod, List<PaymentMethod> paymentMethods) {
    }

    @Override
    public void onDeleteWalletSuccess(List<PaymentMethod> paymentMethods, PaymentMethod deletedPaymentMethod) {
    }

    @Override
    public void onGetWalletByIdSuccess(PaymentMethod paymentMethod) {
    }
}
