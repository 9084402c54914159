package com.brivovex.mobile.android.ballpark.messageinbox.data.models;

public interface InboxStatusManager {
    void setHasUnreadMessage(boolean hasUnread);
    boolean hasUnreadMessages();
    void loadInboxStatusIntoCache(InboxStatusListener handler);
}
