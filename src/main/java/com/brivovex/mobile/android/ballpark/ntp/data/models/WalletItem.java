/*
 * Holds one payment card and its billing address, built through the nested Builder and passed
 * between Android components as a Parcelable (and by Java serialization as a Serializable). The
 * Builder sets only the card-entry fields; id, status, true type, the two dates and the read-only
 * indicator are filled only by readFromParcel or, for id, by setId. writeToParcel and
 * readFromParcel must keep the same field order. isExpired, isSameAs and getSummaryString work on
 * the stored strings as they are, for display and duplicate checks.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Calendar;

public class WalletItem implements Parcelable, Serializable{
    WalletAddress address;
    String id;
    String nameOnCard;
    String cardNumber;
    String cardTypeCode;
    String expirationDate;
    String firstName;
    String lastName;
    String securityCode;
    String nickname;
    /**
     * transient keeps paymentMethodId out of Java serialization, though writeToParcel still
     * carries it.
     */
    transient String paymentMethodId;
    String cardDescription;
    /**
     * userEntered is transient and is not written to the parcel either, so a copy made by either
     * path reads false.
     */
    transient boolean userEntered;
    /**
     * rememberCard skips Java serialization but travels in the parcel as an int.
     */
    transient boolean rememberCard;
    String cardStatus;
    String cardTrueType;
    String createdDate;
    String lastUpdatedDate;
    String readOnlyIndicator;

    /**
     * Copies only the builder's fields, so id, cardStatus, cardTrueType, createdDate,
     * lastUpdatedDate and readOnlyIndicator start as null.
     */
    private WalletItem(Builder builder) {
        address = builder.address;
        nameOnCard = builder.nameOnCard;
        cardNumber = builder.cardNumber;
        cardTypeCode = builder.cardTypeCode;
        cardDescription = builder.cardDescription;
        expirationDate = builder.expirationDate;
        firstName = builder.firstName;
        lastName = builder.lastName;
        securityCode = builder.securityCode;
        paymentMethodId = builder.paymentMethodId;
        nickname = builder.nickname;
        userEntered = builder.userEntered;
        rememberCard = builder.rememberCard;
    }

    /**
     * Rebuilds an item from a parcel written by writeToParcel; CREATOR calls this.
     */
    public WalletItem(Parcel parcel) {
        readFromParcel(parcel);
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardTypeCode() {
        return cardTypeCode;
    }

    public String getCardDescription() {
        return cardDescription;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public String getNickname() {
        return nickname;
    }

    public WalletAddress getAddress() {
        return address;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSummaryString() {
        // Joins the upper-cased description, four bullet characters and the last four card digits,
        // e.g. description "visa" with number "4111111111111111" gives "VISA •••• 1111".
        // cardDescription and cardNumber must be non-null and the number at least four characters
        // long, or this throws.
        return String.format("%s \u2022\u2022\u2022\u2022 %s", cardDescription.toUpperCase(), cardNumber.substring(cardNumber.length() - 4));
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order defines the parcel layout, and readFromParcel reads in exactly this
        // sequence, so adding or moving a field needs the same change there.
        parcel.writeString(id);
        parcel.writeString(cardNumber);
        parcel.writeString(cardStatus);
        parcel.writeString(cardDescription);
        parcel.writeString(cardTypeCode);
        parcel.writeString(cardTrueType);
        parcel.writeString(createdDate);
        parcel.writeString(expirationDate);
        parcel.writeString(lastUpdatedDate);
        parcel.writeString(nameOnCard);
        parcel.writeString(nickname);
        parcel.writeString(readOnlyIndicator);
        parcel.writeString(firstName);
        parcel.writeString(lastName);
        parcel.writeString(securityCode);
        parcel.writeString(paymentMethodId);
        // The flag goes into the parcel as 1 or 0; userEntered is not written at all.
        parcel.writeInt(rememberCard ? 1 : 0);
        // The address is nested as its own Parcelable and written last.
        parcel.writeParcelable(address, 0);
    }

    private void readFromParcel(Parcel parcel) {
        id = parcel.readString();
        cardNumber = parcel.readString();
        cardStatus = parcel.readString();
        cardDescription = parcel.readString();
        cardTypeCode = parcel.readString();
        cardTrueType = parcel.readString();
        createdDate = parcel.readString();
        expirationDate = parcel.readString();
        lastUpdatedDate = parcel.readString();
        nameOnCard = parcel.readString();
        nickname = parcel.readString();
        readOnlyIndicator = parcel.readString();
        firstName = parcel.readString();
        lastName = parcel.readString();
        securityCode = parcel.readString();
        paymentMethodId = parcel.readString();
        // Any value other than 1 reads back as false.
        rememberCard = parcel.readInt() == 1;
        // WalletAddress's class loader is needed to recreate the nested address; a null address
        // written by writeParcelable reads back as null.
        address = parcel.readParcelable(WalletAddress.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to unparcel WalletItem objects and arrays.
     */
    public static final Parcelable.Creator<WalletItem> CREATOR
            = new Parcelable.Creator<WalletItem>() {
        public WalletItem createFromParcel(Parcel in) {
            return new WalletItem(in);
        }

        public WalletItem[] newArray(int size) {
            return new WalletItem[size];
        }
    };

    /**
     * The method to determine if the card is expired.
     *
     * @return a boolean value whether or not the card is expired.
     */
    public boolean isExpired() {
        // Calendar.MONTH is zero-based, hence the +1 below when it is compared with the parsed
        // month.
        final Calendar cal = Calendar.getInstance();
        final int currentYear = cal.get(Calendar.YEAR);
        final int currentMonth = cal.get(Calendar.MONTH);

        // Starts as expired, so a null, short or non-numeric expirationDate, which throws into the
        // empty catch, counts as expired.
        boolean expired = true;
        try {
            // The year is the first four characters and the month is everything from index 5, as
            // in "2025-03". Example, in March 2025: "2025-03" gives 3 < 3, false, so not expired;
            // "2025-02" is expired; "2024-12" is expired by the year alone.
            final int year = Integer.parseInt(expirationDate.substring(0, 4));
            // the month is only parsed when the year matches the current one
            expired = ((year < currentYear) || (year == currentYear && Integer.parseInt(expirationDate.substring(5)) < (currentMonth+1)));
        } catch (Exception ignored) {}

        return expired;
    }

    public boolean isUserEntered() {
        return userEntered;
    }

    public boolean shouldRememberCard() {
        return rememberCard;
    }

    public boolean isSameAs(WalletItem dupCheck) {
        // Two items count as the same card when the number and the expiration date both match. A
        // null number or date on this item never matches, and other fields such as the security
        // code are ignored.
        return dupCheck != null && cardNumber != null && cardNumber.equals(dupCheck.cardNumber) && expirationDate != null && expirationDate.equals(dupCheck.expirationDate);
    }

    /**
     * Collects card-entry values through chained setters. build passes the builder to the private
     * WalletItem constructor, which copies each field once, so later builder changes do not reach
     * items already built.
     */
    public static class Builder {
        WalletAddress address;
        String nameOnCard;
        String cardNumber;
        String cardTypeCode;
        String expirationDate;
        String firstName;
        String lastName;
        String securityCode;
        String paymentMethodId;
        String cardDescription;
        String nickname;
        boolean userEntered;
        boolean rememberCard;

        public Builder() {

        }

        public Builder address(WalletAddress val) {
            address = val;
            return this;
        }
        public Builder nameOnCard(String val) {
            nameOnCard = val;
            return this;
        }
        public Builder cardNumber(String val) {
            cardNumber = val;
            return this;
        }
        public Builder cardTypeCode(String val) {
            cardTypeCode = val;
            return this;
        }
        public Builder expirationDate(String val) {
            expirationDate = val;
            return this;
        }

        public Builder firstName(String val) {
            firstName = val;
            return this;
        }

        public Builder lastName(String val) {
            lastName = val;
            return this;
        }
        /**
         * Converts a numeric code to text, where leading zeros cannot survive: a code "012" passed
         * as the int 12 becomes "12".
         */
        public Builder securityCode(int val) {
            securityCode = Integer.toString(val);
            return this;
        }
        public Builder securityCode(String val) {
            securityCode = val;
            return this;
        }

        public Builder paymentMethodId(String val) {
            paymentMethodId = val;
            return this;
        }

        public Builder cardDescription(String val) {
            cardDescription = val;
            return this;
        }

        public Builder nickname(String val) {
            nickname = val;
            return this;
        }

        public Builder userEntered(boolean val) {
            userEntered = val;
            return this;
        }

        public Builder rememberCard(boolean val) {
            rememberCard = val;
            return this;
        }

        /**
         * Copies an existing item's card-entry fields so that one or two can be changed before
         * build. id and the parcel-only fields are not carried over, and walletItem must be
         * non-null.
         */
        public Builder walletItem(WalletItem walletItem) {
            address = walletItem.address;
            nameOnCard = walletItem.nameOnCard;
            cardNumber = walletItem.cardNumber;
            cardTypeCode = walletItem.cardTypeCode;
            expirationDate = walletItem.expirationDate;
            firstName = walletItem.firstName;
            lastName = walletItem.lastName;
            securityCode = walletItem.securityCode;
            paymentMethodId = walletItem.paymentMethodId;
            cardDescription = walletItem.cardDescription;
            nickname = walletItem.nickname;
            userEntered = walletItem.userEntered;
            rememberCard = walletItem.rememberCard;
            return this;
        }

        public WalletItem build() {
            return new WalletItem(this);
        }
    }
}
