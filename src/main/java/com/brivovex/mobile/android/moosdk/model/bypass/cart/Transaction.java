/*
 * Holds an order's payment transaction (uuid, status and the nested Authorization) as plain
 * getters and setters. @Parcel lets Parceler carry it, and Transaction$$Parcelable writes these
 * three fields in order.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.cart;

import org.parceler.Parcel;

/**
 * The payment transaction of an order.
 */
@Parcel
public class Transaction {

    private String uuid;
    private String status;
    private Authorization authorization;

    public Transaction() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Authorization getAuthorization() {
        return authorization;
    }

    public void setAuthorization(Authorization authorization) {
        this.authorization = authorization;
    }
}
