package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.io.Serializable;

/**
 * A buyer type the ticketing flow offers (a code of the flow's "EXTBUYT" category); isDefault marks
 * the one used when the user picks none.
 */
public class FlowBuyerType implements Serializable {
    String id;
    String code;
    String description;
    boolean isDefault;

    public FlowBuyerType(String id, String code, String description, boolean isDefault) {
        this.id = id;
        this.code = code;
        this.description = description;
        this.isDefault = isDefault;
    }
}
