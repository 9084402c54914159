package com.brivovex.mobile.android.ballpark.journal.model;

/**
 * One choice of a search filter spinner: the key that selects it (SearchFilterSpinner.setSelection)
 * and the name shown for it.
 */
public class SearchFilter {

    private final String key;
    private final String name;

    public SearchFilter(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
