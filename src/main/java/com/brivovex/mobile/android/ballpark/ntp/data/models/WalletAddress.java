package com.brivovex.mobile.android.ballpark.ntp.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The billing address of a wallet card (sent as "billingAddress" at checkout). Kept as it came
 * from the JSON, carried in parcels with its WalletItem.
 */
public class WalletAddress implements Parcelable, Serializable {
    String line1;
    String line2;
    String city;
    String stateProvinceCode;
    String postalCode;
    String countryCode;

    /** A billing address as the card form enters it (countryCode: three letters). */
    public WalletAddress(String line1, String line2, String city, String stateProvinceCode, String postalCode,
                         String countryCode) {
        this.line1 = line1;
        this.line2 = line2;
        this.city = city;
        this.stateProvinceCode = stateProvinceCode;
        this.postalCode = postalCode;
        this.countryCode = countryCode;
    }

    protected WalletAddress(Parcel in) {
        line1 = in.readString();
        line2 = in.readString();
        city = in.readString();
        stateProvinceCode = in.readString();
        postalCode = in.readString();
        countryCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(line1);
        dest.writeString(line2);
        dest.writeString(city);
        dest.writeString(stateProvinceCode);
        dest.writeString(postalCode);
        dest.writeString(countryCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WalletAddress> CREATOR = new Creator<WalletAddress>() {
        @Override
        public WalletAddress createFromParcel(Parcel in) {
            return new WalletAddress(in);
        }

        @Override
        public WalletAddress[] newArray(int size) {
            return new WalletAddress[size];
        }
    };
}
