/*
 * Gson-mapped holder for one balance entry whose five public string fields take JSON values as-is,
 * with no parsing or checks.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.programs;

import com.google.gson.annotations.Expose;

public class Balance {

    @Expose
    public String balanceDisplay;

    @Expose
    public String balanceLabel;

    @Expose
    public String balanceLastServerModified;

    @Expose
    public String balanceType;

    @Expose
    public String balanceValue;
}
