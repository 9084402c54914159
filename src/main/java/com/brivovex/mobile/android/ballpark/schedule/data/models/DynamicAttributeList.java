/*
 * Holds a list of TicketScheduleNonGame dynamic attributes. Both copy constructors fill the new
 * list with fresh DynamicAttribute copies of each source element instead of the source's own
 * objects.
 */
package com.brivovex.mobile.android.ballpark.schedule.data.models;

import java.util.ArrayList;
import java.util.List;

public class DynamicAttributeList extends ArrayList<TicketScheduleNonGame.DynamicAttribute> {

    public DynamicAttributeList() {}

    public DynamicAttributeList(DynamicAttributeList dynamicAttributeList) {
        for (TicketScheduleNonGame.DynamicAttribute dynamicAttribute : dynamicAttributeList) {
            add(new TicketScheduleNonGame.DynamicAttribute(dynamicAttribute));
        }
    }

    /**
     * This constructor accepts any List, but the for-each loop throws NullPointerException if the
     * argument is null.
     */
    public DynamicAttributeList(List<TicketScheduleNonGame.DynamicAttribute> dynamicAttributeList) {
        for (TicketScheduleNonGame.DynamicAttribute dynamicAttribute : dynamicAttributeList) {
            add(new TicketScheduleNonGame.DynamicAttribute(dynamicAttribute));
        }
    }
}
