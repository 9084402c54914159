package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.io.Serializable;

/**
 * One entry of a ticket's "extendedSeatDefinition" list: a note on the seat (for example a
 * restricted view) that may have to be acknowledged by the user before checkout.
 */
public class ExtendedSeatDescription implements Serializable {
    static final String TYPE_RESTRICTION = "RESTRICTION";

    String type;
    String description;
    boolean userAcknowledgementRequired;

    public String getDescription() {
        return description;
    }

    public boolean isOfTypeRestriction() {
        return TYPE_RESTRICTION.equalsIgnoreCase(type);
    }

    public boolean isUserAcknowledgementRequired() {
        return userAcknowledgementRequired;
    }
}
