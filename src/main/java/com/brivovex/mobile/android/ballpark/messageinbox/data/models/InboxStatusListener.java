package com.brivovex.mobile.android.ballpark.messageinbox.data.models;

public interface InboxStatusListener {
    void onInboxStatusUpdated();
}
