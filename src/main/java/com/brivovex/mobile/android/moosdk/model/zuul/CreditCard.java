/*
 * Plain bean carrying a card holder's name, expiry month and year, card number and venue id; it
 * has no logic and checks nothing.
 */
package com.brivovex.mobile.android.moosdk.model.zuul;

/**
 * A card as the user typed it, sent only to Zuul to be tokenized.
 */
public class CreditCard {

    private String firstName;
    private String lastName;
    /**
     * Month and year are ints that start at 0 when unset; nothing here checks their range.
     */
    private int month;
    private int year;
    /**
     * Kept as a String, so leading zeros and the typed length survive.
     */
    private String number;
    private String venueId;

    public CreditCard() {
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

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getVenueId() {
        return venueId;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }
}
