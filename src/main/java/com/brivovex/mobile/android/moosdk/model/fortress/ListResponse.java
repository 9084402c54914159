/*
 * Holds a program list reply: a Meta status part and the ProgramList payload, each null until set
 * through plain setters.
 */
package com.brivovex.mobile.android.moosdk.model.fortress;

/**
 * The Fortress program list response.
 */
public class ListResponse {

    private Meta meta;
    private ProgramList response;

    public ListResponse() {
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public ProgramList getResponse() {
        return response;
    }

    public void setResponse(ProgramList response) {
        this.response = response;
    }
}
