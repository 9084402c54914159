package com.brivovex.mobile.android.ballpark.messageinbox.data.models;

import java.io.Serializable;

import org.joda.time.b_2;
import org.joda.time.o;

public class Message implements Serializable {

    public static final String FLAG_READ = "read";
    public static final String FLAG_STARRED = "starred";
    public static final String FLAG_DELETED = "deleted";

    Flags flags;
    String messageType;
    String subject;
    String body;
    String name;
    String senderImage;
    String receivedAt;
    Attachment attachment;
    Action action;
    int inboxMessageId;

    public String getSubject() {
        return subject;
    }

    public String getBody() {
        return body;
    }

    public String getSenderName() {
        return name;
    }

    public String getReceivedAt() {
        return receivedAt;
    }

    public String getMessageType() {
        return messageType;
    }

    public boolean isRead() {
        return flags.read;
    }

    public boolean isStarred() {
        return flags.starred;
    }

    public boolean isDeleted() {
        return flags.deleted;
    }

    public int getInboxMessageId() { return inboxMessageId; }

    public b_2 getReceivedDateTime() {
        b_2 result = null;
        try {
            result = new b_2(receivedAt);
        } catch (Exception e) {
            // do nothing.
        }
        
        return result;
    }
    public String getSenderImage(){
        return senderImage;
    }
    public Attachment getAttachment(){ return attachment; }

    public Action getAction() { return action; }

    public boolean sameDayAsDateGroup(DateGroup dateGroup) {
        b_2 dateReceived = getReceivedDateTime();
        if (dateReceived == null || dateGroup == null)
            return false;

        b_2 dateGroupDateTime = dateGroup.getGroupingDateTime();

        if (dateGroupDateTime == null)
            return false;

        return dateGroupDateTime.i() == dateReceived.i()  // day
                && dateGroupDateTime.h() == dateReceived.h()  // month
                && dateGroupDateTime.f() == dateReceived.f(); // year
    }

    public boolean sameMonthAsDateGroup(DateGroup dateGroup) {
        b_2 dateReceived = getReceivedDateTime();
        if (dateReceived == null || dateGroup == null)
            return false;

        b_2 dateGroupDateTime = dateGroup.getGroupingDateTime();

        if (dateGroupDateTime == null)
            return false;

        return dateGroupDateTime.h() == dateReceived.h()  // month
                && dateGroupDateTime.f() == dateReceived.f(); // year
    }

    public String getReceivedDateDisplay() {
        b_2 receivedDate = getReceivedDateTime();
        if (receivedDate == null)
            return null;

        final o period = new o(receivedDate, new b_2());

        // 1 or more years ago
        if (period.a() > 0)
            return receivedDate.b("MMM d YYYY");

        // 1 or more days ago
        if (period.c() > 0 || period.d() > 0 || period.e() > 0)
            return receivedDate.b("MMM d");

        // 1 or more hours ago
        if (period.f() > 0)
            return period.f() + " hr";

        // less than an hour ago
        return period.g() + " min";
    }

    private Message(Builder builder) {
        this.subject = builder.subject;
        this.body = builder.body;
        this.receivedAt = builder.receivedAt;
        this.senderImage = builder.senderImage;
        this.attachment = builder.attachment;
    }

    public static class Builder {
        String subject;
        String body;
        String receivedAt;
        String senderImage;
        Attachment attachment;

        public Builder() {
            // No implementation required
        }

        public Builder subject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder body(String body) {
            this.body = body;
            return this;
        }

        public Builder receivedAt(String receivedAt) {
            this.receivedAt = receivedAt;
            return this;
        }

        public Builder senderImage(String senderImage){
            this.senderImage = senderImage;
            return this;
        }

        public Builder attachment(Attachment attachment){
            this.attachment = attachment;
            return this;
        }

        public Message build() {
            return new Message(this);
        }

    }

    public class Flags implements Serializable {
        boolean read;
        boolean starred;
        boolean deleted;
    }
}
