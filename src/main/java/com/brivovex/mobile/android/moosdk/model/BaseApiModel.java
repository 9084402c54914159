package com.brivovex.mobile.android.moosdk.model;

/**
 * Base of the models that the SDK's services return.
 */
public class BaseApiModel {


    public BaseApiModel() {
    }
}
