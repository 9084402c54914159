/*
 * Gson-mapped management portal link for a ticket account, holding a desktop URL, a mobile URL and
 * a preAuthentication flag, with plain getters and setters.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.ticketaccounts;

import com.google.gson.annotations.Expose;

public class ManagementPortal {

    @Expose
    private String desktopUrl;

    @Expose
    private String mobileUrl;

    /**
     * Boxed, so null means the value was absent, which is different from false; unboxing null
     * throws.
     */
    @Expose
    private Boolean preAuthentication;

    public String getDesktopUrl() {
        return desktopUrl;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public Boolean getPreAuthentication() {
        return preAuthentication;
    }

    public void setDesktopUrl(final String desktopUrl) {
        this.desktopUrl = desktopUrl;
    }

    public void setMobileUrl(final String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public void setPreAuthentication(final Boolean preAuthentication) {
        this.preAuthentication = preAuthentication;
    }
}
