package com.brivovex.mobile.android.ballpark.model;

import java.io.Serializable;

/**
 * One detail field of a pass card: a label and its value (for example "Member ID").
 */
public class CardDetail implements Serializable {
    String label;
    String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
