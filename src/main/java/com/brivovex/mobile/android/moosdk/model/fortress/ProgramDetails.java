/*
 * Wraps a list of ProgramDetail as the top of the detail response, with no logic; the list starts
 * null and is stored and returned as the same instance.
 */
package com.brivovex.mobile.android.moosdk.model.fortress;

import java.util.List;

/**
 * The program details of a Fortress detail response.
 */
public class ProgramDetails {

    private List<ProgramDetail> programDetails;

    public ProgramDetails() {
    }

    public List<ProgramDetail> getProgramDetails() {
        return programDetails;
    }

    public void setProgramDetails(List<ProgramDetail> programDetails) {
        this.programDetails = programDetails;
    }
}
