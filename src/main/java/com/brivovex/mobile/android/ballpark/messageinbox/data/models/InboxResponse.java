package com.brivovex.mobile.android.ballpark.messageinbox.data.models;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class InboxResponse implements Serializable {

    private Meta meta;
    private Response response;

    public List<Message> getMessageList() {
        try {
            return response.messages;
        } catch (Exception e) {
            // return empty list
            return Collections.emptyList();
        }
    }

    public int getTotalMessageCount() {
        try {
            return response.totalMessageCount;
        } catch (Exception e) {
            return 0;
        }
    }

    public int getUnreadMessageCount() {
        try {
            return response.unreadMessageCount;
        } catch (Exception e) {
            return 0;
        }
    }

    class Meta implements Serializable {
        int code;
    }

    class Response implements Serializable {
        List<Message> messages;
        int totalMessageCount;
        int unreadMessageCount;
    }
}
