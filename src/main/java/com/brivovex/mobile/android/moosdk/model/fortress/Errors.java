/*
 * Parcel-annotated holder for one string, fprt, with a plain getter and setter.
 */
package com.brivovex.mobile.android.moosdk.model.fortress;

import org.parceler.Parcel;

@Parcel
public class Errors {

    private String fprt;

    public String getFprt() {
        return fprt;
    }

    public void setFprt(String fprt) {
        this.fprt = fprt;
    }
}
