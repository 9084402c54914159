/*
 * Hosts a three-page pager of location lists and acts as the presenter's LocationView.
 * onViewCreated attaches this view to the injected presenter, passes in the current location and
 * query from the arguments, then builds the tabs. The presenter later calls back with fetched
 * lists, which go to pages 0, 1 or 2 and are highlighted at the current location. Selection resets
 * are relayed to all three pages. A final selection hands the presenter's current location to the
 * establishment search fragment before leaving.
 */
package com.brivovex.mobile.android.moosdk.ui.selectlocation.fragment;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.app.NavUtils;
import androidx.viewpager.widget.ViewPager;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.calvetra.config.strings.OverrideStrings;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.dagger.DaggerComponentHolder;
import com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation;
import com.brivovex.mobile.android.moosdk.ui.base.fragment.BaseFragmentWithToolbar;
import com.brivovex.mobile.android.moosdk.ui.establishments.fragment.SearchEstablishmentFragment;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.adapter.SelectLocationViewPagerAdapter;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.presenter.SelectParkLocationPresenter;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import timber.log.Timber;

public class SelectParkLocationFragment extends BaseFragmentWithToolbar implements SelectParkLocationPresenter.LocationView {
    @BindView(R.id.moo_tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.moo_tabLayoutUnderline)
    View tabHorizontalLine;

    /**
     * The field is static, so its value outlives this instance and is shared by every
     * SelectParkLocationFragment in the process; the tab listener writes it and setupTabs restores
     * it.
     */
    private static int lastTabViewed = 0;

    @Inject
    protected SelectParkLocationPresenter presenter;

    @Inject
    protected OverrideStrings overrideStrings;

    private SelectLocationViewPagerAdapter viewPagerAdapter;

    public static Fragment newInstance() {
        return new SelectParkLocationFragment();
    }

    @Override protected int getLayout() {
        return R.layout.moo_fragment_select_location;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerComponentHolder.getComponent().inject(this);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.attachView(this);
        presenter.loadCustomizations();

        if (getArguments() != null) {
            // The location arrives wrapped by Parceler under this key, and the query falls back to
            // empty when it is absent; both reach the presenter only when arguments exist.
            final NearbyLocation currentLocation = Parcels.unwrap(getArguments().getParcelable("SELECT_LOCATION_BUNDLE_TAG"));
            Timber.d("location = %s", currentLocation);
            final String queryString = getArguments().getString("CURRENT_QUERY_STRING", "");
            presenter.setCurrentQueryForAnalytics(queryString);
            presenter.setCurrentLocation(currentLocation);
        }

        // The tabs must exist before the selected position is read, and after setupTabs that
        // position reflects the restored lastTabViewed.
        setupTabs();
        presenter.trackLocationState(tabLayout.getSelectedTabPosition());
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up and back share the same path, including the back-press tracking; the item
                // still falls through to the superclass, and its result is returned.
                onBackPressed();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed() {
        presenter.trackBackPressed();
        super.onBackPressed();
    }

    private void setupTabs() {
        viewPagerAdapter = new SelectLocationViewPagerAdapter(getActivity(), getChildFragmentManager());

        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 2 keeps both neighbours of any page alive, so with three pages all of them
        // stay created while the user swipes.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        // The listener is added before setCurrentItem below, so restoring a non-zero tab also
        // reports that tab to the presenter and records it again.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                presenter.trackLocationState(tab.getPosition());
                lastTabViewed = tab.getPosition();
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // These indexes match the fetch callbacks below: 0 for levels, 1 for sections and 2 for
        // gates and landmarks.
        configureTab(0, R.string.moo_location_levels_label);
        configureTab(1, R.string.moo_location_sections_label);
        configureTab(2, R.string.moo_location_landmarks_label);

        viewPager.setCurrentItem(lastTabViewed);
    }

    private void configureTab(int index, int labelResId) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            tab.setText(labelResId);
        }
    }

    @Override public void onResume() {
        super.onResume();
        setTitle(overrideStrings.getString(R.string.moo_locations_header));
    }

    @Override public void onDestroyView() {
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onParkLocationSectionsFetchComplete(List<NearbyLocation> locations) {
        // Worked example: if the current location is not the anywhere location and sits third in
        // the list, indexOf gives 2 and that row is highlighted. An anywhere location always
        // highlights row 0, and a location absent from the list yields -1, the same value
        // deselectAll stores for no selection.
        Fragment listFragment = viewPagerAdapter.getItem(1);
        if (listFragment instanceof ParkLocationFragment) {
            ((ParkLocationFragment) listFragment).loadAdapter(locations);
            int currentPos = presenter.getCurrentLocation().isAnywhereLocation()
                    ? 0
                    : locations.indexOf(presenter.getCurrentLocation());
            ((ParkLocationFragment) listFragment).updateAdapterWithSelection(currentPos);
        }
    }

    @Override
    public void onParkLocationLevelsFetchComplete(List<NearbyLocation> locations) {
        // This follows the same routing as the sections case, for page 0.
        Fragment listFragment = viewPagerAdapter.getItem(0);
        if (listFragment instanceof ParkLocationFragment) {
            ((ParkLocationFragment) listFragment).loadAdapter(locations);
            int currentPos = presenter.getCurrentLocation().isAnywhereLocation()
                    ? 0
                    : locations.indexOf(presenter.getCurrentLocation());
            ((ParkLocationFragment) listFragment).updateAdapterWithSelection(currentPos);
        }
    }

    @Override
    public void onParkLocationGatesAndLandmarksFetchComplete(List<NearbyLocation> locations) {
        // This follows the same routing again, for page 2.
        Fragment listFragment = viewPagerAdapter.getItem(2);
        if (listFragment instanceof ParkLocationFragment) {
            ((ParkLocationFragment) listFragment).loadAdapter(locations);
            int currentPos = presenter.getCurrentLocation().isAnywhereLocation()
                    ? 0
                    : locations.indexOf(presenter.getCurrentLocation());
            ((ParkLocationFragment) listFragment).updateAdapterWithSelection(currentPos);
        }
    }

    /**
     * Unlike the fetch callbacks, these casts are unchecked, so each of the three pages must be a
     * ParkLocationFragment.
     */
    @Override
    public void haveTabsNotifyTheirAdaptersToResetSelection() {
        ((ParkLocationFragment) viewPagerAdapter.getItem(1)).deselectAll();
        ((ParkLocationFragment) viewPagerAdapter.getItem(0)).deselectAll();
        ((ParkLocationFragment) viewPagerAdapter.getItem(2)).deselectAll();
    }

    /**
     * Row 0 is treated as the anywhere entry in every list, just as the fetch callbacks choose 0
     * for an anywhere location.
     */
    @Override
    public void haveTabsNotifyTheirAdaptersToSelectAnywhereLocation() {
        ((ParkLocationFragment) viewPagerAdapter.getItem(1)).updateAdapterWithSelection(0);
        ((ParkLocationFragment) viewPagerAdapter.getItem(0)).updateAdapterWithSelection(0);
        ((ParkLocationFragment) viewPagerAdapter.getItem(2)).updateAdapterWithSelection(0);
    }

    @Override
    public void onParkLocationSelected(NearbyLocation location) {
        // The search fragment receives the presenter's current location rather than the location
        // argument, and the cast expects a fragment with this tag to be present.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        ((SearchEstablishmentFragment)fragmentManager.findFragmentByTag("BROWSE_ALL_ESTABLISHMENTS_TAG")).setSelectedLocation(presenter.getCurrentLocation());

        // if we were launched directly, may not have a back stack
        if(fragmentManager.getBackStackEntryCount() == 0) {
            // With no back stack entry, navigation goes up to the parent activity; otherwise the
            // most recent back stack entry is popped.
            NavUtils.navigateUpFromSameTask(getActivity());
        } else {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void tintWidgetsWith(int color) {
        // The selected-tab indicator and the line under the tabs take the same colour.
        tabLayout.setSelectedTabIndicatorColor(color);
        tabHorizontalLine.setBackgroundColor(color);
    }
}
