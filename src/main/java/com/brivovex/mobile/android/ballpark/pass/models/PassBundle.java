package com.brivovex.mobile.android.ballpark.pass.models;

import com.brivovex.mobile.android.ballpark.model.PassEntry;
import com.brivovex.mobile.android.ballpark.model.PassEntry2;
import com.brivovex.mobile.android.ballpark.model.PassTicket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the pass screen (ProgramPassActivity) is opened with: the program with its passes and the
 * pass shown first. Travels as a Serializable extra.
 */
public class PassBundle implements Serializable {
    private final PassEntry2 passEntry;
    private final int selectedIndex;

    public PassBundle(PassEntry2 passEntry, int selectedIndex) {
        this.passEntry = passEntry;
        this.selectedIndex = selectedIndex;
    }

    public PassEntry2 getPassEntry() {
        return passEntry;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * The pages of the pass screen, in order: for each pass (ticket) of the program, one page per entry of
     * its holder, or one page without an entry when the holder has none.
     */
    public List<PassSlot> getSlots() {
        List<PassSlot> slots = new ArrayList<>();
        for (PassTicket ticket : passEntry.getTickets()) {
            List<PassEntry> entries = ticket.getHolder() != null
                    ? ticket.getHolder().getEntries() : new ArrayList<PassEntry>();
            if (entries.isEmpty()) {
                slots.add(new PassSlot(ticket, null));
            } else {
                for (PassEntry entry : entries) {
                    slots.add(new PassSlot(ticket, entry));
                }
            }
        }
        return slots;
    }

    /** Whether the program's passes are entry cards: some page admits to an entry (a game or event). */
    public boolean isEntryCard() {
        for (PassSlot slot : getSlots()) {
            if (slot.entry != null) {
                return true;
            }
        }
        return false;
    }
}
