/*
 * Holds a list of SearchTerm objects and can reorder it in place by rank.
 */
package com.brivovex.mobile.android.moosdk.model.mobileops;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The club's suggested search terms.
 */
public class SearchTerms {

    private List<SearchTerm> searchTerms;

    public SearchTerms() {
    }

    public List<SearchTerm> getSearchTerms() {
        return searchTerms;
    }

    public void setSearchTerms(List<SearchTerm> searchTerms) {
        this.searchTerms = searchTerms;
    }

    /** Sorts the terms by rank, lowest first. */
    public void sortSearchTermsByRank() {
        // A null list is left as it is.
        if (searchTerms != null) {
            // Collections.sort is stable, so terms of equal rank keep their order. It reorders the
            // very list the getter returns, and Integer.compare avoids the overflow that
            // subtracting ranks could cause.
            Collections.sort(searchTerms, new Comparator<SearchTerm>() {
                @Override
                public int compare(SearchTerm a, SearchTerm b) {
                    return Integer.compare(a.getRank(), b.getRank());
                }
            });
        }
    }
}
