/*
 * Holds a payment list and a mobile number, on top of whatever BaseApiModel adds, and defines
 * value equality over just those two fields.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.order;

import com.brivovex.mobile.android.moosdk.model.BaseApiModel;
import com.brivovex.mobile.android.moosdk.model.bypass.cart.Payment;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SendOrderBody extends BaseApiModel {

    private List<Payment> payments;
    private String mobileNumber;

    public List<Payment> getPayments() {
        return payments;
    }

    public void setPayments(List<Payment> payments) {
        this.payments = payments;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    /**
     * Compares only the payments and the mobile number, treating two nulls as equal; no state
     * inherited from BaseApiModel, such as the message that SendOrderBody$$Parcelable writes,
     * takes part.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SendOrderBody that = (SendOrderBody) o;

        if (getPayments() != null ? !getPayments().equals(that.getPayments()) : that.getPayments() != null)
            return false;
        return getMobileNumber() != null ? getMobileNumber().equals(that.getMobileNumber()) : that.getMobileNumber() == null;

    }

    @Override
    public int hashCode() {
        // Combines the two hashes as 31 times the payments hash plus the mobile-number hash,
        // counting null as 0, so bodies that are equal also hash alike; both fields null gives 0.
        int result = getPayments() != null ? getPayments().hashCode() : 0;
        result = 31 * result + (getMobileNumber() != null ? getMobileNumber().hashCode() : 0);
        return result;
    }
}
