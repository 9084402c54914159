/*
 * Describes one menu entry of a loyalty program as Gson maps it: a display name and image, the
 * link URL and several flags. Apart from isPrimary, the flags are kept as raw strings and are
 * never parsed here, so callers compare their text themselves.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.loyalty;

import com.google.gson.annotations.Expose;

public class Menu {

    @Expose
    private String allowFortressHash;
    @Expose
    private String allowIPID;
    @Expose
    private String displayImageURL;
    @Expose
    private String displayName;
    @Expose
    private String hideWebviewHeader;
    /**
     * Primitive boolean, so it reads false when the JSON omits it, while the String flags read
     * null; getIsPrimary and setIsPrimary use this exact name.
     */
    @Expose
    private boolean isPrimary;
    @Expose
    private String linkURL;

    public String getAllowFortressHash() {
        return allowFortressHash;
    }

    public String getAllowIPID() {
        return allowIPID;
    }

    public String getDisplayImageURL() {
        return displayImageURL;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getHideWebviewHeader() {
        return hideWebviewHeader;
    }

    public boolean getIsPrimary() {
        return isPrimary;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public void setAllowFortressHash(String allowFortressHash) {
        this.allowFortressHash = allowFortressHash;
    }

    public void setAllowIPID(String allowIPID) {
        this.allowIPID = allowIPID;
    }

    public void setDisplayImageURL(String displayImageURL) {
        this.displayImageURL = displayImageURL;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setHideWebviewHeader(String hideWebviewHeader) {
        this.hideWebviewHeader = hideWebviewHeader;
    }

    public void setIsPrimary(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

}
