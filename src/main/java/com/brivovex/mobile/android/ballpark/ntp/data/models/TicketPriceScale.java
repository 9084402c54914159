/*
 * Holds the display data for one price scale, meaning price, section text and image URLs, and
 * carries it between Android components as a Parcelable. Instances come from the Builder, which
 * requires a price and a price-scale id, or from a Parcel through CREATOR. writeToParcel and
 * readFromParcel must list fields in the same order, because a Parcel is read back by position.
 * shouldDisplayOver decides which of two scales with the same id stays when a response merges
 * them.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketPriceScale implements Parcelable {

    private String seatViewImageUrl;
    private String priceScaleMapBackgroundImageUrl;
    private String priceScaleSectionOverlayImageUrl;
    private String sectionDescription;
    private double pricePerTicket;
    private String priceScaleId;
    /**
     * Has no getter; only shouldDisplayOver and the parcel methods use it.
     */
    private int sectionDisplayOrder;
    private String sectionId;
    private String buyerTypeId;

    /**
     * Android reads this static field to rebuild instances from a Parcel and to create typed
     * arrays.
     */
    public static final Parcelable.Creator<TicketPriceScale> CREATOR
            = new Parcelable.Creator<TicketPriceScale>() {
        public TicketPriceScale createFromParcel(Parcel in) {
            return new TicketPriceScale(in);
        }

        public TicketPriceScale[] newArray(int size) {
            return new TicketPriceScale[size];
        }
    };

    private TicketPriceScale(TicketPriceScale.Builder builder){
        this.seatViewImageUrl = builder.seatViewImageUrl;
        this.priceScaleSectionOverlayImageUrl = builder.priceScaleSectionOverlayImageUrl;
        this.priceScaleMapBackgroundImageUrl = builder.priceScaleMapBackgroundImageUrl;
        this.sectionDescription = builder.sectionDescription;
        this.pricePerTicket = builder.pricePerTicket;
        this.priceScaleId = builder.priceScaleId;
        this.sectionId = builder.sectionId;
        this.sectionDisplayOrder = builder.sectionDisplayOrder;
        this.buyerTypeId = builder.buyerTypeId;

    }

    /**
     * Rebuilds every field from the Parcel by calling readFromParcel.
     */
    protected TicketPriceScale(Parcel in) {
        readFromParcel(in);
    }

    public static class Builder {
        String seatViewImageUrl;
        String priceScaleMapBackgroundImageUrl;
        String priceScaleSectionOverlayImageUrl;

        /**
         * Lower values rank first in shouldDisplayOver; if never set, the value stays 0.
         */
        int sectionDisplayOrder;

        /**
         * Starts non-null, which shouldDisplayOver relies on when it compares the descriptions of
         * scales that never had one set.
         */
        String sectionDescription = "";
        double pricePerTicket;
        String priceScaleId;
        String sectionId;
        String buyerTypeId;

        public Builder(double pricePerTicket, String priceScaleId){
            this.pricePerTicket = pricePerTicket;
            this.priceScaleId = priceScaleId;
        }

        public Builder sectionDescription(String sectionDescription) {
            this.sectionDescription = sectionDescription;
            return this;
        }

        public Builder sectionId(String sectionId) {
            this.sectionId = sectionId;
            return this;
        }

        public Builder buyerTypeId(String buyerTypeId){
            this.buyerTypeId = buyerTypeId;
            return this;
        }

        public Builder seatViewImageUrl(String seatViewImageUrl) {
            this.seatViewImageUrl = seatViewImageUrl;
            return this;
        }

        public Builder priceScaleSectionOverlayImageUrl(String priceScaleSectionOverlayImageUrl) {
            this.priceScaleSectionOverlayImageUrl = priceScaleSectionOverlayImageUrl;
            return this;
        }

        public Builder priceScaleMapBackgroundImageUrl(String priceScaleMapBackgroundImageUrl) {
            this.priceScaleMapBackgroundImageUrl = priceScaleMapBackgroundImageUrl;
            return this;
        }

        public Builder sectionDisplayOrder(int displayOrder) {
            this.sectionDisplayOrder = displayOrder;
            return this;
        }

        public TicketPriceScale build() {
            return new TicketPriceScale(this);
        }
    }

    public String getSeatViewImageUrl() {
        return seatViewImageUrl;
    }

    public String getPriceScaleMapBackgroundImageUrl() {
        return priceScaleMapBackgroundImageUrl;
    }

    public String getPriceScaleSectionOverlayImageUrl() {
        return priceScaleSectionOverlayImageUrl;
    }

    public String getSectionDescription() {
        return sectionDescription;
    }

    public double getPricePerTicket() {
        return pricePerTicket;
    }

    public String getPriceScaleId() {
        return priceScaleId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getBuyerTypeId() {
        return buyerTypeId;
    }

    @Override
    public int describeContents() {
        // A value of 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match readFromParcel exactly. The overlay URL is written before the
        // background URL, which differs from the field declarations.
        dest.writeString(seatViewImageUrl);
        dest.writeString(priceScaleSectionOverlayImageUrl);
        dest.writeString(priceScaleMapBackgroundImageUrl);
        dest.writeString(sectionDescription);
        dest.writeDouble(pricePerTicket);
        dest.writeString(priceScaleId);
        dest.writeInt(sectionDisplayOrder);
        dest.writeString(sectionId);
        dest.writeString(buyerTypeId);
    }

    private void readFromParcel(Parcel in) {
        seatViewImageUrl = in.readString();
        priceScaleSectionOverlayImageUrl = in.readString();
        priceScaleMapBackgroundImageUrl = in.readString();
        sectionDescription = in.readString();
        pricePerTicket = in.readDouble();
        priceScaleId = in.readString();
        sectionDisplayOrder = in.readInt();
        sectionId = in.readString();
        buyerTypeId = in.readString();
    }

    /**
     * Returns true when this scale should replace other. A lower display order wins, and on a tie
     * the description that sorts first as a string wins. Order 1 beats order 3, and at equal order
     * "Box" beats "Field". Equal order and equal description return false, so the existing entry
     * stays.
     */
    public boolean shouldDisplayOver(TicketPriceScale other) {
        return this.sectionDisplayOrder < other.sectionDisplayOrder || (this.sectionDisplayOrder == other.sectionDisplayOrder && this.sectionDescription.compareTo(other.sectionDescription) < 0);
    }
}
