/*
 * Presents one wallet item as a payment card and passes it between Android components as a
 * Parcelable. Every getter delegates to the wrapped WalletItem, so each throws if that item is
 * null. Instances come from the Builder or from a parcel.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PayMethodCreditCard implements Parcelable {

    WalletItem walletItem;

    public String getCardType() {
        return walletItem.getCardTypeCode();
    }

    public String getLastFour() {
        String cardNumber = walletItem.getCardNumber();
        // Keeps the last four characters, so "123456" gives "3456". Strings of four or fewer
        // characters, and null, come back unchanged.
        return (cardNumber != null && cardNumber.length() > 4) ? cardNumber.substring(cardNumber.length() - 4) : cardNumber;
    }

    public String getExpiration() {
        return walletItem.getExpirationDate();
    }

    public String getSummaryString() {
        return walletItem.getSummaryString();
    }

    public WalletItem getWalletItem() {
        return walletItem;
    }

    public PayMethodCreditCard(Parcel in ) {
        readFromParcel( in );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the wallet item as a nested parcelable. readFromParcel must read it back in the
        // same order, using WalletItem's class loader.
        parcel.writeParcelable(walletItem, 0);
    }

    public static final Parcelable.Creator<PayMethodCreditCard> CREATOR = new Parcelable.Creator<PayMethodCreditCard>() {
        public PayMethodCreditCard createFromParcel(Parcel in) {
            return new PayMethodCreditCard(in);
        }

        public PayMethodCreditCard[] newArray(int size) {
            return new PayMethodCreditCard[size];
        }
    };

    private void readFromParcel( Parcel in ) {

        walletItem = in.readParcelable(WalletItem.class.getClassLoader());

    }

    private PayMethodCreditCard(PayMethodCreditCard.Builder builder) {
        this.walletItem = builder.walletItem;
    }

    public boolean isSameAs(WalletItem walletItem) {
        // False when this card wraps no wallet item; otherwise the result is WalletItem.isSameAs.
        return this.walletItem != null && this.walletItem.isSameAs(walletItem);
    }

    public static class Builder {

        WalletItem walletItem;

        public Builder(WalletItem walletItem) {
            this.walletItem = walletItem;
        }

        public PayMethodCreditCard build() {
            return new PayMethodCreditCard(this);
        }
    }
}
