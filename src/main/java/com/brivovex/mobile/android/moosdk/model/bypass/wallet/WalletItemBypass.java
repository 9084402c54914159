/*
 * Holds one payment card of a wallet: owner and venue, expiry month and year, last four digits,
 * token, type, cardholder name and a selection flag. A constructor builds an entry from a
 * CreditCard, keeping only the name, the expiry and the final four digits of the number.
 * canBeDeleted decides from cardType whether the entry may be removed.
 */
package com.brivovex.mobile.android.moosdk.model.bypass.wallet;

import com.brivovex.mobile.android.moosdk.model.zuul.CreditCard;

/**
 * A payment card in the Bypass wallet (the card itself is tokenized; only its last four digits are kept).
 */
public class WalletItemBypass {

    private String uuid;
    private String userUuid;
    private int venueId;
    private int year;
    private int month;
    /**
     * Stored as an int, so leading zeros are not kept: the digits 0042 become 42.
     */
    private int last4;
    private String token;
    private boolean selected;
    private String cardType;
    private String firstName;
    private String lastName;

    public WalletItemBypass() {
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public int getVenueId() {
        return venueId;
    }

    public void setVenueId(int venueId) {
        this.venueId = venueId;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getLast4() {
        return last4;
    }

    public void setLast4(int last4) {
        this.last4 = last4;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Copies the name and expiry and derives last4 from the number. uuid, token, cardType,
     * userUuid and venueId stay unset.
     */
    public WalletItemBypass(CreditCard card) {
        this.firstName = card.getFirstName();
        this.lastName = card.getLastName();
        this.month = card.getMonth();
        this.year = card.getYear();
        String number = card.getNumber();
        // A null number or one shorter than four characters leaves last4 at 0. For
        // 4111111111111111 the substring is 1111, giving 1111. Non-digit characters among the last
        // four make parseInt throw NumberFormatException.
        if (number != null && number.length() >= 4) {
            this.last4 = Integer.parseInt(number.substring(number.length() - 4));
        }
    }

    /** Cards can be removed from the wallet; the eCash (Fortress) account cannot. */
    public boolean canBeDeleted() {
        // Any other cardType, including null, returns true.
        return !"fortress".equals(cardType);
    }
}
