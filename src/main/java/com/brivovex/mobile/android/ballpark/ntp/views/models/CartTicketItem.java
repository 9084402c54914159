package com.brivovex.mobile.android.ballpark.ntp.views.models;

import com.brivovex.mobile.android.ballpark.ntp.data.models.ExtendedSeatDescription;

import java.io.Serializable;
import java.util.List;

/**
 * One ticket line shown in the cart (row, seat, formatted price) with its extended seat
 * descriptions; hasExtendedSeatInfo tells whether a restriction is among them.
 */
public interface CartTicketItem extends Serializable {
    String getRow();

    String getSeat();

    String getPrice();

    List<ExtendedSeatDescription> getExtendedSeatInfo();

    boolean hasExtendedSeatInfo();

    String getExtendedSeatDescription();
}
