package com.brivovex.mobile.android.moosdk.model;

/**
 * Base of the models that the SDK's services return.
 */
public class BaseApiModel {

    /** A message the service sends with the model, if any. */
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public BaseApiModel() {
    }
}
