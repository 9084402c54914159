package com.brivovex.mobile.android.ballpark.ar.data.model;

/**
 * An offer unlocked by an AR trigger image: its title and description, shown in the AR bottom
 * sheet, and the details that say where "View Details" leads.
 */
public class ArOffer {
    String title;
    String description;
    OfferDetails details;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public OfferDetails getDetails() {
        return details;
    }
}
