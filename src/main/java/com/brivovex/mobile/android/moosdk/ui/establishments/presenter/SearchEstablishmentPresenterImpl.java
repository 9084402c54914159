/*
 * Drives the establishment search screen. It loads order-anywhere locations once, narrows them by
 * the nearby-location tag and text-filters them by name or keyword, then pushes each result to the
 * attached view on the main thread. fetchAllEstablishments fills the cached allLocations that
 * fetchEstablishments searches, so a text search finds nothing until a full fetch has succeeded.
 * The lazily built "all" filter and the stored query feed every analytics call, and analytics are
 * skipped while the filter's display name is empty. attachView must come before the other calls;
 * destroy cancels pending work and detaches the view.
 */
package com.brivovex.mobile.android.moosdk.ui.establishments.presenter;

import android.text.TextUtils;
import android.view.View;

import com.calvetra.config.strings.OverrideStrings;
import com.brivovex.mobile.android.moosdk.R;
import com.brivovex.mobile.android.moosdk.analytics.BrowseAnalytics;
import com.brivovex.mobile.android.moosdk.managers.CommonErrorManager;
import com.brivovex.mobile.android.moosdk.managers.EstablishmentManager;
import com.brivovex.mobile.android.moosdk.managers.OrderManager;
import com.brivovex.mobile.android.moosdk.model.bypass.Keyword;
import com.brivovex.mobile.android.moosdk.model.bypass.Location;
import com.brivovex.mobile.android.moosdk.model.bypass.LocationNameComparator;
import com.brivovex.mobile.android.moosdk.model.bypass.LocationPriorityComparator;
import com.brivovex.mobile.android.moosdk.model.bypass.Locations;
import com.brivovex.mobile.android.moosdk.model.configurable.DeliveryMethod;
import com.brivovex.mobile.android.moosdk.model.configurable.HelpPopover;
import com.brivovex.mobile.android.moosdk.model.configurable.HelpPopoverItem;
import com.brivovex.mobile.android.moosdk.model.configurable.Search;
import com.brivovex.mobile.android.moosdk.model.mobileops.NearbyLocation;
import com.brivovex.mobile.android.moosdk.ui.establishments.view.EstablishmentView;
import com.brivovex.mobile.android.moosdk.ui.views.customizable.CustomizableDialog;
import com.brivovex.mobile.android.moosdk.util.CustomizationsHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class SearchEstablishmentPresenterImpl implements SearchEstablishmentPresenter {
    /**
     * Null until attachView and again after destroy; several methods use it without a null check
     * and so need an attached view.
     */
    private EstablishmentView view;

    private final OrderManager orderManager;
    private final BrowseAnalytics analytics;
    private EstablishmentManager interactor;
    private final CustomizationsHelper customizationsHelper;
    private final OverrideStrings overrideStrings;
    /**
     * Order-anywhere locations from the last successful full fetch, before the nearby filter is
     * applied; empty until then, and the source for every text search.
     */
    private ArrayList<Location> allLocations = new ArrayList<>();
    private final CompositeDisposable disposables;
    /**
     * Nearby-filtered, sorted list from the last full fetch; handleCloseSearchViewTap shows it
     * again after a search.
     */
    private ArrayList<Location>  currentFilteredLocations;
    private final CommonErrorManager commonErrorManager;

    /**
     * Null means no filter; getCurrentNearbyLocationFilter replaces null with a default "all"
     * entry.
     */
    private NearbyLocation currentNearbyLocationFilter = null;
    private String currentSearchQuery = null;

    /**
     * Set when a suggestion tap is tracked, so the next search-button event is not tracked a
     * second time; getAndSet consumes it exactly once.
     */
    private AtomicBoolean isSearchFromSuggestionTerm = new AtomicBoolean(false);

    public SearchEstablishmentPresenterImpl(final EstablishmentManager interactor,
                                            final BrowseAnalytics analytics,
                                            final OrderManager orderManager,
                                            final CustomizationsHelper customizationsHelper,
                                            final CommonErrorManager commonErrorManager,
                                            final OverrideStrings overrideStrings) {
        this.interactor = interactor;
        this.analytics = analytics;
        this.orderManager = orderManager;
        this.customizationsHelper = customizationsHelper;
        disposables = new CompositeDisposable();
        currentFilteredLocations = new ArrayList<>();
        this.commonErrorManager = commonErrorManager;
        this.overrideStrings = overrideStrings;
    }

    @Override
    public void attachView(EstablishmentView view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        // clear disposes the pending fetches so their callbacks no longer reach the view, yet
        // leaves the container usable if the presenter is reused.
        disposables.clear();
        isSearchFromSuggestionTerm.set(false);
        view = null;
    }

    @Override
    public void fetchEstablishments(final String query) {
        // A null or empty query means "show everything", so the full list is reloaded from the
        // interactor instead of being filtered.
        if (TextUtils.isEmpty(query)) {
            fetchAllEstablishments();
            return;
        }

        if (view != null) {
            view.showNonBlockingProgressDialog();
        }

        // filter the establishments down by the current location
        List<Location> currentFilteredEstablishmentList = new ArrayList<>();
        // Works on a copy of the cached list narrowed by the current nearby tag, so text matching
        // only sees locations inside the chosen filter.
        currentFilteredEstablishmentList.addAll(filterLocationsByCurrentLocation(allLocations));

        final Observable<Location> filteredLocations =
                Observable.fromIterable(currentFilteredEstablishmentList)
                        .filter(new Predicate<Location>() {
                            @Override
                            public boolean test(Location location) throws Exception {
                                // Lower-casing both sides with a fixed locale makes matching
                                // case-insensitive regardless of device locale; for example, the
                                // query "Caf" matches the name "Grand Cafe".
                                final String lowerCaseQuery = query.toLowerCase(Locale.US);
                                if (location.getName()
                                        .toLowerCase(Locale.US)
                                        .contains(lowerCaseQuery)) {
                                    return true;
                                }

                                // A location that fails the name check still matches when any one
                                // of its keywords contains the query.
                                if (location.getKeywords() != null
                                        && !location.getKeywords().isEmpty()) {
                                    for (Keyword keyword : location.getKeywords()) {
                                        if (keyword.getName()
                                                .toLowerCase(Locale.US)
                                                .contains(lowerCaseQuery)) {
                                            return true;
                                        }
                                    }
                                }

                                return false;
                            }
                        });

        // Matches are gathered one by one in onNext and handed to the view once in onComplete;
        // these callbacks touch the view without a null check.
        final ArrayList<Location> filteredResults = new ArrayList<>();
        disposables.add(filteredLocations.observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Location>() {
                    @Override
                    public void onComplete() {
                        Timber.d("onComplete() called.  Setting %d locations", filteredResults.size());
                        view.setEstablishments(filteredResults);
                        view.hideNonBlockingProgressDialog();
                    }

                    @Override
                    public void onNext(Location location) {
                        Timber.d("onNext() called with location = %s", location.getName());
                        filteredResults.add(location);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideNonBlockingProgressDialog();
                        Timber.e(e, "Error filtering establishments.");
                    }
                }));

    }

    @Override
    public void navigateToMenuFor(final Location location) {
        // Analytics are skipped when the filter has no display name, but navigation happens either
        // way.
        if (!cannotTrackAnalytics()) {
            analytics.trackMenuPressed(
                    getCurrentNearbyLocationFilter().getDisplayName(), getCurentSearchQuery(), location);
        }
        view.navigateToMenuFor(location);
    }

    @Override
    public void fetchAllEstablishments() {
        if (view != null) {
            view.showNonBlockingProgressDialog();
        }

        // Loads on the io scheduler, unwraps and flattens the list, keeps only order-anywhere
        // locations, collects them into one list and delivers it on the main thread.
        disposables.add(interactor.getLocations()
                .subscribeOn(Schedulers.io())
                .map(new Function<Locations, List<Location>>() {
                    @Override
                    public List<Location> apply(Locations locations) throws Exception {
                        return locations.getLocations();
                    }
                })
                .flatMapObservable(new Function<List<Location>, ObservableSource<Location>>() {
                    @Override
                    public ObservableSource<Location> apply(final List<Location> locations)
                            throws Exception {
                        return Observable.fromIterable(locations);
                    }
                })
                .filter(new io.reactivex.functions.Predicate<Location>() {
                    @Override
                    public boolean test(final Location location) {
                        return location.isOrderAnywhere();
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<List<Location>>() {
                    @Override
                    public void onSuccess(List<Location> locationList) {
                        // Replaces the cache wholesale, so later text searches see only this
                        // latest result.
                        allLocations.clear();
                        allLocations.addAll(locationList);

                        // filter the list
                        List<Location> currentFilteredEstablishmentList = new ArrayList<>();
                        // The cache keeps the unfiltered list, while the filtered copy is what
                        // gets displayed.
                        currentFilteredEstablishmentList.addAll(filterLocationsByCurrentLocation(locationList));

                        currentFilteredLocations.clear();
                        currentFilteredLocations.addAll(currentFilteredEstablishmentList);

                        // Collections.sort is stable, so the later sort by name wins and priority
                        // order only decides among locations with equal names; two branches of the
                        // same name stay in priority order.
                        Collections.sort(currentFilteredLocations, new LocationPriorityComparator());
                        Collections.sort(currentFilteredLocations, new LocationNameComparator());

                        if (view != null) {
                            view.setEstablishments(currentFilteredLocations);
                            view.hideNonBlockingProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.hideNonBlockingProgressDialog();
                        }
                        // Failures go to the shared error manager; the view only has its progress
                        // indicator hidden.
                        commonErrorManager.handleError(e);
                    }
                })
        );
    }

    private List<Location> filterLocationsByCurrentLocation(final List<Location> locations) {
        Timber.d("Number of Locations to filter check = %d", locations.size());
        // Returns the same list unchanged when there is no filter, the filter is "anywhere", or
        // its tag is empty. Otherwise it keeps locations whose tag list contains the tag exactly.
        // For tag "L2", a location tagged ["L1","L2"] is kept, and one with a null tag list is
        // dropped.
        if ((currentNearbyLocationFilter == null || currentNearbyLocationFilter.isAnywhereLocation())
                || (currentNearbyLocationFilter != null
                    && TextUtils.isEmpty(currentNearbyLocationFilter.getLocationTag()))) {
            return locations;
        }

        List<Location> filteredList = new ArrayList<>();
        for (Location location : locations) {
            if (location.getTagList() != null &&
                    location.getTagList().contains(currentNearbyLocationFilter.getLocationTag())) {
                filteredList.add(location);
            }
        }
        Timber.d("Number of Locations after filter check = %d", filteredList.size());
        return filteredList;
    }

    @Override
    public NearbyLocation getCurrentNearbyLocationFilter() {
        // Builds the default filter once and stores it, so later calls return the same instance:
        // the "all" label from the override strings, anywhere set, and type LEVEL.
        if (currentNearbyLocationFilter == null) {
            currentNearbyLocationFilter = new NearbyLocation();
            currentNearbyLocationFilter.setDisplayName(
                    overrideStrings.getString(
                            R.string.moo_location_filter_all_label));
            currentNearbyLocationFilter.setAnywhereLocation(true);
            currentNearbyLocationFilter.setLocationType(NearbyLocation.LEVEL);
        }
        return currentNearbyLocationFilter;
    }

    @Override
    public void setCurrentNearbyLocationFilter(NearbyLocation location) {
        // Passing null is allowed; the next get rebuilds the default "all" filter.
        this.currentNearbyLocationFilter = location;
    }

    @Override
    public void showNearbyLocationFilterTitle() {
        view.showNearbyLocationFilterTitle(getCurrentNearbyLocationFilter().getDisplayName());
    }

    @Override
    public void handleCloseSearchViewTap() {
        if (!cannotTrackAnalytics()) {
            analytics.trackCloseSearchViewPressed(getCurrentNearbyLocationFilter().getDisplayName(), getCurentSearchQuery());
        }
        // Discards any text-search results and shows the list from the last full fetch again.
        view.setEstablishments(currentFilteredLocations);
    }
    
    @Override
    public void handleExpressLaneQuestionButtonTap(final Location location) {
        view.showMessage(R.string.moo_express_lane_instructions);
    }

    @Override
    public void handleDeliveryMethodClick(Location location, DeliveryMethod deliveryMethod) {
        if (deliveryMethod != null) {
            final HelpPopover helpPopover = deliveryMethod.getHelpPopover();
            if (helpPopover != null) {
                // The dialog body uses the location's description, while title, secondary text,
                // image and button label come from the popover.
                CustomizableDialog.Builder builder = new CustomizableDialog.Builder().setTitle(
                        helpPopover.getTitle())
                        .setDescription(location.getDescription())
                        .setPopoverDescription(helpPopover.getDescription())
                        .setHeaderImage(helpPopover.getHeaderImage())
                        .setPopoverButtonLabel(helpPopover.getDismissActionLabel());
                final List<HelpPopoverItem> helpPopoverItems = helpPopover.getItems();
                if (helpPopoverItems != null && !helpPopoverItems.isEmpty()) {
                    // Items are sorted in place by their natural ordering before being added, so
                    // the dialog lists them in that order.
                    Collections.sort(helpPopoverItems);
                    for (HelpPopoverItem item : helpPopoverItems) {
                        CustomizableDialog.CustomizableDialogItem dialogItem =
                                new CustomizableDialog.CustomizableDialogItem(
                                        item.getIconUrl(), item.getTitle(), item.getDescription());
                        builder.addItem(dialogItem);
                    }
                }
                // Nothing is shown when the delivery method or its popover is null.
                view.showCustomDialog(builder.build());
            }
        }
    }

    @Override
    public void setCurrentSearchQuery(final String currentSearchQuery) {
        this.currentSearchQuery = currentSearchQuery;
    }

    @Override
    public String getCurentSearchQuery() {
        // Null and empty are both reported as "", so analytics never receive null for the query.
        return TextUtils.isEmpty(currentSearchQuery) ? "" : currentSearchQuery;
    }

    @Override
    public void trackBrowseState() {
        if (!cannotTrackAnalytics()) {
            analytics.trackBrowseState(getCurrentNearbyLocationFilter().getDisplayName(), getCurentSearchQuery());
        }
    }

    @Override
    public void trackBackPressed() {
        if (!cannotTrackAnalytics()) {
            analytics.trackBackPressed(getCurrentNearbyLocationFilter().getDisplayName(), getCurentSearchQuery());
        }
    }

    @Override
    public void trackLocationFilterPressed() {
        if (!cannotTrackAnalytics()) {
            analytics.trackLocationFilterPressed(getCurrentNearbyLocationFilter().getDisplayName(), getCurentSearchQuery());
        }
    }

    @Override
    public void trackViewCartPressed() {
        // Also requires a carted order, since that order is passed to the analytics event.
        if (!cannotTrackAnalytics() && orderManager.getCurrentCartedOrder() != null) {
            analytics.trackViewCartPressed(getCurrentNearbyLocationFilter().getDisplayName(),
                    getCurentSearchQuery(), orderManager.getCurrentCartedOrder());
        }
    }

    @Override
    public void trackSearchButtonPressed(String term) {
        // if we hit this and we already tracked a keyword selection, then don't track it.  just return.
        if (term != null &&
            !isSearchFromSuggestionTerm.getAndSet(false)) {
            analytics.trackSearchButtonPressed(getCurrentNearbyLocationFilter().getDisplayName(),
                    getCurentSearchQuery());
        }
    }

    @Override
    public void trackSearchBoxPressed() {
        if (!cannotTrackAnalytics()) {
            analytics.trackSearchBoxPressed(getCurrentNearbyLocationFilter().getDisplayName(),
                    getCurentSearchQuery());
        }
    }

    @Override
    public void trackSuggestionTapped(String suggestedKeyword, String term) {
        if (!cannotTrackAnalytics()) {
            // The flag is set only when tracking is allowed, so a suppressed suggestion tap does
            // not suppress the next search-button event.
            isSearchFromSuggestionTerm.set(true);
            analytics.trackSuggestedKeywordPressed(getCurrentNearbyLocationFilter().getDisplayName(),
                    TextUtils.isEmpty(term) ? "" : term, suggestedKeyword);
        }
    }
    
    /**
     * The getter never returns null, so this is true only when the display name itself is empty,
     * such as an empty override string for the "all" label.
     */
    private boolean cannotTrackAnalytics() {
        // Don't track while the location filter has no display name.
        return TextUtils.isEmpty(getCurrentNearbyLocationFilter().getDisplayName());
    }

    @Override
    public void handleViewStateChange(int viewState) {
        // A state of 0 hides the list; any other value chooses between results and the empty
        // state.
        if (viewState == 0) {
            view.hideRecyclerView();
        } else {
            // Show the results list if the last search found anything, else the empty state
            if (view.getLastSearchCount() > 0) {
                view.showResultsList();
            } else {
                view.showEmptyResults();
            }
        }
    }

    @Override
    public void loadCustomizations() {
        final Search searchCustomization = customizationsHelper.getSearchCustomization();
        if (searchCustomization != null) {
            // Maps the customization flag to Android visibility: VISIBLE when location filtering
            // is enabled, GONE otherwise.
            final int nearbyFiltersVisibility =
                    searchCustomization.isLocationFilterEnabled()?View.VISIBLE:View.GONE;
            view.updateLocationFilterComboBox(nearbyFiltersVisibility);
            view.updateSearchMenu(searchCustomization.isFreeTextSearchEnabled());
            // With no search customization, the view keeps its current filter box, menu and
            // defaults.
            view.updateWithDefaults(customizationsHelper.useDefaults());
        }
    }
}
