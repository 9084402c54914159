/*
 * Holds a program detail reply in three parts: a Meta status, the ProgramDetails payload and an
 * Errors part, each null until set.
 */
package com.brivovex.mobile.android.moosdk.model.fortress;

/**
 * The Fortress program detail response.
 */
public class DetailsResponse {

    private Meta meta;
    private ProgramDetails response;
    /**
     * Present here but not on ListResponse, which has only meta and response.
     */
    private Errors errors;

    public DetailsResponse() {
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public ProgramDetails getResponse() {
        return response;
    }

    public void setResponse(ProgramDetails response) {
        this.response = response;
    }

    public Errors getErrors() {
        return errors;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }
}
