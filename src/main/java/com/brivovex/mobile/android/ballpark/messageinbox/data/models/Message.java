package com.brivovex.mobile.android.ballpark.messageinbox.data.models;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.Period;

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

    public DateTime getReceivedDateTime() {
        DateTime result = null;
        try {
            result = new DateTime(receivedAt);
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
        DateTime dateReceived = getReceivedDateTime();
        if (dateReceived == null || dateGroup == null)
            return false;

        DateTime dateGroupDateTime = dateGroup.getGroupingDateTime();

        if (dateGroupDateTime == null)
            return false;

        return dateGroupDateTime.getDayOfMonth() == dateReceived.getDayOfMonth()  // day
                && dateGroupDateTime.getMonthOfYear() == dateReceived.getMonthOfYear()  // month
                && dateGroupDateTime.getYear() == dateReceived.getYear(); // year
    }

    public boolean sameMonthAsDateGroup(DateGroup dateGroup) {
        DateTime dateReceived = getReceivedDateTime();
        if (dateReceived == null || dateGroup == null)
            return false;

        DateTime dateGroupDateTime = dateGroup.getGroupingDateTime();

        if (dateGroupDateTime == null)
            return false;

        return dateGroupDateTime.getMonthOfYear() == dateReceived.getMonthOfYear()  // month
                && dateGroupDateTime.getYear() == dateReceived.getYear(); // year
    }

    public String getReceivedDateDisplay() {
        DateTime receivedDate = getReceivedDateTime();
        if (receivedDate == null)
            return null;

        final Period period = new Period(receivedDate, new DateTime());

        // 1 or more years ago
        if (period.getYears() > 0)
            return receivedDate.toString("MMM d YYYY");

        // 1 or more days ago
        if (period.getMonths() > 0 || period.getWeeks() > 0 || period.getDays() > 0)
            return receivedDate.toString("MMM d");

        // 1 or more hours ago
        if (period.getHours() > 0)
            return period.getHours() + " hr";

        // less than an hour ago
        return period.getMinutes() + " min";
    }

    private Message(Builder builder) {
        this.subject = builder.subject;
        this.body = builder.body;
        this.receivedAt = builder.receivedAt;
        this.senderImage = builder.senderImage;
        this.attachment = builder.attachment;
        this.name = builder.name;
        this.action = builder.action;
        this.flags = new Flags();
        this.flags.read = builder.read;
    }

    public static class Builder {
        String subject;
        String body;
        String receivedAt;
        String senderImage;
        Attachment attachment;
        String name;
        Action action;
        boolean read;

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

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder action(Action action) {
            this.action = action;
            return this;
        }

        public Builder read(boolean read) {
            this.read = read;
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
