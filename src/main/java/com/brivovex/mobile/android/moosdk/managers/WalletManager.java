/*
 * Declares the contract for a wallet of stored payment methods: string constants for method types,
 * card brands and preference keys, and calls to fetch, add, delete and look up methods, keep a
 * default method and a phone number, and link or refresh a Fortress stored-value account. Callers
 * can register listeners with the wallet manager.
 */
package com.brivovex.mobile.android.moosdk.managers;

import com.brivovex.mobile.android.moosdk.managers.events.WalletManagerListener;
import com.brivovex.mobile.android.moosdk.model.bypass.wallet.PaymentMethod;
import com.brivovex.mobile.android.moosdk.model.zuul.CreditCard;

import io.reactivex.Single;

import java.util.List;

public interface WalletManager {

    /**
     * Values for a payment method's kind; the stored-value kind is tied to the Fortress name here.
     */
    String TYPE_CREDIT_CARD_TOKEN = "credit_card_token";
    String TYPE_FORTRESS = "stored_value";
    String TYPE_GOOGLE_PAY = "google_pay_to_be_defined";
    String TYPE_UNKNOWN = "";

    /**
     * Brand and wallet-provider identifiers, a separate set from the kind values above, so the two
     * Fortress constants hold different strings.
     */
    String PAYMENT_TYPE_VISA = "visa";
    String PAYMENT_TYPE_AMEX = "amex";
    String PAYMENT_TYPE_APPLE_PAY = "applepay";
    String PAYMENT_TYPE_DINERS = "diners";
    String PAYMENT_TYPE_DISCOVER = "discover";
    String PAYMENT_TYPE_MASTERCARD = "mastercard";
    String PAYMENT_TYPE_MASTERPASS = "masterpass";
    String PAYMENT_TYPE_FORTRESS = "fortress";
    String PAYMENT_TYPE_GOOGLE_PAY = "googlepay";
    String PAYMENT_TYPE_UNKNOWN = "";

    /**
     * Keys naming the wallet's saved preference entries.
     */
    String PREF_KEY_DEFAULT_PAYMENT = "default_payment";
    String PREF_KEY_FORTRESS_USER_ID = "fortress_user_id";
    String PREF_KEY_FORTRESS_PROGRAM_DETAIL = "fortress_program_detail";
    String PREF_KEY_PHONE_NUMBER = "phone_number";

    boolean isCardTypeEnabled(String cardType);

    boolean isFortressEnabled();

    void fetchWallet();

    /**
     * Has no return value, like fetchWallet and sendWallet.
     */
    void deleteWallet(final String token);

    void sendWallet(CreditCard creditCard);

    List<PaymentMethod> getWalletItems();

    PaymentMethod getWallet(String token);

    void setPhoneNumber(String phoneNumber);

    String getPhoneNumber();

    void setDefaultPaymentMethod(PaymentMethod paymentMethod);

    PaymentMethod getDefaultPaymentMethod();

    boolean isFortressLinked();

    List<PaymentMethod> getFortressPaymentMethodList();

    /**
     * Returns an RxJava Single, so the caller gets exactly one list or one error, and only after
     * subscribing.
     */
    Single<List<PaymentMethod>> refreshFortressAccount();

    Single<List<PaymentMethod>> linkFortressAccount();

    void destroy();

    void registerListener(WalletManagerListener walletManagerListener);

    void unregisterListener(WalletManagerListener walletManagerListener);
}
