package com.brivovex.mobile.android.moosdk.model.fortress;

import org.parceler.Parcel;

/**
 * {@code Balance} holds the type, label, value and display text of a balance.
 */
@Parcel
public class Balance {

    /**
     * The string that isCurrencyType() compares against. The comparison is exact and
     * case-sensitive.
     */
    public static final String BALANCE_TYPE_CURRENCY = "Currency";

    /**
     * All five values are kept as strings, including balanceValue, and any of them may be null
     * after unparceling.
     */
    private String balanceType;
    private String balanceLabel;
    private String balanceValue;
    private String balanceDisplay;
    private String balanceLastServerModified;

    public String getBalanceType() {
        return balanceType;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public String getBalanceLabel() {
        return balanceLabel;
    }

    public void setBalanceLabel(String balanceLabel) {
        this.balanceLabel = balanceLabel;
    }

    public String getBalanceValue() {
        return balanceValue;
    }

    public void setBalanceValue(String balanceValue) {
        this.balanceValue = balanceValue;
    }

    public String getBalanceDisplay() {
        return balanceDisplay;
    }

    public void setBalanceDisplay(String balanceDisplay) {
        this.balanceDisplay = balanceDisplay;
    }

    public String getBalanceLastServerModified() {
        return balanceLastServerModified;
    }

    public void setBalanceLastServerModified(String balanceLastServerModified) {
        this.balanceLastServerModified = balanceLastServerModified;
    }

    /**
     * Returns {@code true} when the balance is of type currency
     *
     * @return - {@code true} if the balance is currency type.
     */
    public boolean isCurrencyType() {
        // Calls equals on the constant, so a null balanceType gives false instead of throwing.
        return BALANCE_TYPE_CURRENCY.equals(balanceType);
    }
}
