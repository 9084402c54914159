package com.brivovex.mobile.android.moosdk.ui.selectlocation.model;

import androidx.fragment.app.Fragment;

/**
 * A tab of the location pager: its title's string resource id and its fragment.
 */
public class TabDescriptor {

    private final int id;
    private Fragment fragment;

    public TabDescriptor(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
