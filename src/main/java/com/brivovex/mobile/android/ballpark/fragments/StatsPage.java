package com.brivovex.mobile.android.ballpark.fragments;

import android.support.v4.app.Fragment;

/**
 * One page of a tabbed pager (PagerAdapterBase): its tab title, its fragment, the tab's accent color
 * and an optional tab icon (0: none).
 */
public class StatsPage {

    private final CharSequence title;
    private final Fragment fragment;
    public int color;
    public int iconResId;

    public StatsPage(CharSequence title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public CharSequence getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
