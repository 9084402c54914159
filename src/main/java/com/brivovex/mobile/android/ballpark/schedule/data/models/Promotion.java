/*
 * Holds one promotion attached to a schedule event as package-private string fields with
 * snake_case names and no setters. The copy constructor reproduces all of them, and a handful of
 * getters expose the ones used elsewhere.
 */
package com.brivovex.mobile.android.ballpark.schedule.data.models;

import java.io.Serializable;

/**
 * model for event promotion data from Ticket API
 */
public class Promotion implements Serializable {
    String pop_up_width;
    String alt_page_url;
    String other;
    String offer_id;
    String pop_up_height;
    String offer_name;
    String display_if_past;
    String distribution;
    String info;
    String offer_type;
    String offer_group_name;
    String show_popup;
    String thumbnail;
    String image_url;
    String description;
    String sort_key;
    String tlink;
    String presented_by;

    /**
     * Copies all eighteen fields one by one. The strings themselves are shared, which cannot cause
     * aliasing problems because String is immutable. A null argument throws NullPointerException.
     * No other constructor is declared, so callers can only build a Promotion by copying an
     * existing one.
     */
    public Promotion(Promotion promotion) {
        this.pop_up_width = promotion.pop_up_width;
        this.alt_page_url = promotion.alt_page_url;
        this.other = promotion.other;
        this.offer_id = promotion.offer_id;
        this.pop_up_height = promotion.pop_up_height;
        this.offer_name = promotion.offer_name;
        this.display_if_past = promotion.display_if_past;
        this.distribution = promotion.distribution;
        this.info = promotion.info;
        this.offer_type = promotion.offer_type;
        this.offer_group_name = promotion.offer_group_name;
        this.show_popup = promotion.show_popup;
        this.thumbnail = promotion.thumbnail;
        this.image_url = promotion.image_url;
        this.description = promotion.description;
        this.sort_key = promotion.sort_key;
        this.tlink = promotion.tlink;
        this.presented_by = promotion.presented_by;
    }

    /**
     * The getters return stored values unchanged, and any of them can be null when the field was
     * never filled.
     */
    public String getThumbnail() {
        return thumbnail;
    }

    public String getDescription() {
        return description;
    }

    public String getDistribution() {
        return distribution;
    }

    public String getImageUrl() {
        return image_url;
    }

    public String getInfo() {
        return info;
    }

    public String getOfferName() {
        return offer_name;
    }

    public String getPresentedBy() {
        return presented_by;
    }
}
