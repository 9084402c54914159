/*
 * Serializable record of one patron account as read from a patron response, with status fields, a
 * primary contact and wallet items.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.io.Serializable;

class Patron implements Serializable {

    String id;
    String accountType;
    String accountName;
    String createdDate;
    String lastUpdateDate;
    boolean activeFlag;
    PatronContact primaryPatronContact;
    WalletItems walletItems;
}
