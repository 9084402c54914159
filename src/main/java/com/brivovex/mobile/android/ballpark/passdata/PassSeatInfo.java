package com.brivovex.mobile.android.ballpark.passdata;

import java.io.Serializable;

/**
 * Where a pass holder sits: section, row and seat, as shown on the multi-pass header.
 */
public class PassSeatInfo implements Serializable {
    String section;
    String row;
    String seat;

    public String getSection() {
        return section;
    }

    public String getRow() {
        return row;
    }

    public String getSeat() {
        return seat;
    }
}
