/*
 * Gson-mapped holder of a numeric response code with a getter but no setter, so only
 * deserialization fills it.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.programs;

import com.google.gson.annotations.Expose;

public class Meta {

    @Expose
    private long code;

    public long getCode() {
        return code;
    }
}
