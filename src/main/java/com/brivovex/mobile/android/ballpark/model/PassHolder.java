package com.brivovex.mobile.android.ballpark.model;

import java.io.Serializable;
import java.util.Map;

/**
 * The holder of a pass and the balances on the holder's account, by kind.
 */
public class PassHolder implements Serializable {
    Map<PassBalance.BalanceType, PassBalance> balances;

    public Map<PassBalance.BalanceType, PassBalance> getBalances() {
        return balances;
    }
}
