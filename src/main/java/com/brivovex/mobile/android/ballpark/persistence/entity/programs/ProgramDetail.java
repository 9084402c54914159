/*
 * Gson-mapped program entry that groups a program's balances and passes as lists next to public
 * descriptive strings and user and team identifiers.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.programs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProgramDetail {

    /**
     * Starts as an empty list, so a response without a balances key leaves it empty rather than
     * null.
     */
    @Expose
    @SerializedName("balances")
    private List<Balance> balances = new ArrayList<>();

    @Expose
    public String description;

    @Expose
    public String ipid;

    @Expose
    public String passType;

    @Expose
    public String programId;

    @Expose
    public String programLogo;

    @Expose
    public String programName;

    @Expose
    public String publicDescription;

    /**
     * The JSON key is the singular "pass" but it holds an array, and the list starts empty for the
     * same reason as balances.
     */
    @Expose
    @SerializedName("pass")
    private List<Pass> passes = new ArrayList<>();

    @Expose
    public String teamId;

    @Expose
    public String userId;

    @Expose
    public String userName;
}
