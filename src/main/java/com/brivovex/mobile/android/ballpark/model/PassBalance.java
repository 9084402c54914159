package com.brivovex.mobile.android.ballpark.model;

import java.io.Serializable;

/**
 * One balance on a pass holder's account: money (CURRENCY) or program points (POINTS), with the
 * value as the program gives it.
 */
public class PassBalance implements Serializable {

    public enum BalanceType {
        CURRENCY,
        POINTS
    }

    String value;

    public String getValue() {
        return value;
    }
}
