/*
 * Holds the home screen's header text, header image and list of action links, read from JSON by
 * Gson and made parcelable with @Parcel. getHeaderImage returns a default resource URL when no
 * image is set, and equals and hashCode go through the getters, so they see that default too.
 */
package com.brivovex.mobile.android.moosdk.model.configurable;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Home {

    /**
     * The fallback that getHeaderImage returns in place of a null or empty header image.
     */
    private static final transient String DEFAULT_LOGO_URL = "android.resource://team";

    /**
     * Multiplier that hashCode uses to combine the three field hashes.
     */
    protected static final transient int MAGIC = 31;

    @SerializedName("header_text")
    private String headerText;

    @SerializedName("header_image")
    private String headerImage;

    @SerializedName("links")
    private List<HomeActionItem> links;

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getHeaderImage() {
        // TextUtils.isEmpty is true for both null and "", so either one yields DEFAULT_LOGO_URL.
        if(TextUtils.isEmpty(headerImage)) {
            return DEFAULT_LOGO_URL;
        } else {
            return headerImage;
        }
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public List<HomeActionItem> getLinks() {
        return links;
    }

    public void setLinks(List<HomeActionItem> links) {
        this.links = links;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        Home home = (Home) other;

        if (getHeaderText() != null ? !getHeaderText().equals(home.getHeaderText()) : home.getHeaderText() != null) {
            return false;
        }
        // Because the getter is used, a Home with a null image equals one with an empty image:
        // both compare as DEFAULT_LOGO_URL.
        if (getHeaderImage() != null ? !getHeaderImage().equals(home.getHeaderImage()) : home.getHeaderImage() != null) {
            return false;
        }
        // List equality compares the links pairwise in order, so the same items in a different
        // order are not equal.
        return getLinks() != null ? getLinks().equals(home.getLinks()) : home.getLinks() == null;
    }

    @Override
    public int hashCode() {
        // The result is 31 * (31 * hash(text) + hash(image)) + hash(links), with 0 for a null text
        // or list; since the image hash comes from the getter, it agrees with equals.
        int result = getHeaderText() != null ? getHeaderText().hashCode() : 0;
        result = MAGIC * result + (getHeaderImage() != null ? getHeaderImage().hashCode() : 0);
        result = MAGIC * result + (getLinks() != null ? getLinks().hashCode() : 0);
        return result;
    }
}
