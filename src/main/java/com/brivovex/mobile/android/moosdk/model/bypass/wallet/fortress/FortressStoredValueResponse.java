/*
 * Holds a stored-value reply (uuid, order uuid, transaction id, a message, a status and a balance)
 * through plain getters and setters over BaseApiModel.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.wallet.fortress;

import com.brivovex.mobile.android.moosdk.model.BaseApiModel;

/**
 * The stored-value service's response to a redemption, balance or refund.
 */
public class FortressStoredValueResponse extends BaseApiModel {

    private String uuid;
    private String orderUuid;
    /**
     * transactionId and orderUuid are independent strings; nothing here links them to a
     * Transaction object.
     */
    private String transactionId;
    private String message;
    private String status;
    /**
     * Boxed Double, so a reply without a balance leaves it null, not 0. Unboxing it without a null
     * check throws NullPointerException.
     */
    private Double balance;

    public FortressStoredValueResponse() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }
}
