package com.brivovex.mobile.android.ballpark.messageinbox.data.models;

import com.brivovex.mobile.android.ballpark.adapters.recyclerview.viewholders.DateDisplayItem;

import org.joda.time.DateTime;

public class DateGroup implements DateDisplayItem {

    private DateTime groupingDateTime;

    public DateTime getGroupingDateTime() {
        return groupingDateTime;
    }

    private DateGroup(Builder builder) {
        this.groupingDateTime = builder.groupingDateTime;
    }

    @Override
    public String getDateDisplay() {
        DateTime intendedDate = this.getGroupingDateTime();
        DateTime today = new DateTime();

        if (intendedDate.getYear() != today.getYear()) {
            return intendedDate.toString("MMMM yyyy");
        } else if (intendedDate.getMonthOfYear() != today.getMonthOfYear()) {
            return intendedDate.toString("MMMM yyyy");
        } else if (intendedDate.getDayOfMonth() != today.getDayOfMonth()) {
            return "This Month";
        }

        return "Today";
    }

    public static class Builder {
        DateTime groupingDateTime;

        public Builder() {
            // No implementation required
        }

        public Builder groupingDateTime(DateTime groupingDateTime) {
            this.groupingDateTime = groupingDateTime;
            return this;
        }

        public DateGroup build() {
            return new DateGroup(this);
        }

    }
}
