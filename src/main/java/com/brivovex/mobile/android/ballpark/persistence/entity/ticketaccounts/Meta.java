/*
 * Gson-mapped result metadata carrying the result count as a boxed Long, which stays null when
 * absent.
 */
package com.brivovex.mobile.android.ballpark.persistence.entity.ticketaccounts;

import com.google.gson.annotations.Expose;

public class Meta {

    @Expose
    private Long numResults;

    public Long getNumResults() {
        return numResults;
    }

    public void setNumResults(final Long numResults) {
        this.numResults = numResults;
    }
}
