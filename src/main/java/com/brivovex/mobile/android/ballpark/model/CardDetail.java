package com.brivovex.mobile.android.ballpark.model;

import java.io.Serializable;

/**
 * One detail field of a pass card: a label and its value (for example "Member ID").
 */
public class CardDetail implements Serializable {
    /** The field's name ("cardDetailField7"); PassTicket.CardDetails fills it from the field's key. */
    String key;
    String label;
    String value;

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
