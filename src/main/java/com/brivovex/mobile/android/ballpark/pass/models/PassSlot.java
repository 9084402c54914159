package com.brivovex.mobile.android.ballpark.pass.models;

import com.brivovex.mobile.android.ballpark.model.PassEntry;
import com.brivovex.mobile.android.ballpark.model.PassTicket;

import java.io.Serializable;

/**
 * One page of the pass screen (FragmentPass): a pass (ticket) of the program and, for a pass that admits
 * to games, one of its holder's entries (null for a pass without entries).
 */
public class PassSlot implements Serializable {
    public final PassTicket ticket;
    public final PassEntry entry;

    public PassSlot(PassTicket ticket, PassEntry entry) {
        this.ticket = ticket;
        this.entry = entry;
    }
}
