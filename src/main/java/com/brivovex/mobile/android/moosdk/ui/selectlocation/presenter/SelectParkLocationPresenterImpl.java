/*
 * Drives the park location picker. It loads the park's nearby locations through the interactor and
 * splits them into three lists: Levels, Sections, and Gates plus Landmarks. It puts an
 * all-locations entry at the head of each list and hands each list to the attached view. It also
 * holds the user's current selection and search query, which feed both the filter label pushed
 * back to the view and the analytics events. attachView must come before any fetch or selection,
 * because the success callbacks and the selection handler call the view. destroy cancels pending
 * loads and drops the view.
 */
package com.brivovex.mobile.android.moosdk.ui.selectlocation.presenter;

import android.text.TextUtils;

import com.calvetra.config.strings.OverrideStrings;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.analytics.BrowseAnalytics;
import com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation;
import com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocations;
import com.brivovex.mobile.android.moosdk.ui.selectlocation.interactor.SelectParkLocationInteractor;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SelectParkLocationPresenterImpl implements SelectParkLocationPresenter {

    /**
     * Source of the NearbyLocations; each fetch method subscribes to its own call of
     * getNearbyLocations rather than sharing one result.
     */
    private SelectParkLocationInteractor interactor;
    private SelectParkLocationPresenter.LocationView locationView;
    private final BrowseAnalytics analytics;
    /**
     * Stays null until the first non-null selection; while null, both the filter label update and
     * the back-press event are skipped.
     */
    private NearbyLocation currentSelectedLocation = null;
    /**
     * Holds the observer of every pending fetch so destroy can cancel them all at once.
     */
    private final CompositeDisposable disposables;
    /**
     * Last query reported by the view, sent along with the back-press event; empty until
     * setCurrentQueryForAnalytics is called.
     */
    private String currentSearchQuery = "";
    private final CustomizationsHelper customizationsHelper;
    private final OverrideStrings overrideStrings;

    public SelectParkLocationPresenterImpl(
            final SelectParkLocationInteractor interactor,
            final BrowseAnalytics analytics,
            final CustomizationsHelper customizationsHelper,
            final OverrideStrings overrideStrings) {
        this.interactor = interactor;
        this.analytics = analytics;
        this.customizationsHelper = customizationsHelper;
        this.disposables = new CompositeDisposable();
        this.overrideStrings = overrideStrings;
    }

    @Override
    public void destroy() {
        // clear disposes the pending fetches but, unlike dispose, leaves the composite usable, so
        // fetches started after a later attachView are still tracked. Nulling the view afterwards
        // makes the guarded view calls do nothing.
        disposables.clear();
        locationView = null;
    }

    @Override
    public void loadCustomizations() {
        // Tints only when a view is attached; otherwise the call has no effect.
        if (locationView != null) {
            locationView.tintWidgetsWith(customizationsHelper.getPrimaryTint());
        }
    }

    @Override
    public void attachView(final LocationView locationView) {
        this.locationView = locationView;
    }

    @Override
    public void fetchSections() {
        // The interactor's work is subscribed on the io scheduler, but map comes after observeOn,
        // so extracting the sections runs on the main thread, as does onSuccess.
        final DisposableSingleObserver<List<NearbyLocation>> observer =
                interactor.getNearbyLocations()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<NearbyLocations, List<NearbyLocation>>() {
                            @Override
                            public List<NearbyLocation> apply(final NearbyLocations nearbyLocations) throws Exception {
                                return nearbyLocations.getSections();
                            }
                        })
                        .subscribeWith(new DisposableSingleObserver<List<NearbyLocation>>() {
                            @Override
                            public void onSuccess(List<NearbyLocation> nearbyLocations) {
                                // The all-locations entry is inserted at index 0 of the list
                                // itself, so it always comes first in the Sections tab. Its
                                // SECTION type makes a tap on it tracked as a section tap.
                                nearbyLocations.add(0, createAnywhereLocation(NearbyLocation.SECTION));

                                locationView.onParkLocationSectionsFetchComplete(nearbyLocations);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failures are only logged; the view receives no callback for this
                                // tab.
                                Timber.e(e, "Error getting Sections.");
                            }
                        });

        disposables.add(observer);
    }

    @Override
    public void fetchLevels() {
        // The progress indicator is used only for the Levels load, and it is hidden on both the
        // success and the error path.
        if (locationView != null) {
            locationView.showNonBlockingProgressDialog();
        }
        final DisposableSingleObserver<List<NearbyLocation>> observer =
                interactor.getNearbyLocations()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<NearbyLocations, List<NearbyLocation>>() {
                            @Override
                            public List<NearbyLocation> apply(final NearbyLocations nearbyLocations) throws Exception {
                                return nearbyLocations.getLevels();
                            }
                        })
                        .subscribeWith(new DisposableSingleObserver<List<NearbyLocation>>() {
                            @Override
                            public void onSuccess(List<NearbyLocation> nearbyLocations) {
                                if (locationView != null) {
                                    locationView.hideNonBlockingProgressDialog();
                                }
                                // Same head-of-list insertion as for Sections, here typed LEVEL so
                                // selecting it is tracked as a level tap.
                                nearbyLocations.add(0, createAnywhereLocation(NearbyLocation.LEVEL));
                                locationView.onParkLocationLevelsFetchComplete(nearbyLocations);
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (locationView != null) {
                                    locationView.hideNonBlockingProgressDialog();
                                }
                                Timber.e(e, "Error getting Levels.");
                            }
                        });
        disposables.add(observer);
    }

    @Override
    public void fetchGatesAndLandmarks() {
        final DisposableSingleObserver<List<NearbyLocation>> observer =
                interactor.getNearbyLocations()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new Function<NearbyLocations, List<NearbyLocation>>() {
                            @Override
                            public List<NearbyLocation> apply(final NearbyLocations nearbyLocations) throws Exception {
                                // Builds a new list with all gates followed by all landmarks. For
                                // example, 2 gates and 3 landmarks give 5 items in that order, and
                                // 6 once the all-locations entry is added in front.
                                List<NearbyLocation> gatesAndLandmarks = new ArrayList<>();
                                gatesAndLandmarks.addAll(nearbyLocations.getGates());
                                gatesAndLandmarks.addAll(nearbyLocations.getLandmarks());

                                return gatesAndLandmarks;
                            }
                        })
                        .subscribeWith(new DisposableSingleObserver<List<NearbyLocation>>() {
                            @Override
                            public void onSuccess(List<NearbyLocation> nearbyLocations) {
                                // The all-locations entry for this combined tab carries the GATE
                                // type, which trackParkLocationSelection counts as a landmark tap.
                                nearbyLocations.add(0, createAnywhereLocation(NearbyLocation.GATE));
                                locationView.onParkLocationGatesAndLandmarksFetchComplete(nearbyLocations);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Timber.e(e, "Error getting Gates.");
                            }
                        });

        disposables.add(observer);
    }

    @Override
    public NearbyLocation getCurrentLocation() {
        return currentSelectedLocation;
    }

    @Override
    public void setCurrentLocation(final NearbyLocation currentLocation) {
        // A null argument keeps the earlier selection instead of clearing it.
        if (currentLocation != null) {
            currentSelectedLocation = currentLocation;
        }
    }

    @Override
    public void onParkLocationSelected(int tabPosition, NearbyLocation location) {
        // The selection is stored before the view is told anything, so
        // displayCurrentLocationInEstablishmentFilterUx at the end reads the new location.
        setCurrentLocation(location);
        trackParkLocationSelection(location);

        // Every tab first drops its highlighted item so that only one item stays selected. For the
        // all-locations entry, every tab then highlights its own all-locations row.
        locationView.haveTabsNotifyTheirAdaptersToResetSelection();
        if (location.isAnywhereLocation()) {
            locationView.haveTabsNotifyTheirAdaptersToSelectAnywhereLocation();
        }
        displayCurrentLocationInEstablishmentFilterUx();
    }

    /**
     * Sends one tap event carrying the location's display name, chosen by its type. LEVEL and
     * SECTION have their own events, while GATE and LANDMARK share the landmark event: a GATE
     * named North Gate yields trackLocationLandmarkTapped with North Gate. Other types and null
     * send nothing.
     */
    private void trackParkLocationSelection(NearbyLocation location) {
        if (location != null) {
            switch (location.getLocationType()) {
                case NearbyLocation.LEVEL:
                    analytics.trackLocationLevelTapped(location.getDisplayName());
                    break;
                case NearbyLocation.SECTION:
                    analytics.trackLocationSectionTapped(location.getDisplayName());
                    break;
                case NearbyLocation.LANDMARK:
                case NearbyLocation.GATE:
                    analytics.trackLocationLandmarkTapped(location.getDisplayName());
                    break;
            }
        }
    }

    @Override
    public void trackLocationState(int tabPosition) {
        // Tab indices map 0 to Levels, 1 to Sections and 2 to Landmarks; any other index records
        // nothing.
        switch (tabPosition) {
            case 0:
                analytics.trackBrowseLevelsState();
                break;
            case 1:
                analytics.trackBrowseSectionsState();
                break;
            case 2:
                analytics.trackBrowseLandmarksState();
                break;
        }
    }

    @Override
    public void trackBackPressed() {
        // Sends only when the selected location has a non-empty display name, pairing that name
        // with the last query.
        if (!cannotTrackAnalytics()) {
            analytics.trackLocationFilterBackPressed(getCurrentLocation().getDisplayName(), currentSearchQuery);
        }
    }

    @Override
    public void setCurrentQueryForAnalytics(final String query) {
        currentSearchQuery = query;
    }

    /**
     * True when there is no selection, or when its display name is null or empty, since
     * TextUtils.isEmpty treats both as empty.
     */
    private boolean cannotTrackAnalytics() {
        return getCurrentLocation() == null || TextUtils.isEmpty(getCurrentLocation().getDisplayName());
    }

    @Override
    public void displayCurrentLocationInEstablishmentFilterUx() {
        // With no selection yet, the view's filter label is left as it is.
        if (currentSelectedLocation != null) {
            locationView.onParkLocationSelected(currentSelectedLocation);
        }
    }

    /**
     * Create a 'fake' {@link NearbyLocation} flagged as the anywhere location, with the
     * all-locations label as the display name and the given location type, to add as the
     * first item into the Levels, Sections, and Landmarks tabs
     *
     * @param locationType location type of the tab the item is added to
     * @return fake NearbyLocation with the all-locations label as the display name
     */
    private NearbyLocation createAnywhereLocation(int locationType) {
        // A fresh object is built on each call, so every list gets its own entry. It is told apart
        // from real locations by the anywhere flag that onParkLocationSelected checks.
        NearbyLocation anywhere = new NearbyLocation();
        anywhere.setDisplayName(overrideStrings.getString(R.string.moo_location_filter_all_label));
        anywhere.setAnywhereLocation(true);
        anywhere.setLocationType(locationType);
        return anywhere;
    }
}
