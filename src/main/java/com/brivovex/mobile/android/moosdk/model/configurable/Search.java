/*
 * Holds the search settings read from JSON by Gson: whether free-text search and location
 * filtering are enabled, plus two index name strings. It is marked with @Parcel for parcelling,
 * and its accessors store and return values with no checks.
 */
package com.brivovex.mobile.android.moosdk.model.configurable;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Search {
    /**
     * A flag whose JSON key is missing keeps the field default of false.
     */
    @SerializedName("location_filter_enabled")
    private boolean locationFilterEnabled;

    @SerializedName("free_text_search_enabled")
    private boolean freeTextSearchEnabled;

    /**
     * The two index strings may be null when their keys are absent, and they pass through the
     * parcel as null.
     */
    @SerializedName("locations_index")
    private String locationsIndex;

    @SerializedName("suggested_terms_index")
    private String suggestedTermsIndex;

    public boolean isLocationFilterEnabled() {
        return locationFilterEnabled;
    }

    public void setLocationFilterEnabled(boolean locationFilterEnabled) {
        this.locationFilterEnabled = locationFilterEnabled;
    }

    public boolean isFreeTextSearchEnabled() {
        return freeTextSearchEnabled;
    }

    public void setFreeTextSearchEnabled(boolean freeTextSearchEnabled) {
        this.freeTextSearchEnabled = freeTextSearchEnabled;
    }

    public String getLocationsIndex() {
        return locationsIndex;
    }

    public void setLocationsIndex(String locationsIndex) {
        this.locationsIndex = locationsIndex;
    }

    public String getSuggestedTermsIndex() {
        return suggestedTermsIndex;
    }

    public void setSuggestedTermsIndex(String suggestedTermsIndex) {
        this.suggestedTermsIndex = suggestedTermsIndex;
    }
}
