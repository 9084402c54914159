package com.brivovex.mobile.android.ballpark.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * One entry of a pass holder: a game (or event) the pass admits to, with the tickets issued for it
 * and the items (scannable entries) it holds; an entry without items shows the pass's own barcode.
 */
public class PassEntry implements Serializable {
    String id;
    List<PassTicket> tickets;
    List<Object> items;

    public String getId() {
        return id;
    }

    public List<PassTicket> getTickets() {
        return tickets != null ? tickets : Collections.<PassTicket>emptyList();
    }

    public List<Object> getItems() {
        return items != null ? items : Collections.emptyList();
    }
}
