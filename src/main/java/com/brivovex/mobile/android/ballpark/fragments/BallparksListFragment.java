/*
 * Shows ballparks in a RecyclerView with sticky headers and gives the adapter the device's current
 * address. Loading runs in two steps. fetchVenueList asks the content service for the venue list
 * and, whether that succeeds or fails, calls loadEventSummaries. loadEventSummaries fetches ticket
 * summaries, stores them in BallparkLookup and then hands BallparkLookup's venues to the adapter.
 * Location is looked up separately on a background executor by locationRunnable, which posts
 * results back through handler. Both paths use adapter, which is built in onActivityCreated;
 * pull-to-refresh restarts both, and onResume restarts the location lookup.
 */
package com.brivovex.mobile.android.ballpark.fragments;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.brivovex.mobile.android.ballpark.BallparkApplication;
import com.brivovex.mobile.android.ballpark.R;
import com.brivovex.mobile.android.ballpark.boxoffice.data.BoxOfficeService;
import com.brivovex.mobile.android.ballpark.data.BallparkVenueCompact;
import com.brivovex.mobile.android.ballpark.gameday.GamedayDateRange;
import com.brivovex.mobile.android.ballpark.injection.component.DaggerBallparksListComponent;
import com.brivovex.mobile.android.ballpark.models.tickets.EventSummaries;
import com.brivovex.mobile.android.ballpark.retrofitservices.content.BallparkApiService;
import com.brivovex.mobile.android.ballpark.retrofitservices.models.ContentServiceVenueListResponse;
import com.brivovex.mobile.android.ballpark.tickets.TicketsConfig;
import com.brivovex.mobile.android.ballpark.tickets.viewholders.ErrorHolder;
import com.brivovex.mobile.android.ballpark.tracking.AnalyticsTracker2;
import com.brivovex.mobile.android.ballpark.util.AppSessionManager;
import com.brivovex.mobile.android.ballpark.util.BallparkLookup;
import com.brivovex.mobile.android.ballpark.util.DateUtils;
import com.brivovex.mobile.android.ballpark.util.LocationHelper;
import com.brivovex.mobile.android.ballpark.util.PermissionHelper;
import com.brivovex.mobile.android.ballpark.util.PermissionNotGrantedException;
import com.brivovex.mobile.android.ballpark.views.decoration.StickyHeaderDecoration;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountInfo;
import com.brivovex.mobile.android.lib.calvetra_services.session.AccountSession;
import com.brivovex.mobile.android.lib.calvetra_services.session.EventRequestBuilder;
import com.brivovex.mobile.android.lib.calvetra_services.session.SessionManager;
import com.brivovex.mobile.android.lib.calvetra_services.util.BackgroundExecutor;
import com.google.gson.JsonObject;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;

import javax.inject.Inject;

import timber.log.Timber;

public class BallparksListFragment extends BallparkFragment {
    private static final String TAG = BallparksListFragment.class.getSimpleName();

    @Inject
    BoxOfficeService boxOfficeService;

    /**
     * Handed to the adapter in onActivityCreated, so setVenueListener must be called before then
     * for venue selections to reach it.
     */
    VenueListener venueListener;

    FragmentListener fragmentListener;

    BallparksListAdapter adapter;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    SwipeRefreshLayout swipeRefreshLayout;
    ErrorHolder errorHolder;

    /**
     * The last submitted lookup; requestLocation cancels it with interruption before submitting
     * another.
     */
    Future<?> locationTask;
    /**
     * forceLocationRefresh and locationRequestCount are written on the UI thread by
     * requestLocation and read by locationRunnable on the executor thread. The count lets a
     * finished lookup tell whether it is still the latest request.
     */
    boolean forceLocationRefresh = false;
    int locationRequestCount = 0;

    Disposable eventSubscription;

    Handler handler = new Handler(); // Allows us to schedule things on the UI thread

    /**
     * Starts empty so the first fetchVenueList shows the loading message. It is replaced by
     * BallparkLookup's list once the summaries load or fail.
     */
    List<BallparkVenueCompact> venues = new ArrayList<>(0);

    /**
     * Given to the adapter as its error listener. Each LocationError maps to a recovery: ask for
     * the permission, open the system location settings, or rerun the lookup with a forced
     * refresh.
     */
    ErrorListener adapterCallbacks = new ErrorListener() {
        public AnalyticsTracker2 usageTracker() {
            return BallparksListFragment.this.getUsageTracker();
        }

        public PermissionHelper permissionHelper() {
            return PermissionHelper.getInstance();
        }

        @Override
        public void handleError(BallparksListAdapter.LocationError error) {
            switch (error) {
                case MISSING_LOCATION_PERMISSION:
                    permissionHelper().requestLocationPermission(getActivity());
                    break;
                case LOCATION_SETTING_OFF:
                    Intent locationSettingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(locationSettingsIntent);
                    usageTracker().trackAction("Location Settings Alert : Go To Settings Click");
                    break;
                case LOCATION_FETCH_ERROR:
                    retryLocation();
                    usageTracker().trackAction("Location Error Alert : Refresh Click");
                    break;
                default:
                    break;
            }
        }

        public void retryLocation() {
            BallparksListFragment.this.requestLocation(true);
        }
    };

    Runnable locationRunnable = new Runnable() {
        @Override
        public void run() {
            // Captured before the slow lookup so the posted result can compare it with the count
            // at delivery time. For example, a lookup started as request 2 whose result lands
            // after requestLocation has raised the count to 3 leaves forceLocationRefresh as
            // request 3 set it.
            final int request = locationRequestCount;
            LocationManager locationManager = ((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE));
            // When neither the GPS nor the network provider is enabled, the adapter is told
            // location is unavailable and no lookup is tried. Adapter calls are posted because
            // this code runs on the executor thread.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setLocationUnavailable(true);
                    }
                });

                return;
            }

            try {
                // Reads forceLocationRefresh at call time, so a force set by a newer request
                // before this line runs also applies to this lookup.
                final Address address = LocationHelper.getCurrentAddress(getActivity(), forceLocationRefresh);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reset on the UI thread only after the latest request's result arrives. A
                        // forced request therefore stays forced until it actually completes.
                        if (request == locationRequestCount) {
                            forceLocationRefresh = false;
                        }
                        // A null address is handled the same way as disabled providers.
                        if (address == null) {
                            adapter.setLocationUnavailable(true);
                        } else {
                            adapter.setAddress(address);
                        }
                    }
                });
            } catch (PermissionNotGrantedException e) {
                // The adapter is not updated here; requestLocation checks the permission itself
                // and sets the adapter's permission flag.
                Timber.e(TAG, "can't get location, no permission", e);
            } catch (InterruptedException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reached when cancel(true) interrupts the lookup, for instance because a
                        // newer request replaced it. The unavailable flag is cleared here rather
                        // than set.
                        adapter.setLocationUnavailable(false);
                    }
                });
            }
        }
    };

    public interface FragmentListener {

    }

    public interface ErrorListener {
        void handleError(BallparksListAdapter.LocationError error);
    }

    public interface VenueListener {
        void onVenueSelected(BallparkVenueCompact venue, int position, boolean age21Plus, boolean activeGameday, boolean stars);
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public BallparksListFragment setVenueListener(VenueListener listener) {
        this.venueListener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ballparks_list, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);

        // The same banner shows both the loading message and the fetch error.
        errorHolder = new ErrorHolder(rootView.findViewById(R.id.error_holder_container));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    /**
     * Without location permission, only the adapter's permission flag is set and nothing is
     * submitted. With it, the previous task is cancelled, the force flag and request count are
     * updated, and locationRunnable is queued. Both values are set before submit so the task sees
     * this request's values.
     */
    void requestLocation(boolean force) {
        if(PermissionHelper.getInstance().hasPermission(getActivity(), PermissionHelper.LOCATION_PERMISSIONS)) {
            adapter.setPermissionMissing(false);

            if(locationTask != null) {
                locationTask.cancel(true);
            }

            forceLocationRefresh = force;
            locationRequestCount++;
            locationTask = BackgroundExecutor.getExecutor().submit(locationRunnable);
        } else {
            adapter.setPermissionMissing(true);
        }
    }

    private void fetchVenueList() {
        // The loading message appears only while no venues are shown; a refresh over an existing
        // list leaves the list on screen.
        if (venues.isEmpty()) {
            errorHolder.itemView.setVisibility(View.VISIBLE);
            errorHolder.setErrorContent(new SpannableStringBuilder("Loading Ballparks..."), null, 0, null);
        }

        BallparkApiService ballparksService = new BallparkApiService(getContext());

        final SingleObserver<ContentServiceVenueListResponse> venueCompactListObs = new SingleObserver<ContentServiceVenueListResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                Timber.d(TAG, "Subscribed to fetch ballpark compact list from Content Service");
                // Any earlier venue-list or summaries subscription is disposed so that only the
                // newest fetch can update the screen.
                if (eventSubscription != null) {
                    eventSubscription.dispose();
                }
                eventSubscription = d;
            }

            @Override
            public void onSuccess(ContentServiceVenueListResponse response) {
                Timber.d(TAG, "Success when fetching ballpark compact list from Content Service", response);

                // The response body is not read; the venues come from BallparkLookup once
                // loadEventSummaries finishes.
                loadEventSummaries();
            }

            @Override
            public void onError(Throwable e) {
                Timber.d(TAG, "Error occurred when fetching ballpark compact list from Content Service", e.getMessage());

                // A failed list fetch still moves on to the summaries. loadEventSummaries disposes
                // eventSubscription, which still holds this finished subscription, and replaces
                // it.
                loadEventSummaries();
            }
        };

        // The network call runs on the io scheduler, and callbacks arrive on the main thread so
        // they can touch views.
        ballparksService.getVenueList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(venueCompactListObs);
    }

    public BallparksListFragment setFragmentListener(FragmentListener listener) {
        this.fragmentListener = listener;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes the current force flag rather than false, so a forced lookup that has not
                // delivered yet stays forced when the user pulls to refresh.
                requestLocation(forceLocationRefresh);
                fetchVenueList();
            }
        });

        // The adapter is created here, after the views exist. requestLocation and
        // loadEventSummaries use it, which relies on the lifecycle running onActivityCreated
        // before onResume.
        adapter = new BallparksListAdapter(recyclerView, getUsageTracker(), teamModelHelper);
        adapter.setErrorListener(adapterCallbacks);
        adapter.setVenueListener(venueListener);
        recyclerView.setAdapter(adapter);
        final StickyHeaderDecoration decor = new StickyHeaderDecoration(getContext(), adapter);
        recyclerView.addItemDecoration(decor);

        // Sticky headers are recomputed only on whole-data changes reported through onChanged;
        // range notifications do not reach this observer.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                decor.invalidateHeaders();
            }
        });

        fetchVenueList();
    }

    @Override
    public void onResume() {
        super.onResume();

        adapter.refresh();

        AppSessionManager.getInstance().refresh();

        // On every return to the screen the location is looked up again, without forcing a
        // refresh.
        requestLocation(false);
    }

    // The animation always runs; the flag is not consulted
    protected void hideErrorHolder(final boolean animate) {
        View errorHolderView = errorHolder.itemView;
        if (errorHolderView != null) {
            // Slides the banner left by the full parent width (x from 0 to -1 of the parent, y
            // unchanged) over 800 ms.
            TranslateAnimation slideOut = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, -1.0f, TranslateAnimation
                    .RELATIVE_TO_PARENT, 0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);

            slideOut.setDuration(800);
            slideOut.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The view is set GONE when the slide ends because the animation does not keep
                    // the moved position; without this step the banner would reappear in place.
                    errorHolder.itemView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            errorHolderView.startAnimation(slideOut);
        }
    }

    public void loadEventSummaries() {
        // Requests summaries from today through the end of the gameday range. Both dates are
        // formatted as yyyy-MM-dd in Locale.US so digits and separators do not follow the device
        // locale.
        GamedayDateRange gamedayRange = new GamedayDateRange();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        if (eventSubscription != null) {
            eventSubscription.dispose();
        }
        // The casts on null select which getAccount and build overloads are called.
        eventSubscription = boxOfficeService.getTicketSummariesFlowable(
                TicketsConfig.getInstance().getVenueIds(),
                SessionManager.getInstance().getAccount((AccountSession) null).getAccountId(),
                EventRequestBuilder.getInstance().build((AccountInfo) null).getToken(),
                null,
                fmt.format(DateUtils.getToday().getTime()),
                fmt.format(gamedayRange.getEndDate().getTime()),
                null,
                null)
                .subscribeOn(Schedulers.io())
                .map(new Function<JsonObject, JsonObject>() {

                    @Override
                    public JsonObject apply(JsonObject jsonObject) throws Exception {
                        // This map step runs on the io thread, after subscribeOn and before
                        // observeOn. Parsing the summaries and storing them in BallparkLookup
                        // therefore happen off the UI thread, and they finish before the
                        // main-thread consumer reads the venues.
                        EventSummaries summaries = new EventSummaries(jsonObject);
                        Timber.d(TAG, "Received a response from BoxOffice with event summaries: " + summaries.toString());
                        BallparkLookup.getInstance().setEventSummaries(summaries);
                        return jsonObject;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject object) throws Exception {
                        // On success the banner is hidden, BallparkLookup's venues are shown and
                        // the refresh spinner stops.
                        errorHolder.itemView.setVisibility(View.GONE);

                        venues = BallparkLookup.getInstance().getVenues();
                        adapter.setVenues(venues);

                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(TAG, "Exception when requesting event summaries", throwable);

                        swipeRefreshLayout.setRefreshing(false);

                        // Even on failure the adapter gets whatever venues BallparkLookup holds,
                        // and the retry banner then appears over them.
                        venues = BallparkLookup.getInstance().getVenues();
                        adapter.setVenues(venues);
                        showFetchError();
                    }
                });
    }

    private void showFetchError() {
        // Skipped once the fragment has no activity, since getString and getContext need a host.
        if (getActivity() != null) {
            errorHolder.itemView.setVisibility(View.VISIBLE);

            SpannableStringBuilder errorText = new SpannableStringBuilder(getString(R.string.failed_loading_ballparks));
            final String actionText = getString(R.string.error_retry);
            final int actionTextColor = ContextCompat.getColor(getContext(), R.color.header_text_color);
            View.OnClickListener actionClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry restarts the full two-step load, including the loading message when
                    // the list is empty.
                    fetchVenueList();
                }
            };

            errorHolder.setErrorContent(errorText, actionText, actionTextColor, actionClickListener);

            errorHolder.setDismissListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing slides the banner out instead of hiding it at once.
                    hideErrorHolder(true);
                }
            });
        }
    }

    /**
     * The arguments bundle is empty; callers set the listeners through the chained setters.
     */
    public static BallparksListFragment newInstance() {
        Bundle bundle = new Bundle();
        BallparksListFragment fragment = new BallparksListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void injectDaggerComponent() {
        // Fills boxOfficeService from the application component.
        DaggerBallparksListComponent.builder()
                .appComponent(BallparkApplication.getInstance())
                .build().inject(this);
    }

    @Override
    public void onDestroy() {
        // Stops whichever request eventSubscription holds, so its callbacks do not touch views
        // after destruction.
        if(eventSubscription != null && !eventSubscription.isDisposed()) {
            eventSubscription.dispose();
        }

        super.onDestroy();
    }
}
