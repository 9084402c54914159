/*
 * Plain bean holding a keyword name. The @Parcel annotation marks it for Parceler, and its wrapper
 * builds it with the no-argument constructor and setName.
 */
package com.brivovex.mobile.android.moosdk.model.bypass;

import org.parceler.Parcel;

/**
 * A search keyword of a location.
 */
@Parcel
public class Keyword {

    private String name;

    public Keyword() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
