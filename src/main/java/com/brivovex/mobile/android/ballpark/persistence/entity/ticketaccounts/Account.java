/*
 * Gson-mapped ticket account that pairs account identity (ID, guid, email, name) with its link
 * type, provider, team and a nested ManagementPortal from this package. Each field has a plain
 * getter and setter that neither check nor copy anything. Only venueName has a default value;
 * every other field stays null when the JSON lacks it.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.ticketaccounts;

import com.google.gson.annotations.Expose;

public class Account {

    @Expose
    private String accountID;

    @Expose
    private String email;

    @Expose
    private String guid;

    @Expose
    private String linkType;

    @Expose
    private ManagementPortal managementPortal;

    @Expose
    private String nameOnAccount;

    @Expose
    private String provider;

    /**
     * Boxed Long, so it can be null when absent; unboxing it to long without a check would throw
     * NullPointerException.
     */
    @Expose
    private Long teamID;

    /**
     * Boxed Boolean with three states: true, false, or null when the server omits it. Test it with
     * Boolean.TRUE.equals rather than by unboxing.
     */
    @Expose
    private Boolean unlinked;

    /**
     * Defaults to the empty string, so getVenueName returns "" instead of null when the JSON has
     * no venueName key.
     */
    @Expose
    private String venueName = "";

    public String getAccountID() {
        return accountID;
    }

    public String getEmail() {
        return email;
    }

    public String getGuid() {
        return guid;
    }

    public String getLinkType() {
        return linkType;
    }

    public ManagementPortal getManagementPortal() {
        return managementPortal;
    }

    public String getNameOnAccount() {
        return nameOnAccount;
    }

    public String getProvider() {
        return provider;
    }

    public Long getTeamID() {
        return teamID;
    }

    public Boolean getUnlinked() {
        return unlinked;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setAccountID(final String accountID) {
        this.accountID = accountID;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setGuid(final String guid) {
        this.guid = guid;
    }

    public void setLinkType(final String linkType) {
        this.linkType = linkType;
    }

    public void setManagementPortal(final ManagementPortal managementPortal) {
        this.managementPortal = managementPortal;
    }

    public void setNameOnAccount(final String nameOnAccount) {
        this.nameOnAccount = nameOnAccount;
    }

    public void setProvider(final String provider) {
        this.provider = provider;
    }

    public void setTeamID(final Long teamID) {
        this.teamID = teamID;
    }

    public void setUnlinked(final Boolean unlinked) {
        this.unlinked = unlinked;
    }

    public void setVenueName(final String venueName) {
        this.venueName = venueName;
    }
}
