/*
 * Holds the reply to an order cancellation: its own uuid, the order's uuid, a transaction id and a
 * status, all Strings that stay null until set.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.order;

import com.brivovex.mobile.android.moosdk.model.BaseApiModel;

/**
 * The Bypass response to an order cancellation.
 */
public class CancelOrderResponse extends BaseApiModel {

    /**
     * uuid and orderUuid are set independently, and nothing here requires them to match.
     */
    private String uuid;
    private String orderUuid;
    private String transactionId;
    private String status;

    public CancelOrderResponse() {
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
