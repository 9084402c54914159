/*
 * Hosts the establishment search screen and routes taps from it. onCreate adds the search fragment
 * under the tag BROWSE_ALL_ESTABLISHMENTS_TAG, and search and onBackPressed later look up that
 * same fragment by that tag, so the tag ties them together. A tapped Location starts the menu
 * activity. A tapped NearbyLocation replaces the search fragment with a location selection
 * fragment on the back stack, passing the location and the current query as arguments.
 */
package com.brivovex.mobile.android.moosdk.ui.establishments.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation;
import com.brivovex.mobile.android.moosdk.ui.base.activitiy.CartButtonBaseActivity;
import com.brivovex.mobile.android.moosdk.ui.establishments.fragment.SearchEstablishmentFragment;
import com.brivovex.mobile.android.moosdk.ui.menu.activity.EstablishmentMenuActivity;

import org.parceler.Parcels;

import timber.log.Timber;

/**
 * Hosts the establishment search: a {@link SearchEstablishmentFragment} is added initially, tapping a
 * {@link Location} opens its menu and tapping a {@link NearbyLocation} opens the location selection screen.
 */
public class SearchEstablishmentActivity extends CartButtonBaseActivity implements SearchEstablishmentActivityInterface {

    public static final String CURRENT_QUERY_STRING = "CURRENT_QUERY_STRING";

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, SearchEstablishmentActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the fragment it
        // already held, so adding it again would put a second copy under the same tag.
        if (savedInstanceState == null) {
            addFragmentWithTag("BROWSE_ALL_ESTABLISHMENTS_TAG");
        }
    }

    @Override
    protected void onDestroy() {
        setIntent(null);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls see the newest launch rather than
        // the first one.
        setIntent(intent);
    }

    /**
     * Perform the search query.
     */
    private void search(String query) {
        Timber.d("Search query: %s", query);

        // Looks up the search fragment by the tag used in onCreate. If it is missing or of another
        // type, the method only logs and the query is dropped.
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag("BROWSE_ALL_ESTABLISHMENTS_TAG");

        if (!(fragment instanceof SearchEstablishmentFragment)) {
            Timber.d("WARNING: Null Fragment when attempting to search, this should not happen.");
        } else {
            ((SearchEstablishmentFragment) fragment).search(query);
        }
    }

    @Override
    public void openMenuForEstablishment(Location location) {
        startActivity(EstablishmentMenuActivity.getLaunchIntent(SearchEstablishmentActivity.this, location));
    }

    @Override
    public void openParkLocationSelectionScreen(NearbyLocation location, String searchQuery) {

        // User tapped a nearby location item, open the location selection screen unless it is already shown
        if (getSupportFragmentManager().findFragmentByTag("SELECT_LOCATION_TAG") != null) {
            return;
        }

        Fragment selectLocationFragment = getNewFragmentInstanceWithTag("SELECT_LOCATION_TAG");

        Bundle args = new Bundle();
        args.putParcelable("SELECT_LOCATION_BUNDLE_TAG", Parcels.wrap(location));
        // Uses the same key as CURRENT_QUERY_STRING, so the selection fragment can read the query
        // that was active when the item was tapped.
        args.putString("CURRENT_QUERY_STRING", searchQuery);
        selectLocationFragment.setArguments(args);

        // replace plus addToBackStack means Back pops the selection fragment and brings the search
        // fragment back.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(getFragmentContainerLayout(), selectLocationFragment, "SELECT_LOCATION_TAG")
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onBackPressed() {
        Fragment browseAllFrag = getSupportFragmentManager().findFragmentByTag("BROWSE_ALL_ESTABLISHMENTS_TAG");
        // The search fragment gets the first chance. When closeSearchIfNeeded returns true, it has
        // consumed the back press; otherwise, or when no such fragment is found, the default back
        // handling runs.
        if ((browseAllFrag == null || !(browseAllFrag instanceof SearchEstablishmentFragment))
                || !((SearchEstablishmentFragment) browseAllFrag).closeSearchIfNeeded()) {
            super.onBackPressed();
        }
    }
}
