/*
 * Serializable container holding a list of WalletItem objects in walletItem.
 */
package com.brivovex.mobile.android.ballpark.ntp.data.models;

import java.io.Serializable;
import java.util.List;

public class WalletItems implements Serializable{
    List<WalletItem> walletItem;
}
