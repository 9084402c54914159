package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.io.Serializable;

/**
 * The patron's account in the ticketing system: its id and the names the tickets are delivered to.
 */
public class AccountDetail implements Serializable {
    String id;
    String firstName;
    String lastName;

    public AccountDetail(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
