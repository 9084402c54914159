/*
 * Serializable contact entry for a patron, holding an address and the account detail that
 * PatronResponse reads the account id from.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.io.Serializable;

public class PatronContact implements Serializable {

    String createDate;
    String lastUpdateDate;
    String readOnlyIndicator;

    WalletAddress address;
    AccountDetail accountDetail;
}
