/*
 * Holds one ticket's row, seat, price and extended seat descriptions for display as a
 * CartTicketItem, filled only through the nested Builder. Restriction entries drive both the flag
 * and the joined text, and getExtendedSeatDescription checks hasExtendedSeatInfo before it joins
 * anything.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import android.text.TextUtils;

import com.brivovex.mobile.android.ballpark.ntp.views.models.CartTicketItem;

import java.util.List;

public class OrderSummaryDisplayTicket implements CartTicketItem {

    private String row, seat, price;

    private List<ExtendedSeatDescription> extendedSeatInfo;

    @Override
    public String getRow() {
        return row;
    }

    @Override
    public String getSeat() {
        return seat;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public List<ExtendedSeatDescription> getExtendedSeatInfo() {
        return extendedSeatInfo;
    }



    @Override
    public boolean hasExtendedSeatInfo() {
        // True only when at least one entry reports isOfTypeRestriction. Entries of other types do
        // not count, and a null or empty list gives false. Once a match is found, later entries
        // leave the flag unchanged.
        boolean hasRestriction = false;
        if(extendedSeatInfo != null && extendedSeatInfo.size() > 0) {
            for(ExtendedSeatDescription descr : extendedSeatInfo) {
                if(!hasRestriction) {
                    hasRestriction = descr.isOfTypeRestriction();
                }
            }
        }
        return hasRestriction;
    }

    @Override
    public String getExtendedSeatDescription() {
        // Each non-empty restriction description is followed by a blank line, so restrictions "A"
        // and "B" give "A\n\nB\n\n". With no restriction the result is the empty string, never
        // null.
        StringBuilder sb = new StringBuilder();
        if(hasExtendedSeatInfo()) {
            for (ExtendedSeatDescription descr : getExtendedSeatInfo()) {
                String descriptionString = descr.getDescription();
                if (descr.isOfTypeRestriction() && !(TextUtils.isEmpty(descriptionString))) {
                    sb.append(descriptionString);
                    sb.append("\n\n");
                }
            }
        }
        return sb.toString();
    }


    private OrderSummaryDisplayTicket(Builder builder) {
        this.row = builder.row;
        this.seat = builder.seat;
        this.price = builder.price;
        // The list is assigned by reference, so edits made to it after build show up here.
        this.extendedSeatInfo = builder.extendedSeatInfo;
    }

    public static class Builder {
        String row, seat, price;
        List<ExtendedSeatDescription> extendedSeatInfo;

        public Builder row(String val) {row = val; return this;}
        public Builder seat(String val) { seat = val; return this;}
        public Builder price(String val) { price = val; return this;}
        public Builder extendedSeatInfo(List<ExtendedSeatDescription> val) {
            this.extendedSeatInfo = val;
            return this;
        }

        public OrderSummaryDisplayTicket build() {
            return new OrderSummaryDisplayTicket(this);
        }
    }
}
