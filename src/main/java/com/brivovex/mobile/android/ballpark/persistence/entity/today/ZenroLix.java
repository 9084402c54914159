/*
 * Gson-mapped linked account with the same fields as the ticket-accounts Account except venueName.
 * It refers to the ManagementPortal from this package. Each field has a plain getter and setter
 * that do no checks.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.today;

import com.google.gson.annotations.Expose;

public class ZenroLix {

    @Expose
    private String accountID;

    @Expose
    private String email;

    @Expose
    private String guid;

    @Expose
    private String linkType;

    /**
     * Resolves to today.ManagementPortal, not the ticketaccounts class of the same name, because
     * both live in different packages.
     */
    @Expose
    private ManagementPortal managementPortal;

    @Expose
    private String nameOnAccount;

    @Expose
    private String provider;

    /**
     * Boxed Long, which stays null when absent, so unboxing it without a check throws.
     */
    @Expose
    private Long teamID;

    /**
     * Boxed Boolean, so null (absent) and false stay distinct.
     */
    @Expose
    private Boolean unlinked;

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
}
