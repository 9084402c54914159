/*
 * Backs the select-location ViewPager with three fixed tabs, for levels, sections and landmarks.
 * The constructor creates each tab's fragment once and stores it with its title resource in a
 * TabDescriptor. getItem, getCount and getPageTitle then read from that list by index.
 */
package com.brivovex.mobile.android.moosdk.ui.selectlocation.adapter;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment.ParkLocationLandmarkListFragment;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment.ParkLocationLevelListFragment;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment.ParkLocationSectionListFragment;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.model.TabDescriptor;

import java.util.ArrayList;

/**
 * Simple Adapter for the select location ViewPager.
 */
public class SelectLocationViewPagerAdapter extends FragmentPagerAdapter 
{
    /**
     * These indexes match the order in which the constructor adds the tabs. Reordering the setup
     * calls would point these constants at the wrong tabs.
     */
    public static final int INDEX_TAB_LEVELS = 0;
    public static final int INDEX_TAB_SECTIONS = 1;
    public static final int INDEX_TAB_LANDMARKS = 2;

    /** A collection of TabDescriptor for each tab/fragment in the ViewPager */
    private final ArrayList<TabDescriptor> tabDescriptors = new ArrayList<>();
    private final Context context;

    public SelectLocationViewPagerAdapter(Context context, FragmentManager fragmentManager) 
    {
        super(fragmentManager);
        // Only the application context is kept, and it is used only to resolve tab titles. This
        // avoids holding the activity that created the adapter.
        this.context = context.getApplicationContext();

        // This call order fixes the tab positions: levels at 0, sections at 1 and landmarks at 2.
        setupLevelsTab();
        setupSectionsTab();
        setupLandmarksTab();
    }

    private void setupSectionsTab() 
    {
        Fragment fragment = ParkLocationSectionListFragment.newInstance();
        tabDescriptors.add(createNewTab(R.string.moo_location_sections_label, fragment));
    }

    private void setupLandmarksTab() 
    {
        Fragment fragment = ParkLocationLandmarkListFragment.newInstance();
        tabDescriptors.add(createNewTab(R.string.moo_location_landmarks_label, fragment));
    }

    private void setupLevelsTab() 
    {
        Fragment fragment = ParkLocationLevelListFragment.newInstance();
        tabDescriptors.add(createNewTab(R.string.moo_location_levels_label, fragment));
    }

    private TabDescriptor createNewTab(final int titleResId, final Fragment fragment) 
    {
        TabDescriptor tabDescriptor = new TabDescriptor(titleResId);
        tabDescriptor.setFragment(fragment);
        return tabDescriptor;
    }

    @Override
    public Fragment getItem(int i) 
    {
        // Returns the fragment instance created in the constructor instead of a new one. An index
        // outside 0 to 2 makes ArrayList.get throw IndexOutOfBoundsException.
        return tabDescriptors.get(i).getFragment();
    }

    @Override
    public int getCount() 
    {
        return tabDescriptors.size();
    }

    @Override
    public CharSequence getPageTitle(int position) 
    {
        // getId() holds the string resource id passed to createNewTab, so position 1, for example,
        // shows the sections label.
        return context.getString(tabDescriptors.get(position).getId());
    }
}
