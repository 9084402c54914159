/*
 * Pairs an order total string with a currency that defaults to USD.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.io.Serializable;

public class Amount implements Serializable {
    Amount(String orderTotal) {
        value = orderTotal;
    }

    String value;
    String currency = "USD";
}
