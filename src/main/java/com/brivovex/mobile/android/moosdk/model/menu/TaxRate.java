/*
 * Models a tax rate as two strings, a receipt label and a rate held as text, plus whatever
 * BaseApiModel carries. TaxRate$$Parcelable rebuilds it through the no-argument constructor and
 * the setters. Equality and hashing use only these two fields.
 */
package com.brivovex.mobile.android.moosdk.model.menu;

import com.brivovex.mobile.android.moosdk.model.BaseApiModel;

import org.parceler.Parcel;

/**
 * Model class that represents a tax rate.
 *
 */
@Parcel
public class TaxRate extends BaseApiModel
{
    private String receiptLabel;
    private String rate;

    public TaxRate() {
    }

    /**
     * Copy constructor that performs a deep copy of the given object.
     *
     * @param parent object from which a deep copy will be performed
     */
    public TaxRate(TaxRate parent) {
        super();

        // A null parent leaves both strings null, as the no-argument constructor does.
        if (parent == null) {
            return;
        }

        this.receiptLabel = parent.getReceiptLabel();
        this.rate = parent.getRate();
    }

    public String getReceiptLabel() {
        return receiptLabel;
    }

    public void setReceiptLabel(String receiptLabel) {
        this.receiptLabel = receiptLabel;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    @Override
    public String toString() {
        return "TaxRate{" +
                "receiptLabel='" + receiptLabel + '\'' +
                ", rate='" + rate + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class must match, so an instance of a subclass never equals a TaxRate.
        if (o == null || getClass() != o.getClass()) return false;

        TaxRate taxRate = (TaxRate) o;

        if (getReceiptLabel() != null ? !getReceiptLabel().equals(taxRate.getReceiptLabel()) : taxRate.getReceiptLabel() != null) {
            return false;
        }

        return getRate() != null ? getRate().equals(taxRate.getRate()) : taxRate.getRate() == null;

    }

    @Override
    public int hashCode() {
        // Starts from the label's hash and applies one multiply-by-31 step for the rate. With both
        // fields null the result is 0, which fits equals treating two nulls as equal.
        int result = getReceiptLabel() != null ? getReceiptLabel().hashCode() : 0;
        result = 31 * result + (getRate() != null ? getRate().hashCode() : 0);
        return result;
    }
}
