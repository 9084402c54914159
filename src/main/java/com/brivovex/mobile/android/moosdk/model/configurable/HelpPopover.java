/*
 * Holds the content of a help popover (title, description, header image, dismiss button label and
 * a list of items), filled from JSON through Gson's SerializedName keys and marked for Parceler
 * with @Parcel; its getters and setters store and return values with no checks.
 */
package com.brivovex.mobile.android.moosdk.model.configurable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class HelpPopover {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    /**
     * Starts as null, and a null list stays null through the parcel round trip rather than
     * becoming empty.
     */
    @SerializedName("items")
    private List<HelpPopoverItem> items = null;

    /**
     * The JSON key differs from the field name, so it must be renamed together with the
     * annotation.
     */
    @SerializedName("moo_popup_dismiss_button")
    private String dismissActionLabel;

    @SerializedName("header_image")
    private String headerImage;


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

    public List<HelpPopoverItem> getItems() {
        return items;
    }

    public void setItems(List<HelpPopoverItem> items) {
        this.items = items;
    }

    public String getDismissActionLabel() {
        return dismissActionLabel;
    }

    public void setDismissActionLabel(String dismissActionLabel) {
        this.dismissActionLabel = dismissActionLabel;
    }

    public String getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }
}
