package com.brivovex.mobile.android.ballpark.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The holder of a pass and the balances on the holder's account, by kind, with the holder's id and the
 * entries (games or events) the pass admits the holder to.
 */
public class PassHolder implements Serializable {
    String id;
    Map<PassBalance.BalanceType, PassBalance> balances;
    List<PassEntry> entries;

    public String getId() {
        return id;
    }

    public Map<PassBalance.BalanceType, PassBalance> getBalances() {
        return balances;
    }

    public List<PassEntry> getEntries() {
        return entries != null ? entries : Collections.<PassEntry>emptyList();
    }
}
