/*
 * Plain bean for one program's identifying strings and its Pass list, sitting between
 * ProgramDetails above and Pass below. It has no logic, and every field starts null, so a value
 * never set reads back as null rather than empty.
 */
package com.brivovex.mobile.android.moosdk.model.fortress;

import java.util.List;

/**
 * A Fortress program with the user's passes in it.
 */
public class ProgramDetail {

    private String programId;
    private String programName;
    private String programLogo;
    private String teamId;
    private String ipid;
    private String userId;
    /**
     * The setter stores the caller's list itself and the getter hands that same list back, so
     * changes made through either side show in both.
     */
    private List<Pass> passList;

    public ProgramDetail() {
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public void setProgramLogo(String programLogo) {
        this.programLogo = programLogo;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getIpid() {
        return ipid;
    }

    public void setIpid(String ipid) {
        this.ipid = ipid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<Pass> getPassList() {
        return passList;
    }

    public void setPassList(List<Pass> passList) {
        this.passList = passList;
    }
}
