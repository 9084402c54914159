package com.brivovex.mobile.android.ballpark.messageinbox.data.models;

import java.io.Serializable;

public class Attachment implements Serializable {

    String subject;
    String body;
    String imageThumbURL;
    String imageLargeURL;

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getImageThumbURL() {
        return imageThumbURL;
    }

    public String getImageLargeURL() {
        return imageLargeURL;
    }

    public Attachment(Builder builder) {
        this.subject = builder.subject;
        this.body = builder.body;
        this.imageThumbURL = builder.imageThumbURL;
        this.imageLargeURL = builder.imageLargeURL;
    }

    public static class Builder {
        String subject;
        String body;
        String imageThumbURL;
        String imageLargeURL;

        public Builder() {
            // No implementation required
        }

        public Builder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setImageThumbURL(String imageThumbURL) {
            this.imageThumbURL = imageThumbURL;
            return this;
        }

        public Builder setImageLargeURL(String imageLargeURL) {
            this.imageLargeURL = imageLargeURL;
            return this;
        }

        public Attachment build() {
            return new Attachment(this);
        }

    }
}
