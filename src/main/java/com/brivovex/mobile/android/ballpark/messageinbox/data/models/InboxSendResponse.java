package com.brivovex.mobile.android.ballpark.messageinbox.data.models;

import java.io.Serializable;

public class InboxSendResponse implements Serializable {

    private Meta meta;

    public int getResponseCode() {
        return meta.code;
    }

    public boolean isValid() {
        return getResponseCode() == 200;
    }

    class Meta implements Serializable {
        int code;
    }
}
