/*
 * Holds one help popover row (position, icon URL, title and description) and sorts by position so
 * rows can be shown in order. @Parcel lets Parceler carry it.
 */
package com.brivovex.mobile.android.moosdk.model.configurable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A row of a help popover; rows are shown by position.
 */
@Parcel
public class HelpPopoverItem implements Comparable<HelpPopoverItem> {

    private int position;
    /**
     * Gson writes this field as icon_url and, when reading, accepts either icon_url or iconUrl.
     */
    @SerializedName(value = "icon_url", alternate = {"iconUrl"})
    private String iconUrl;
    private String title;
    private String description;

    public HelpPopoverItem() {
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int compareTo(HelpPopoverItem other) {
        // Sorts ascending by position, so 2 against 5 gives a negative result. Integer.compare
        // avoids the overflow a subtraction could hit.
        return Integer.compare(position, other.position);
    }
}
