/*
 * Parcel-annotated model of a program: an id, ipid, team and venue ids, a name, an active flag and
 * an Endpoints object, each with a plain getter and setter. Program$$Parcelable copies each of
 * these fields in a fixed order, so a new field travels through a Parcel only if it is added to
 * both its write and read.
 */
package com.brivovex.mobile.android.moosdk.model.fortress;

import org.parceler.Parcel;

@Parcel
public class Program {

    private String programId;
    private String ipid;
    private String teamId;
    private String venueId;
    private String programName;
    /**
     * Defaults to false until setActive runs; a Parcel restore sets it from the stored int.
     */
    private boolean active;
    /**
     * Parceled through Endpoints$$Parcelable, which restores object identity but no content.
     */
    private Endpoints endpoints;

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getIpid() {
        return ipid;
    }

    public void setIpid(String ipid) {
        this.ipid = ipid;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getVenueId() {
        return venueId;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public Endpoints getEndpoints() {
        return endpoints;
    }

    public void setEndpoints(Endpoints endpoints) {
        this.endpoints = endpoints;
    }
}
