package com.brivovex.mobile.android.moosdk.model.fortress;

import java.util.List;

/**
 * The programs of a Fortress program list response.
 */
public class ProgramList {

    private List<Program> programs;

    public ProgramList() {
    }

    public List<Program> getPrograms() {
        return programs;
    }

    public void setPrograms(List<Program> programs) {
        this.programs = programs;
    }
}
