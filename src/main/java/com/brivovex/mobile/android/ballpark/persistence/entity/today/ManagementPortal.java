/*
 * Gson-mapped management portal link for this package, with desktop and mobile URLs and a nullable
 * preAuthentication flag.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.today;

import com.google.gson.annotations.Expose;

public class ManagementPortal {

    @Expose
    private String desktopUrl;

    @Expose
    private String mobileUrl;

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

    public void setDesktopUrl(String desktopUrl) {
        this.desktopUrl = desktopUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public void setPreAuthentication(Boolean preAuthentication) {
        this.preAuthentication = preAuthentication;
    }
}
