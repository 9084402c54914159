/*
 * Holds a transaction's authorization (its id, status and amount) as plain getters and setters.
 * @Parcel lets Parceler carry it, and Transaction$$Parcelable writes it nested inside a
 * Transaction.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.cart;

import org.parceler.Parcel;

/**
 * The payment authorization of a transaction.
 */
@Parcel
public class Authorization {

    private String transactionId;
    private String status;
    /**
     * Boxed Double, so a missing amount stays null rather than 0.
     */
    private Double amount;

    public Authorization() {
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
