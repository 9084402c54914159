package com.brivovex.mobile.android.ballpark.messageinbox.data.models;

import java.io.Serializable;
import java.util.Map;

public class Action implements Serializable {

    String linkType;
    String linkURL;
    Map<String, String> linkParams;

    public String getLinkType() {
        return linkType;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public Map<String, String> getLinkParams() {
        return linkParams;
    }

    public Action(Builder builder) {
        this.linkType = builder.linkType;
        this.linkURL = builder.linkURL;
        this.linkParams = builder.linkParams;
    }

    public static class Builder {
        String linkType;
        String linkURL;
        Map<String, String> linkParams;

        public Builder() {
            // No implementation required
        }

        public Builder setLinkType(String linkType) {
            this.linkType = linkType;
            return this;
        }

        public Builder setLinkURL(String linkURL) {
            this.linkURL = linkURL;
            return this;
        }

        public Builder setLinkParams(Map<String, String> linkParams) {
            this.linkParams = linkParams;
            return this;
        }

        public Action build() {
            return new Action(this);
        }

    }

}
