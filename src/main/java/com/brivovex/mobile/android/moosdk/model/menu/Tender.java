/*
 * Plain bean with a name and a type string, parcelled through the @Parcel annotation and its
 * Tender$$Parcelable wrapper; both fields start null.
 */
package com.brivovex.mobile.android.moosdk.model.menu;

import org.parceler.Parcel;

/**
 * A kind of payment a location accepts.
 */
@Parcel
public class Tender {

    private String name;
    private String type;

    public Tender() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
