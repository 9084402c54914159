package com.brivovex.mobile.android.ballpark.messageinbox.data.models;

import com.brivovex.mobile.android.ballpark.adapters.recyclerview.viewholders.DateDisplayItem;

import org.joda.time.b_2;

public class DateGroup implements DateDisplayItem {

    private b_2 groupingDateTime;

    public b_2 getGroupingDateTime() {
        return groupingDateTime;
    }

    private DateGroup(Builder builder) {
        this.groupingDateTime = builder.groupingDateTime;
    }

    @Override
    public String getDateDisplay() {
        b_2 intendedDate = this.getGroupingDateTime();
        b_2 today = new b_2();

        if (intendedDate.f() != today.f()) {
            return intendedDate.b("MMMM yyyy");
        } else if (intendedDate.h() != today.h()) {
            return intendedDate.b("MMMM yyyy");
        } else if (intendedDate.i() != today.i()) {
            return "This Month";
        }

        return "Today";
    }

    public static class Builder {
        b_2 groupingDateTime;

        public Builder() {
            // No implementation required
        }

        public Builder groupingDateTime(b_2 groupingDateTime) {
            this.groupingDateTime = groupingDateTime;
            return this;
        }

        public DateGroup build() {
            return new DateGroup(this);
        }

    }
}
