package com.brivovex.mobile.android.ballpark.pass.models;

import com.brivovex.mobile.android.ballpark.model.PassEntry2;

import java.io.Serializable;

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
}
