/*
 * Gson-mapped top-level wrapper that holds the program list under the key programDetails. The list
 * starts empty, so an absent key does not leave it null.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.programs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Response {

    @Expose
    @SerializedName("programDetails")
    private List<ProgramDetail> programDetails = new ArrayList<>();
}
