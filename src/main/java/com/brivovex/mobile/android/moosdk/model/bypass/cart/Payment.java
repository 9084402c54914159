/*
 * Holds one payment of an order: the wallet item, type, amount, transaction and member data, plus
 * two flags. Payment$$Parcelable copies every field in and out through the getters and setters. A
 * field added here must therefore be added to its write and read at the same position. A copy
 * constructor duplicates all eight fields, and isFortressPayment classifies the payment by its
 * type string.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.cart;

import org.parceler.Parcel;

/**
* A payment of an order (amount in cents): its wallet item (uuid) and type (credit_card_token, stored_value).
 */
@Parcel
public class Payment {

    private String uuid;
    private String type;
    /**
     * Primitive long, so an unset amount reads as 0, not null. Per the class comment it is in
     * cents, e.g. 1250 for 12.50.
     */
    private long amount;
    private String transactionId;
    private String fortMemberId;
    private String fortMemberAcn;
    private boolean creditcardBypassTokenized;
    private boolean rcr;

    public Payment() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getFortMemberId() {
        return fortMemberId;
    }

    public void setFortMemberId(String fortMemberId) {
        this.fortMemberId = fortMemberId;
    }

    public String getFortMemberAcn() {
        return fortMemberAcn;
    }

    public void setFortMemberAcn(String fortMemberAcn) {
        this.fortMemberAcn = fortMemberAcn;
    }

    public boolean isCreditcardBypassTokenized() {
        return creditcardBypassTokenized;
    }

    public void setCreditcardBypassTokenized(boolean creditcardBypassTokenized) {
        this.creditcardBypassTokenized = creditcardBypassTokenized;
    }

    public boolean isRcr() {
        return rcr;
    }

    public void setRcr(boolean rcr) {
        this.rcr = rcr;
    }

    /**
     * Copies each field by value. The Strings are immutable, so the copy shares no changeable
     * state with other. A null other throws NullPointerException.
     */
    public Payment(Payment other) {
        this.uuid = other.uuid;
        this.type = other.type;
        this.amount = other.amount;
        this.transactionId = other.transactionId;
        this.fortMemberId = other.fortMemberId;
        this.fortMemberAcn = other.fortMemberAcn;
        this.creditcardBypassTokenized = other.creditcardBypassTokenized;
        this.rcr = other.rcr;
    }

    /** A stored-value (Fortress eCash) payment. */
    public boolean isFortressPayment() {
        // The constant comes first, so a null type returns false instead of throwing.
        return "stored_value".equals(type);
    }
}
