/*
 * Plain bean pairing a term string with an int rank that SearchTerms sorts on; rank starts at 0
 * and term at null until set.
 */
package com.brivovex.mobile.android.moosdk.model.mobileops;

/**
 * A suggested search term and its rank (1 first).
 */
public class SearchTerm {

    private String term;
    private int rank;

    public SearchTerm() {
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
