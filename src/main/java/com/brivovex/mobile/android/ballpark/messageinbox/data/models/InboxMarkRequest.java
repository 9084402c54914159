package com.brivovex.mobile.android.ballpark.messageinbox.data.models;

public class InboxMarkRequest {

    String flagName;
    boolean flagValue;
    int[] messageIds;

    public String getFlagName() {
        return flagName;
    }

    public boolean getFlagValue() {
        return flagValue;
    }

    public int[] getMessageIds() {
        return messageIds;
    }

    private InboxMarkRequest() {
        // No implementation required
    }

    private InboxMarkRequest(Builder builder) {
        this();
        this.flagName = builder.flagName;
        this.flagValue = builder.flagValue;
        this.messageIds = builder.messageIds;
    }

    public static class Builder {
        String flagName;
        boolean flagValue;
        int[] messageIds;

        public Builder() {
            // No implementation required
        }

        public Builder flagName(String flagName) {
            this.flagName = flagName;
            return this;
        }

        public Builder flagValue(boolean flagValue) {
            this.flagValue = flagValue;
            return this;
        }

        public Builder messageIds(int[] messageIds) {
            this.messageIds = messageIds;
            return this;
        }

        public InboxMarkRequest build() {
            return new InboxMarkRequest(this);
        }

    }
}
