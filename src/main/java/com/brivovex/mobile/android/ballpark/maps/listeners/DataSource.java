package com.brivovex.mobile.android.ballpark.maps.listeners;

/**
 * Where the directory sends a search: the query, and the title to show for its results (null: the query).
 */
public interface DataSource {
    void onSearch(String query);

    void onSearch(String query, String title);
}
