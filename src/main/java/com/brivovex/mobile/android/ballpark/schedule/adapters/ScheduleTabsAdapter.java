/*
 * Supplies the schedule pager with its two list fragments, both made for the same ballpark, and
 * with the tab titles. getItem, getCount and getPageTitle all branch on the page position.
 */
package com.brivovex.mobile.android.ballpark.schedule.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brivovex.mobile.android.ballpark.data.Ballpark;
import com.brivovex.mobile.android.ballpark.schedule.fragments.FullScheduleListFragment;
import com.brivovex.mobile.android.ballpark.schedule.fragments.HomeScheduleListFragment;

/**
 * The pages of the schedule screen's tabs, in the tabs' order: Home (page 0), then Full (page 1).
 */
public class ScheduleTabsAdapter extends FragmentPagerAdapter {

    static final int PAGE_HOME = 0;
    static final int PAGE_FULL = 1;

    private final Ballpark ballpark;

    public ScheduleTabsAdapter(FragmentManager fragmentManager, Ballpark ballpark) {
        super(fragmentManager);
        this.ballpark = ballpark;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than PAGE_HOME gives the full list, so only position 0 is special.
        // getCount keeps the pager to positions 0 and 1, so no third page is asked for.
        return position == PAGE_HOME ? HomeScheduleListFragment.newInstance(ballpark)
                : FullScheduleListFragment.newInstance(ballpark);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == PAGE_HOME ? "Home" : "Full";
    }
}
