/*
 * Wraps the "programs" JSON array as a list of Program entries; the list starts empty, so
 * getPrograms returns an empty list rather than null when the key is absent.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.loyalty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyProgramsResponse {

    @Expose
    @SerializedName("programs")
    private List<Program> programs = new ArrayList<Program>();

    public List<Program> getPrograms() {
        return programs;
    }

}
