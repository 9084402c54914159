package com.brivovex.mobile.android.ballpark.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment pager over a list of StatsPage (title + fragment), shown with an ImagePagerStrip. Subclasses
 * fill pages and say which page sits at a position; onDataChanged runs before each notifyDataSetChanged.
 */
public abstract class PagerAdapterBase extends FragmentPagerAdapter {

    protected final List<StatsPage> pages;

    /** pages: the first pages (null: none yet). */
    public PagerAdapterBase(FragmentManager fm, List<StatsPage> pages) {
        super(fm);
        this.pages = pages != null ? pages : new ArrayList<StatsPage>();
    }

    public abstract StatsPage getPage(int position);

    /** Runs before the pager is told that the pages changed. */
    public abstract void onDataChanged();

    public StatsPage getPageAt(int position) {
        return getPage(position);
    }

    @Override
    public Fragment getItem(int position) {
        return getPage(position).getFragment();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getPage(position).getTitle();
    }

    @Override
    public void notifyDataSetChanged() {
        onDataChanged();
        super.notifyDataSetChanged();
    }
}
