/*
 * Holds a stored-value redemption request: amount, availableSystemId and accountNumber, all
 * Strings. @Parcel lets Parceler carry it.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.wallet.fortress;

import org.parceler.Parcel;

/**
 * A stored-value redemption: the amount taken from an account of a stored-value system.
 */
@Parcel
public class RedeemRequest {

    /**
     * The amount is a String, not a number, so its formatting is up to whoever fills it; nothing
     * here checks it.
     */
    private String amount;
    private String availableSystemId;
    private String accountNumber;

    public RedeemRequest() {
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAvailableSystemId() {
        return availableSystemId;
    }

    public void setAvailableSystemId(String availableSystemId) {
        this.availableSystemId = availableSystemId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
