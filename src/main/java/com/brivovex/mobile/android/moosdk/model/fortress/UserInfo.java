/*
 * Plain bean for a pass holder: id, card number and name as strings, plus a list of Balance
 * objects that Pass reaches through getUserInfo. It has no logic, and every field starts null.
 */
package com.brivovex.mobile.android.moosdk.model.fortress;

import java.util.List;

/**
 * The account holder of a Fortress pass and the balances on it.
 */
public class UserInfo {

    private String id;
    /**
     * The card number is kept as a String, so leading zeros survive.
     */
    private String cardNumber;
    private String firstName;
    private String lastName;
    /**
     * Stored and returned as the caller's list itself, not a copy.
     */
    private List<Balance> balanceList;

    public UserInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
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

    public List<Balance> getBalanceList() {
        return balanceList;
    }

    public void setBalanceList(List<Balance> balanceList) {
        this.balanceList = balanceList;
    }
}
