/*
 * Holds one location's settings as plain mutable fields: flags for what it offers such as pickup,
 * in-seat ordering, tips, alcohol, merchandise, locker fulfillment and express lane, plus
 * descriptive strings, ids, and keyword, tag and tender lists. Location$$Parcelable moves it
 * through a Parcel using only these getters and setters. The @SerializedName annotation ties the
 * image field to the JSON key image. The one derived value, isOpenToSellItems, combines two of the
 * flags.
 */
package com.brivovex.mobile.android.moosdk.model.bypass;

import com.brivovex.mobile.android.moosdk.model.menu.Tender;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Location {
    private boolean alcoholClosed;

    private boolean alcoholOn;

    private boolean allowTips;

    private String description;

    private boolean expressLane;

    private boolean hasInseat;

    private boolean hasPickup;

    private int id;

    /**
     * A double, written with writeDouble when parceled, so the value survives a round trip
     * unchanged.
     */
    private double inseatOrderSurcharge;

    /**
     * Null unless set; when parceled, null is kept distinct from an empty list.
     */
    private List<Keyword> keywords;

    /**
     * The field itself carries the is prefix, while its accessors are isMerchandise and
     * setMerchandise.
     */
    private boolean isMerchandise;

    private int locationGroupId;

    private String menuUrl;

    private String name;

    private boolean open;

    private boolean orderAnywhere;

    private boolean lockerFulfillment;

    private String status;

    /**
     * Like keywords, may be null, and a null list is restored as null rather than empty.
     */
    private List<String> tagList;

    /**
     * Tender objects from the menu package; a Tender reached twice in the same parcel comes back
     * as one instance.
     */
    private List<Tender> tendersAccepted;

    private String type;

    private String uuid;

    /**
     * Fixes the JSON key to image no matter what the Java field is called.
     */
    @SerializedName ("image")
    private String image;

    /*
     * GETTER/SETTERS
     */

    public boolean isAlcoholClosed () {
        return alcoholClosed;
    }

    public void setAlcoholClosed (final boolean alcoholClosed) {
        this.alcoholClosed = alcoholClosed;
    }

    public boolean isAlcoholOn () {
        return alcoholOn;
    }

    public void setAlcoholOn (final boolean alcoholOn) {
        this.alcoholOn = alcoholOn;
    }

    public boolean isAllowTips () {
        return allowTips;
    }

    public void setAllowTips (final boolean allowTips) {
        this.allowTips = allowTips;
    }

    public String getDescription () {
        return description;
    }

    public void setDescription (final String description) {
        this.description = description;
    }

    public boolean isExpressLane () {
        return expressLane;
    }

    public void setExpressLane (final boolean expressLane) {
        this.expressLane = expressLane;
    }

    public boolean isHasInseat () {
        return hasInseat;
    }

    public void setHasInseat (final boolean hasInseat) {
        this.hasInseat = hasInseat;
    }

    public boolean isHasPickup () {
        return hasPickup;
    }

    public void setHasPickup (final boolean hasPickup) {
        this.hasPickup = hasPickup;
    }

    public int getId () {
        return id;
    }

    public void setId (final int id) {
        this.id = id;
    }

    public double getInseatOrderSurcharge () {
        return inseatOrderSurcharge;
    }

    public void setInseatOrderSurcharge (final double inseatOrderSurcharge) {
        this.inseatOrderSurcharge = inseatOrderSurcharge;
    }

    public List<Keyword> getKeywords () {
        return keywords;
    }

    public void setKeywords (final List<Keyword> keywords) {
        this.keywords = keywords;
    }

    public boolean isMerchandise () {
        return isMerchandise;
    }

    public void setMerchandise (final boolean isMerchandise) {
        this.isMerchandise = isMerchandise;
    }

    public int getLocationGroupId () {
        return locationGroupId;
    }

    public void setLocationGroupId (final int locationGroupId) {
        this.locationGroupId = locationGroupId;
    }

    public String getMenuUrl () {
        return menuUrl;
    }

    public void setMenuUrl (final String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public String getName () {
        return name;
    }

    public void setName (final String name) {
        this.name = name;
    }

    public boolean isOpen () {
        return open;
    }

    public void setOpen (final boolean open) {
        this.open = open;
    }

    public String getStatus () {
        return status;
    }

    public void setStatus (final String status) {
        this.status = status;
    }

    public List<String> getTagList () {
        return tagList;
    }

    public void setTagList (final List<String> tagList) {
        this.tagList = tagList;
    }

    public List<Tender> getTendersAccepted () {
        return tendersAccepted;
    }

    public void setTendersAccepted (final List<Tender> tendersAccepted) {
        this.tendersAccepted = tendersAccepted;
    }

    public String getType () {
        return type;
    }

    public void setType (final String type) {
        this.type = type;
    }

    public String getUuid () {
        return uuid;
    }

    public void setUuid (final String uuid) {
        this.uuid = uuid;
    }

    public boolean isOrderAnywhere () {
        return orderAnywhere;
    }

    public void setOrderAnywhere (final boolean orderAnywhere) {
        this.orderAnywhere = orderAnywhere;
    }

    public boolean isLockerFulfillment () {
        return lockerFulfillment;
    }

    public void setLockerFulfillment (final boolean lockerFulfillment) {
        this.lockerFulfillment = lockerFulfillment;
    }

    public String getImage () {
        return image;
    }

    public void setImage (final String image) {
        this.image = image;
    }

    /**
     * True only when the location is both open and order-anywhere; for example open true with
     * orderAnywhere false yields false.
     */
    public boolean isOpenToSellItems () {
        return isOpen() && isOrderAnywhere();
    }
}
