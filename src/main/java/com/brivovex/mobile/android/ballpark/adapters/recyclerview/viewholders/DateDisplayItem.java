package com.brivovex.mobile.android.ballpark.adapters.recyclerview.viewholders;

/**
 * An item of a date-grouped list that heads a group of rows (the inbox's and the schedule's month groups):
 * the text its header shows.
 */
public interface DateDisplayItem {

    String getDateDisplay();
}
